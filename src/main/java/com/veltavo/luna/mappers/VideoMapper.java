/*
 * Maps a client SVideo to the app's Video model through Mapper.
 */
package com.veltavo.luna.mappers;

import com.veltavo.luna.core.models.data.Video;
import com.veltavo.plus.kotlin.mapper.Mapper;
import com.veltavo.sonicclient.model.SVideo;

public interface VideoMapper extends Mapper<SVideo, Video> {

}
