/*
 * Saves a Profile and emits the resulting Profile through an RxJava Single.
 */
package com.veltavo.plus.common.profile.domain.usecases;

import com.veltavo.plus.common.profile.domain.models.Profile;

import io.reactivex.Single;

public interface SaveProfileUseCase {
    Single<Profile> execute(Profile profile);
}
