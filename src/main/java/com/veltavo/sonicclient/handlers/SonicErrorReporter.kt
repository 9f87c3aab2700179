/*
 * Turns a throwable into one error log entry sent to the optional logger, and does nothing if the
 * logger is null. For a RetrofitException it builds a multi-line report (realm, request URL,
 * X-disco-id header, sonic code and error body) and logs it with the throwable. An HttpException
 * gets a single line with its status code and message. Any other throwable is not logged.
 */
package com.veltavo.sonicclient.handlers

import com.veltavo.sonicclient.SonicLogger
import com.veltavo.sonicclient.model.RetrofitException
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Assist reporting errors in a structured manner
 *
 * @param realm SonicRealm to include in error report
 */
internal class SonicErrorReporter(
    private val logger: SonicLogger?,
    private val realm: String? = null
) {
    companion object {
        private val TAG = SonicErrorReporter::class.java.simpleName
    }

    /**
     * Log errors
     *
     * Build a standardized errors message
     *
     * @param throwable the error raised
     */
    fun logError(throwable: Throwable) {
        when (throwable) {
            is RetrofitException -> {
                // Declared outside the try so that the finally block can log whatever part of the
                // report was built, even if a later step throws.
                var report = ""
                try {
                    report = "\nError from SONIC backend\n"
                    report += "Realm: ${realm} \n"

                    report += "Calling url: \n"
                    report += "${throwable.response?.raw()?.request?.url}"
                    throwable.response?.headers()?.get("X-disco-id")?.let {
                        report += "\nX-disco-id: ${it} \n"
                    }
                    if (throwable.sonicCode != null) {
                        report += "Sonic errors code: ${throwable.sonicCode} \n"
                    }
                    report += "Error response body:\n"
                    val errorJson = throwable.errorJson
                    if (errorJson != null) {
                        // JSONObject throws if errorJson is not valid JSON; the catch then notes
                        // the failure and the partial report is still logged.
                        report += "${JSONObjectInstrumentation.toString(JSONObject(errorJson), 4)}\n"
                    }
                    if (throwable.errorJson == null) {
                        // Used only when there is no errorJson; if there is no response or no
                        // error body, the exception message is used instead.
                        report += "${throwable.response?.errorBody()
                            ?.string() ?: "Generic errors: ${throwable.message}"}"
                    }
                } catch (e: Throwable) {
                    report += "Error constructing the errors report: $e"
                } finally {
                    logger?.e(TAG, report, throwable)
                }
            }
            is HttpException -> {
                logger?.e(TAG, "Http Exception ( ${throwable.code()} ): ${throwable.message()}", throwable)
            }
        }
    }
}
