/*
 * Three profile selection modes; getAll builds a fresh array on every call, so callers may change
 * it.
 */
package com.veltavo.plus.common.profile.domain.models;

public enum ProfileSelectionMode {
    DEFAULT(),
    EDIT(),
    WHO_IS_WATCHING();

    ProfileSelectionMode() {
    }

    public static ProfileSelectionMode[] getAll() {
        return new ProfileSelectionMode[]{DEFAULT, EDIT, WHO_IS_WATCHING};
    }
}
