/*
 * Mapper contract turning a String into a Boolean flag for video cards.
 */
package com.veltavo.plus.presentation.cards.mappers.videocard;

import com.veltavo.newCommons.interfaces.Mapper;

public interface VideoCardFlagMapper extends Mapper<String, Boolean> {
}
