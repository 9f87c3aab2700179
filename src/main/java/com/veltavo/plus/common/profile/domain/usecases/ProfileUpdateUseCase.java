package com.veltavo.plus.common.profile.domain.usecases;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Updates a profile based on the given parameters.
 */
public interface ProfileUpdateUseCase {
    Object updateProfile(String profileId, String avatarId, Continuation<? super Result<Unit>> continuation);

    /**
     * Applies the default value of the second argument when its bit is set in the mask.
     */
    public static final class UpdateProfileDefaults {
        /**
         * A non-null marker means a super call, which this dispatch cannot handle.
         */
        public static Object updateProfileWithDefaults(ProfileUpdateUseCase profileUpdateUseCase, String profileId, String avatarId, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke-0E7RQCE");
            }
            // Bit 2 marks that avatarId was left out, so it takes its default of null.
            if ((mask & 2) != 0) {
                avatarId = null;
            }
            return profileUpdateUseCase.updateProfile(profileId, avatarId, continuation);
        }
    }
}
