/*
 * Abstract ViewModel for managing a subscription: it exposes plan state and purchase display state
 * as flows and takes two inputs, a chosen SubscriptionState and a refresh request. Subclasses
 * supply the flows and the handling of both inputs.
 */
package com.veltavo.plus.managesubscription.presentation.viewmodels;

import androidx.lifecycle.ViewModel;

import com.veltavo.plus.managesubscription.presentation.models.SubscriptionViewState;
import com.veltavo.plus.presentation.models.SubscriptionState;

import kotlinx.coroutines.flow.Flow;

public abstract class ManageSubscriptionViewModel extends ViewModel {
    public abstract Flow<SubscriptionViewState.PlanState> getPlanState();

    public abstract Flow<SubscriptionViewState.DisplayState> getPurchaseState();

    public abstract void onSubscriptionSelected(SubscriptionState subscriptionState);

    public abstract void refresh();
}
