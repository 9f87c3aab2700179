package com.veltavo.sonicclient.model;

/**
 * One entry of the list that the download sync answers with: a download known to the server.
 */
public final class SSyncedDownload extends SBaseObject {
}
