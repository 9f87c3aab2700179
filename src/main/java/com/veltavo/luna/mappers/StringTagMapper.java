/*
 * Maps a String tag to a Requirement through the Mapper contract.
 */
package com.veltavo.luna.mappers;

import com.veltavo.luna.core.models.data.Requirement;
import com.veltavo.plus.kotlin.mapper.Mapper;

public interface StringTagMapper extends Mapper<String, Requirement> {

}
