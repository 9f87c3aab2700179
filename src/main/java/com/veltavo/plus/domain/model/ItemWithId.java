package com.veltavo.plus.domain.model;

import com.veltavo.discoveryplus.androidtv.R;

/**
 * Wraps only a local id; the layout is the base's default link button card.
 */
public final class ItemWithId extends LinkCard {

	public ItemWithId(final int localId) {
		super(localId, R.layout.link_button_card);
	}
}
