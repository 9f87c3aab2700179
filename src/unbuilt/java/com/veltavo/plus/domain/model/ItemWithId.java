package com.veltavo.plus.domain.model;

/**
 * Wraps only a local id; the other superclass arguments are fixed at 0, 2 and null.
 */
public final class ItemWithId extends LinkCard {

	public ItemWithId(final int localId) {
		super(localId, 0, 2, null);
	}
}
