package com.veltavo.plus.business.profile.domain.repository;

import kotlin.coroutines.Continuation;

/**
 * Answers whether the profile entry (the toolbar's profile icon) is offered.
 */
public interface ProfileRepository {
    Object hasProfiles(Continuation<? super Boolean> continuation);
}
