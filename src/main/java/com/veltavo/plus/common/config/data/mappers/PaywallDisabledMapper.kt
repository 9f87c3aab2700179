/*
 * The paywall counts as disabled only if disablePaywall is present and enabled for appVersion;
 * null gives false.
 */
package com.veltavo.plus.common.config.data.mappers

import com.veltavo.newCommons.interfaces.Mapper
import com.veltavo.plus.common.config.data.model.PaywallConfig

class PaywallDisabledMapper : Mapper<PaywallConfig, Boolean> {
    override fun map(param: PaywallConfig): Boolean {
        return param.disablePaywall?.isEnabledFor(param.appVersion) ?: false
    }
}
