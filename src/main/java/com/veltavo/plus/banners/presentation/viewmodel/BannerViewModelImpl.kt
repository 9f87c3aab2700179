/*
 * Holds the banner screen's dependencies and two flows. The state flow starts as the hidden banner
 * state, and the shared flow carries one-off events of any type.
 */
package com.veltavo.plus.banners.presentation.viewmodel

import com.veltavo.banners.presentation.state.BannerState as BannerViewState
import com.veltavo.compositions.banners.presentation.BannerState
import com.veltavo.plus.analytics.domain.usecases.click.InteractionEventTracker
import com.veltavo.plus.analytics.domain.usecases.impressions.ImpressionEventTracker
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.logger.api.Logger
import com.veltavo.plus.monetization.failed.payment.domain.usecases.FailedPaymentRetryUseCase
import com.veltavo.plus.monetization.failed.payment.domain.usecases.FailedPaymentStatusUseCase
import com.veltavo.plus.monetization.failed.payment.domain.usecases.FailedPaymentUseCase as GetFailedPaymentConsumedUseCase
import com.veltavo.plus.presentation.state.MviStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Each dependency is supplied by the Koin factory in bannerViewModelModule. bannerReducer maps the
 * compositions BannerState to the aliased BannerViewState.
 */
internal class BannerViewModelImpl(
    private val dispatcherProvider: CoroutineDispatchers,
    private val bannerReducer: MviStore<BannerState, BannerViewState>,
    private val getFailedPaymentConsumedUseCase: GetFailedPaymentConsumedUseCase,
    private val updateFailedPaymentConsumedUseCase: FailedPaymentStatusUseCase,
    private val getFailedPaymentUseCase: FailedPaymentRetryUseCase,
    private val clickEventUseCase: InteractionEventTracker,
    private val impressionUseCase: ImpressionEventTracker,
    private val logger: Logger
) : BannerViewModelContract {

    /**
     * Collectors see a hidden banner until another value is set. Assigning a value equal to the
     * current one emits nothing.
     */
    private val state = MutableStateFlow<BannerState>(BannerState.HiddenBannerState)
    /**
     * Defaults give no replay and no buffer. An emit with no subscribers is dropped, and a
     * subscriber that joins late misses earlier events.
     */
    private val events = MutableSharedFlow<Any>()
}
