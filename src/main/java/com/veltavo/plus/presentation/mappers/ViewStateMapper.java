/*
 * Contract turning a SubscriptionState plus login, simultaneous-login and free-content flags into
 * a PlanUpgradeError.
 */
package com.veltavo.plus.presentation.mappers;

import com.veltavo.plus.presentation.models.SubscriptionState;
import com.veltavo.plus.presentation.viewmodel.model.PlanUpgradeError;

public interface ViewStateMapper {
    PlanUpgradeError mapToViewState(SubscriptionState subscriptionState, boolean isSimultaneousLogInEnabled, boolean isLoggedIn, boolean isFreeContent);
}
