/*
 * Reads the bundled Open Measurement script from a raw app resource as the fallback source.
 * loadOmidScript wraps the read in a Single on the IO scheduler, and readRawScript reads the whole
 * resource as text.
 */
package com.veltavo.adtech.openmeasurement.adapter

import android.content.Context
import com.veltavo.adtech.AdtechResources
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

internal class OmSdkScriptLoader {

    companion object {
        fun loadOmidScript(context: Context): Single<String> {
            // fromCallable delays the read until subscription and turns a failed read into an
            // error signal.
            return Single.fromCallable {
                readRawScript(context)
            }.subscribeOn(Schedulers.io())
        }

        private fun readRawScript(context: Context): String {
            val stream = context.resources.openRawResource(AdtechResources.resourceId)
            val script = stream.bufferedReader().use { it.readText() }
            stream.close()
            return script
        }
    }
}
