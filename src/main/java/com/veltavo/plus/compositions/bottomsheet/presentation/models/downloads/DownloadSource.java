/*
 * Lists the two sources a download entry can have: DOWNLOADS and CMS.
 */
package com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads;

public enum DownloadSource {
    DOWNLOADS,
    CMS
}
