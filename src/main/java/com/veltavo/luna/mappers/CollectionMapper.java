/*
 * Maps a client SCollection to the app's Collection2 model through Mapper.
 */
package com.veltavo.luna.mappers;

import com.veltavo.luna.core.models.data.Collection2;
import com.veltavo.plus.kotlin.mapper.Mapper;
import com.veltavo.sonicclient.model.SCollection;

public interface CollectionMapper extends Mapper<SCollection, Collection2> {
}
