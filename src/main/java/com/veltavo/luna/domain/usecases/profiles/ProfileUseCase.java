/*
 * Updates a profile by its id, given a pin input, and returns a Completable.
 */
package com.veltavo.luna.domain.usecases.profiles;

import io.reactivex.Completable;

public interface ProfileUseCase {
    Completable updateProfile(String profileId, String pinInput);
}
