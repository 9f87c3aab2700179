/*
 * Mapper contract turning a triple of an optional custom badge, a TimeText and a String into a
 * list of VideoCardBadge values.
 */
package com.veltavo.plus.presentation.cards.mappers.videocard;

import java.util.List;

import arrow.core.Option;

import com.veltavo.newCommons.interfaces.Mapper;
import com.veltavo.plus.components.presentation.models.text.time.TimeText;
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge;

import kotlin.Triple;

public interface VideoCardMapper extends Mapper<Triple<? extends Option<? extends VideoCardBadge.Custom>, ? extends TimeText, ? extends String>, List<? extends VideoCardBadge>> {
}
