/*
 * Sends each LinkingProfileState emitted to the splash activity to a matching step on
 * TVSplashActivity.
 */
package com.veltavo.plus.presentation.activities

import com.veltavo.plus.presentation.model.LinkingProfileState
import kotlinx.coroutines.flow.FlowCollector

class ViewStateCollector(private val activity: TVSplashActivity) : FlowCollector<LinkingProfileState> {
    override suspend fun emit(state: LinkingProfileState) {
        // The checks run in order and at most one branch runs. A state of any other subclass is
        // ignored.
        if (state is LinkingProfileState.LinkingProfileInitial) {
            TVSplashActivity.startSplashCoroutineRequest(activity)
        }
        else if (state is LinkingProfileState.LinkingProfileLoading) {
            TVSplashActivity.showLoadingState(activity)
        }
        else if (state is LinkingProfileState.LinkingProfileCompleted) {
            TVSplashActivity.onHomeNavigationRequest(activity)
        }
        else if (state is LinkingProfileState.LinkingProfileNotCompleted) {
            // Unlike the other branches, this one works through the activity's splash view model
            // rather than a static helper taking the activity.
            TVSplashActivity.splashViewModelOf(activity).loadUserProfiles()
        }
    }
}
