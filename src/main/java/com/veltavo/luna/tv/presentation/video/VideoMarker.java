/*
 * Empty presentation marker type that carries no state or behavior of its own.
 */
package com.veltavo.luna.tv.presentation.video;

import com.veltavo.luna.presentation.interfaces.PresentationMarker;

public final class VideoMarker implements PresentationMarker {
}
