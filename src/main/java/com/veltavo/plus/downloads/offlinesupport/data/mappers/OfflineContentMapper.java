/*
 * Mapper contract from DownloadState2 to the domain OfflineState, with no behavior of its own.
 */
package com.veltavo.plus.downloads.offlinesupport.data.mappers;

import com.veltavo.plus.downloads.offlinesupport.data.models.DownloadState2;
import com.veltavo.plus.kotlin.mapper.Mapper;
import com.veltavo.plus.offlinesupport.domain.models.OfflineState;

public interface OfflineContentMapper extends Mapper<DownloadState2, OfflineState> {
}
