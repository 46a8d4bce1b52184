package com.solbevo.sdk.update.listener;

import com.solbevo.sdk.update.entity.UpdateError;

/**
 * Told, on the main thread, when an update check, download or install fails or finds nothing new.
 */
public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
