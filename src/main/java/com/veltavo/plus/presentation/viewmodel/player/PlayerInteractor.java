/*
 * Contract for preparing the player, submitting subscription states and observing plan-upgrade
 * errors.
 */
package com.veltavo.plus.presentation.viewmodel.player;

import com.veltavo.plus.presentation.models.SubscriptionState;
import com.veltavo.plus.presentation.viewmodel.model.PlanUpgradeError;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface PlayerInteractor {

    /**
     * Suspending call: it returns either Unit or the coroutine suspension marker.
     */
    Object prepare(Continuation<? super Unit> continuation);

    void submitEvent(SubscriptionState state);

    Flow<PlanUpgradeError> getUpdates();

}
