/*
 * Maps a pair of an SCollectionItem and a String to a CollectionItem through the shared Mapper
 * contract.
 */
package com.veltavo.luna.mappers;

import com.veltavo.luna.core.models.data.CollectionItem;
import com.veltavo.plus.kotlin.mapper.Mapper;
import com.veltavo.sonicclient.model.SCollectionItem;

import kotlin.Pair;

public interface CollectionItemPairMapper extends Mapper<Pair<? extends SCollectionItem, ? extends String>, CollectionItem> {

}
