/*
 * Mapper contract combining a pair of strings into one subtitle string, with an extra toSubtitle
 * entry point.
 */
package com.veltavo.plus.presentation.cards.mappers.videocard;

import com.veltavo.newCommons.interfaces.Mapper;

import kotlin.Pair;

public interface VideoCardSubtitleMapper extends Mapper<Pair<? extends String, ? extends String>, String> {
    String toSubtitle(Pair<String, String> input);
}
