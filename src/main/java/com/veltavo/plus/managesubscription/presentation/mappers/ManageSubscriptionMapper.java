/*
 * Mapper contract that turns a SubscriptionEntity into PlanDetails for the manage-subscription
 * presentation layer.
 */
package com.veltavo.plus.managesubscription.presentation.mappers;

import com.veltavo.newCommons.interfaces.Mapper;
import com.veltavo.plus.common.iap.domain.models.SubscriptionEntity;
import com.veltavo.plus.managesubscription.presentation.models.PlanDetails;

public interface ManageSubscriptionMapper extends Mapper<SubscriptionEntity, PlanDetails> {
}
