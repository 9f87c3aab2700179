/*
 * Two profile edit modes; getAll returns a new array each call.
 */
package com.veltavo.plus.common.profile.domain.models;

public enum ProfileEditMode {
    ADD(),
    EDIT();

    ProfileEditMode() {
    }

    public static ProfileEditMode[] getAll() {
        return new ProfileEditMode[]{ADD, EDIT};
    }
}
