/*
 * Decides whether a frictionless subscription applies: it must be non-null, have enabled exactly
 * true, and be enabled for the local config's app version.
 */
package com.veltavo.plus.common.config.data.mappers

import com.veltavo.plus.config.domain.models.FrictionlessSubscription
import com.veltavo.plus.data.local.config.ConfigProvider

class FrictionlessSubscriptionValidator(
    private val localConfigDataSource: ConfigProvider,
) : FrictionlessMapper {
    override fun isEligible(subscription: FrictionlessSubscription?): Boolean {
        return subscription != null &&
            subscription.enabled == true &&
            subscription.isEnabledFor(localConfigDataSource.getConfig().appVersionName)
    }
}
