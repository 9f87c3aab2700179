/*
 * Declares a PaymentMediator class that implements the failed-payment mediator interface, and
 * takes a config comparator, a local config provider, config persistence, user and profile APIs
 * and a logger through its constructor; its body declares nothing further.
 */
package com.veltavo.plus.monetization.failed.payment.persistence.mediators

import com.veltavo.monetization.failed.payment.data.api.mediators.PaymentMediator as FailedPaymentMediator
import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.config.data.api.persistence.ConfigPersistence
import com.veltavo.plus.config.data.api.servants.ConfigComparator
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.logger.api.Logger
import com.veltavo.plus.user.me.data.api.UserMeApi

class PaymentMediator(
    private val versionServant: ConfigComparator,
    private val localConfigDataSource: ConfigProvider,
    private val configPersistentDataSource: ConfigPersistence,
    private val userPersistentDataSource: UserMeApi,
    private val profilePersistentDataSource: ProfileApi,
    private val logger: Logger,
) : FailedPaymentMediator {

}
