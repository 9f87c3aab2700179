/*
 * Builds a User record from subscription, profile-limit and account lookups, then publishes it
 * twice: as AdTechUserMeta on an Rx subject and as an AdTechState.UserUpdate on a shared flow.
 * Calling reset() cancels any earlier collector, starts one on profile-id changes and also fetches
 * immediately. Each fetch runs on the default dispatcher. Both outputs are hot, so subscribers get
 * only values emitted after they subscribe.
 */
package com.veltavo.plus.adtech.publishers

import com.veltavo.adtech.core.models.User
import com.veltavo.luna.features.UserFeature
import com.veltavo.plus.adtech.state.AdTechState
import com.veltavo.plus.adtech.publishers.AdTechPublisher as AdTechMetaData
import com.veltavo.plus.common.profile.domain.usecases.ObserveProfileIdUseCase
import com.veltavo.plus.common.profile.domain.usecases.ProfileLimitUseCase
import com.veltavo.plus.common.user.domain.usecases.UserBooleanUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class ProfileAdTechPublisher(
    private val userBooleanUseCase: UserBooleanUseCase,
    private val profileLimitUseCase: ProfileLimitUseCase,
    private val userFeature: UserFeature,
    private val observeProfileIdUseCase: ObserveProfileIdUseCase,
    private val dispatchers: CoroutineDispatchers,
): AdTechPublisherHandler<AdTechMetaData> {

    /**
     * A PublishSubject delivers only to current observers, with nothing replayed to late ones.
     */
    private val metaDataSubject = PublishSubject.create<AdTechMetaData>()
    private var profileJob: Job? = null
    /**
     * With no replay or buffer, emit suspends until current collectors take the value, and the
     * value is dropped when there are none.
     */
    private val userStateFlow = MutableSharedFlow<AdTechState>()
    override val stateFlow: Flow<AdTechState>
        get() = userStateFlow

    override fun reset() {
        // Each call replaces the previous collector, so only one fetch runs per profile change.
        profileJob?.cancel()
        profileJob = CoroutineScope(dispatchers.io).launch {
            // Re-fetch the user data whenever the active profile changes
            observeProfileIdUseCase()
                .debounce(1000L)
                .collect {
                    // Debounce keeps only the last id in a burst, so ids at 0 ms and 400 ms give
                    // one fetch at about 1400 ms.
                    fetchUserUpdate()
                }
        }
        // Publishes at once rather than waiting for an id emission plus the one-second debounce.
        fetchUserUpdate()
    }

    override fun observePlugins(): PublishSubject<AdTechMetaData> = metaDataSubject

    private fun publishUserMeta(data: Any) {
        metaDataSubject.onNext(AdTechUserMeta(id = "AdTechUser", data = data))
        CoroutineScope(dispatchers.default).launch {
            // Emitted in its own coroutine so this method never suspends; a non-User payload
            // becomes a null update.
            userStateFlow.emit(AdTechState.UserUpdate(userUpdate = data as? User))
        }
    }

    data class AdTechUserMeta(
        override val id: String,
        override var data: Any,
    ) : AdTechMetaData

    private fun fetchUserUpdate() {
        CoroutineScope(dispatchers.default).launch {
            // A failed subscription lookup counts as not subscribed.
            val isSubscriber = userBooleanUseCase().getOrDefault(false)
            // A failed check is treated as an age-restricted profile
            val ageRestriction = profileLimitUseCase.hasReachedLimit().getOrDefault(true)
            // Either field ends up null when its fetchUser call fails or the value is absent.
            val email = userFeature.fetchUser().getOrNull()?.username?.orNull()
            val userId = userFeature.fetchUser().getOrNull()?.id

            publishUserMeta(
                User(
                    isSubscriber = isSubscriber,
                    ageRestriction = ageRestriction,
                    email = email,
                    userId = userId
                ),
            )
        }
    }

    companion object
}
