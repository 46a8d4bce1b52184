package com.solbevo.sdk.update;

import androidx.core.content.FileProvider;

/**
 * Hands the downloaded update package to the installer. Its own class, so that its manifest entry
 * does not clash with the app's other FileProvider.
 */
public class UpdateFileProvider extends FileProvider {
}
