/*
 * Use case that returns an RxJava Single emitting a list of Profile values.
 */
package com.veltavo.plus.domain.usecases;

import com.veltavo.plus.common.profile.domain.models.Profile;

import java.util.List;

public interface GetProfilesUseCase {
    io.reactivex.Single<List<Profile>> invoke();
}
