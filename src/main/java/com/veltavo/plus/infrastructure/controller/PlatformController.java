package com.veltavo.plus.infrastructure.controller;

import android.app.Activity;
import android.content.Intent;

import com.veltavo.plus.common.profile.domain.models.Profile;
import com.veltavo.plus.presentation.model.LinkingProfileState;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.Nullable;

/**
 * Controls linking of the current profile to a platform profile.
 */
public interface PlatformController {

    /**
     * A flow of linking profile states that can be observed.
     */
    Flow<LinkingProfileState> getStatus();

    /**
     * Checks the platform profile status of the given profile.
     * @param context Activity context
     * @param activityScope activity scope
     * @param profile the profile to check, may be null
     */
    void platformProfileStatus(Activity context, CoroutineScope activityScope, @Nullable Profile profile);

    /**
     * Drops the controller's current linking state.
     */
    void clear();

    /**
     * Processes the intent
     *
     * @see Intent
     */
    void handleIntent(Intent intent, Activity activity, int requestCode);
}
