/*
 * Decides whether casting can be used and, if it can, creates the shared CastContext. Cast counts
 * as available only on devices that are not televisions and where Google Play Services reports
 * SUCCESS. If creating the context throws, the flag is reset to false and the failure is logged at
 * debug level. isCastAvailable returns the stored result, which stays false until initialize runs.
 */
package com.veltavo.player.cast.utils

import android.content.Context
import com.veltavo.common.isTelevision
import com.veltavo.player.cast.utils.log.CastLogger
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object CastInitializer : CastUtilsMarker {
    private val logTag = javaClass.simpleName
    private var castAvailable = false

    /**
     * Initializes the cast context.
     *
     * @param context Context
     */
    override fun initialize(context: Context) {
        val playServicesAvailable =
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        castAvailable = !context.isTelevision() && playServicesAvailable
        try {
            if (isCastAvailable()) {
                CastContext.getSharedInstance(context) // initialize context
            }
        } catch (additionalFailure: Exception) {
            castAvailable = false
            CastLogger.debug(
                tag = logTag,
                throwable = additionalFailure,
                message = "Failed to initialize cast.",
            )
        }
    }

    override fun isCastAvailable(): Boolean {
        return castAvailable
    }
}
