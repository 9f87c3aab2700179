package com.veltavo.plus.common.profile.domain.usecases;

import com.veltavo.plus.common.profile.domain.models.Profile;

import io.reactivex.c0;

/**
 * Saves a profile and emits the stored one.
 */
public interface SaveProfileUseCase {
    c0<Profile> execute(Profile profile);
}
