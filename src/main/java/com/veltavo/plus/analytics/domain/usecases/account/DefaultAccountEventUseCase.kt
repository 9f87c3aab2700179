/*
 * Builds and sends one account analytics event per call. A fresh payload from the factory gets the
 * action, category, screen details, sonic id and a fixed list of account settings, and is then
 * passed to the analytics tracker. The social link and the profile id are added only for certain
 * actions and categories. The device language is read once, when the use case is constructed, so
 * later locale changes during its lifetime do not reach the events.
 */
package com.veltavo.plus.analytics.domain.usecases.account

import android.content.res.Resources
import android.os.Build
import com.veltavo.android.events.payloads.AccountPayload
import com.veltavo.plus.analytics.models.payloadTypes.SocialProvider
import com.veltavo.plus.analytics.repositories.AnalyticsTracker
import com.veltavo.plus.analytics.repositories.ScreenTracker
import java.util.Locale

class DefaultAccountEventUseCase(
    private val screenInfoRepository: ScreenTracker,
    private val analyticsRepository: AnalyticsTracker,
    private val payloadProvider: AccountPayloadFactory
) : AccountEventTracker {

    /**
     * On API 24 and above this takes the first entry of the system locale list from
     * Resources.getSystem(). Older devices fall back to Locale.getDefault().
     */
    private val locale: Locale =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales[0]
        } else {
            Locale.getDefault()
        }

    override fun trackAccountEvent(
        action: AccountPayload.ActionType,
        categoryType: AccountPayload.CategoryType,
        encryptedGandalfId: String?,
        userProfileId: String?,
        email: String?,
        socialProvider: SocialProvider?,
        screenName: String?,
        screenURI: String?
    ) {
        // Only the language entry varies. The other four values are fixed constants, so every
        // event reports the same comms, push and cellular settings.
        val accountSettings = arrayListOf(
            AccountPayload.AccountSettings(KEY_ACCOUNT_COMMS, VALUE_ACCOUNT_COMMS),
            AccountPayload.AccountSettings(KEY_MARKETING_COMMS, VALUE_MARKETING_COMMS),
            AccountPayload.AccountSettings(KEY_LANGUAGE, locale.language.lowercase(locale)),
            AccountPayload.AccountSettings(KEY_PUSH_NOTIFICATIONS, VALUE_PUSH_NOTIFICATIONS),
            AccountPayload.AccountSettings(KEY_STREAM_OVER_CELLULAR, VALUE_STREAM_OVER_CELLULAR)
        )
        val accountPayload = payloadProvider.createAccountPayload()
        val clickEvent = accountPayload.apply {
            setAction(action)
            setCategory(categoryType)

            // When both screenName and screenURI are null, getScreenEvent() is called twice, once
            // for each field.
            setScreenName(screenName ?: screenInfoRepository.getScreenEvent().screenPath)
            setScreenURI(screenURI ?: screenInfoRepository.getScreenEvent().screenTrail)
            setCategoryType(categoryType)
            // A null encrypted id is sent as an empty string rather than being left unset.
            setSonicId(encryptedGandalfId.orEmpty())
        }
        // With the current five keys, the excludedKeys filter removes nothing. The second filter
        // drops any setting whose value equals its own key.
        val filteredAccountSettingList = accountSettings
            .filter { it.key !in excludedKeys }
            .filter { it.key != it.value }
        filteredAccountSettingList.forEach { clickEvent.addAccountSettings(it) }
        // The social link is added only when a provider is given and the action is REGISTER. For
        // example, LOGIN with a provider adds no link.
        if (socialProvider != null &&
            action == AccountPayload.ActionType.REGISTER
        ) {
            clickEvent.setSocialLink(socialProvider.value)
        }
        // The profile id is set only for the PROFILE category, and a null id becomes an empty
        // string.
        if (categoryType == AccountPayload.CategoryType.PROFILE) {
            clickEvent.setProfileId(userProfileId.orEmpty())
        }
        analyticsRepository.trackEvent(clickEvent)
    }

    private companion object {
        @Suppress("HardCodedStringLiteral")
        const val KEY_ACCOUNT_COMMS = "accountComms"

        @Suppress("HardCodedStringLiteral")
        const val KEY_MARKETING_COMMS = "marketingComms"

        @Suppress("HardCodedStringLiteral")
        const val KEY_LANGUAGE = "language"

        @Suppress("HardCodedStringLiteral")
        const val KEY_PUSH_NOTIFICATIONS = "pushNotifications"

        @Suppress("HardCodedStringLiteral")
        const val KEY_STREAM_OVER_CELLULAR = "streamOverCellular"

        @Suppress("HardCodedStringLiteral")
        const val VALUE_ACCOUNT_COMMS = "true"

        @Suppress("HardCodedStringLiteral")
        const val VALUE_MARKETING_COMMS = "true"

        @Suppress("HardCodedStringLiteral")
        const val VALUE_PUSH_NOTIFICATIONS = "true"

        @Suppress("HardCodedStringLiteral")
        const val VALUE_STREAM_OVER_CELLULAR = "false"

        /**
         * These keys are filtered out of the settings list before it is added to the payload.
         */
        @Suppress("HardCodedStringLiteral")
        val excludedKeys = setOf(
            "firstName",
            "lastName",
            "dob",
            "gender",
            "validatedPhoneNumber",
            "username"
        )
    }
}
