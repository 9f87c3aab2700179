/*
 * Launches a PIN entry Activity from a Fragment and runs a callback when the matching request
 * returns RESULT_OK.
 */
package com.veltavo.plus.interactor

import android.app.Activity
import androidx.fragment.app.Fragment

class PinRequestHandler(private val pinRequestIntentFactory: IntentFactory) : FragmentNavigator {

    override fun showDialog(requestCode: Int, expectedRequestCode: Int, resultCode: Int, onPinValid: () -> Unit) {
        if (requestCode == expectedRequestCode && resultCode == Activity.RESULT_OK) {
            onPinValid()
        }
    }

    override fun navigateToFragment(fragment: Fragment, requestCode: Int, profileName: String, profileId: String) =
        fragment.requireActivity()
            .let {
                // Starting from the fragment rather than the activity sends the result back to
                // that fragment's onActivityResult; requireActivity throws if the fragment is
                // detached.
                fragment.startActivityForResult(
                    pinRequestIntentFactory.createIntent(it, profileName, profileId),
                    requestCode
                )
            }
}
