/*
 * Supplies the intent that opens the TV pin-request screen: createIntent passes the context,
 * profile name and profile id unchanged to RequestPinActivityTV's own intent builder.
 */
package com.veltavo.plus.parentalControls.interactor

import android.content.Context
import android.content.Intent
import com.veltavo.plus.interactor.IntentFactory
import com.veltavo.plus.parentalControls.presentation.requestPin.RequestPinActivityTV

class RequestPinIntentProvider : IntentFactory {
    override fun createIntent(
        context: Context,
        profileName: String,
        profileId: String
    ): Intent = RequestPinActivityTV.createIntent(
        context = context,
        profileName = profileName,
        profileId = profileId
    )
}
