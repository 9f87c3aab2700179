/*
 * Fetches WatsonInformation for a URL through WatsonApi, passing true as the second argument.
 */
package com.permutive.android.event

import com.permutive.android.event.api.WatsonApi
import com.permutive.android.event.api.model.WatsonInformation
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class WatsonInformationFetcher(private val api: WatsonApi): WatsonInformationProvider {

    override fun fetchWatsonInformation(url: String): Single<WatsonInformation> {
        return api
            .getWatsonInformation(url, true)
            .subscribeOn(Schedulers.io())
    }
}
