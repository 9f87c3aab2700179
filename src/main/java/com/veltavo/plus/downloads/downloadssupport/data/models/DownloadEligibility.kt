package com.veltavo.plus.downloads.downloadssupport.data.models

/**
 * Downloads support.
 *
 */
public sealed class DownloadEligibility {
    /**
     * All downloads will be disabled and hidden.
     */
    public object Ineligible : DownloadEligibility()

    /**
     * Downloads are eligible for download.
     * Note: Even though downloads are eligible, it doesn't imply that the user has permission for each download.
     */
    public object Eligible : DownloadEligibility()
}
