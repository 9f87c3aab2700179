/*
 * Lists download actions. Each has a fixed lower-case hyphenated value that starts with download-,
 * readable through getValue or the public value field.
 */
package com.veltavo.plus.downloads.events.presentation.api.models;

public enum DownloadActionEvent {
    DOWNLOAD_DELETE("download-delete"),
    DOWNLOAD_GO_TO_SHOW("download-go-to-show"),
    DOWNLOAD_RENEW("download-renew"),
    DOWNLOAD_PLAY("download-play"),
    DOWNLOAD_CANCEL("download-cancel"),
    DOWNLOAD_GO_BACK("download-go-back");
    
    public final String value;

    private DownloadActionEvent(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
