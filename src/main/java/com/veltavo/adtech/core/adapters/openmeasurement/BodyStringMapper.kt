/*
 * Reads a Retrofit response's whole body as text, or yields null when body() is null.
 */
package com.veltavo.adtech.core.adapters.openmeasurement

import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

internal object BodyStringMapper : Function<Response<ResponseBody>, String?> {

    override fun apply(response: Response<ResponseBody>) = response.body()?.string()

}
