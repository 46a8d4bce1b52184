package com.zc.zby.zfoa.model;

/**
 * One cell of the photo grid: a local path, a server path, or "" for the add cell.
 */
public class ImageModel {

    private String imagePath;

    public ImageModel(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
