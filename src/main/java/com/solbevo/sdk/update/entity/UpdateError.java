package com.solbevo.sdk.update.entity;

/**
 * Why an update check, download or install did not go on. getCode tells the kind; toString gives
 * the text to show.
 */
public class UpdateError extends Exception {

    /** The request for the version info failed. */
    public static final int CHECK_NET_REQUEST = 2000;
    /** The installed version is the newest. */
    public static final int CHECK_NO_NEW_VERSION = 2004;
    /** The reply could not be read (or was empty), or the server reported a failure. */
    public static final int CHECK_PARSE = 2006;
    /** The package download failed. */
    public static final int DOWNLOAD_FAILED = 4000;
    /** The installer could not be started. */
    public static final int INSTALL_FAILED = 5000;

    private final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }

    public UpdateError(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        Throwable cause = getCause();
        if (cause != null && cause.getMessage() != null) {
            return getMessage() + "：" + cause.getMessage();
        }
        return getMessage();
    }
}
