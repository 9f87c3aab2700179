package com.veltavo.player.downloadmanager.di;

/**
 * An exception that is thrown when download manager is not initialized.
 */
public final class DownloadManagerNotInitializedException extends Exception {
    public DownloadManagerNotInitializedException() {
        // This fixed message is the only text the exception carries.
        super("Download Manager Not Initialized");
    }
}
