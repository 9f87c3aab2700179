/*
 * Retrofit interface for the identity endpoints. setProperties sends a PATCH to the given alias's
 * properties path.
 */
package com.permutive.android.identify.api

import com.permutive.android.identify.api.model.SetPropertiesBody
import com.permutive.android.identify.api.model.SetPropertiesResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path

/** The identity endpoints of the analytics API. */
interface IdentifyApi {
    /**
     * The id fills the {id} path segment. The Single emits the server's answer once.
     */
    @PATCH("identities/{id}/properties")
    fun setProperties(@Path("id") id: String, @Body body: SetPropertiesBody): Single<SetPropertiesResponse>
}
