package com.veltavo.plus.common.config.data.mappers

import com.veltavo.newCommons.interfaces.Mapper
import com.veltavo.plus.common.config.data.model.PaywallConfig

class PaywallDisabledMapper : Mapper<PaywallConfig, Boolean> {
    override fun invoke(param: PaywallConfig): Boolean {
        // A missing nested value yields false rather than throwing.
        return param.b()?.c(param.a()) ?: false
    }
}
