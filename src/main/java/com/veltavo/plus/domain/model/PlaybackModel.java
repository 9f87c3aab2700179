/*
 * Final LinkItem subtype with no state of its own; its constructor passes null, zero and null
 * values to the base.
 */
package com.veltavo.plus.domain.model;

public final class PlaybackModel extends LinkItem {

	protected PlaybackModel() {
		super(null, 0, null, null);
	}
}
