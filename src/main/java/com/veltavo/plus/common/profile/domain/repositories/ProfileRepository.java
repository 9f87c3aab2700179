/*
 * Mixes three async styles: updateProfile suspends and returns a Result, observeProfileId streams
 * ids as a Flow, and saveProfile emits a Profile through an RxJava Single.
 */
package com.veltavo.plus.common.profile.domain.repositories;

import com.veltavo.plus.common.profile.domain.models.Profile;

import io.reactivex.Single;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * A repository that holds the details of the user profiles.
 */
public interface ProfileRepository {

    Object updateProfile(String profileId, String avatarId, Continuation<? super Result<Unit>> continuation);

    Flow<String> observeProfileId();

    Single<Profile> saveProfile(Profile profile);
}
