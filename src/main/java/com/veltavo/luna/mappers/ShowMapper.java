/*
 * Maps a client SShow to the app's Show model through Mapper.
 */
package com.veltavo.luna.mappers;

import com.veltavo.luna.core.models.data.Show;
import com.veltavo.plus.kotlin.mapper.Mapper;
import com.veltavo.sonicclient.model.SShow;

public interface ShowMapper extends Mapper<SShow, Show> {
}
