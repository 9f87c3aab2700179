/*
 * Maps a client SPageItem to the app's PageItem model through Mapper.
 */
package com.veltavo.luna.mappers;

import com.veltavo.luna.core.models.data.PageItem;
import com.veltavo.plus.kotlin.mapper.Mapper;
import com.veltavo.sonicclient.model.SPageItem;

public interface PageItemMapper extends Mapper<SPageItem, PageItem> {

}
