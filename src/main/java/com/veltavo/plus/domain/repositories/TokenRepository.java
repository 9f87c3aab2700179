/*
 * Suspend-style contract that resolves a String token for a ProfileState; the nested Companion is
 * an empty singleton exposed as a constant.
 */
package com.veltavo.plus.domain.repositories;

import com.veltavo.plus.domain.model.ProfileState;

import kotlin.coroutines.Continuation;

public interface TokenRepository {
	Companion Companion = TokenRepository.Companion.INSTANCE;

	Object getToken(ProfileState profileId, Continuation<? super String> continuation);

	public static final class Companion {
		public static final Companion INSTANCE = new Companion();
	}
}
