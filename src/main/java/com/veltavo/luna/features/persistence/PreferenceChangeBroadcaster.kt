/*
 * Turns SharedPreferences change callbacks into a stream of key and value pairs that each caller
 * filters down to one key. Removed keys and null values emit nothing. Because the subject is hot,
 * subscribers only see changes made after they subscribe.
 */
package com.veltavo.luna.features.persistence

import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class PreferenceChangeBroadcaster : SharedPreferences.OnSharedPreferenceChangeListener {
    private val listenerSubject = PublishSubject.create<Pair<String, Any>>()

    private val Pair<String, Any>.key: String
        get() = first

    @PublishedApi
    internal fun <TYPE> observeKey(key: String): Observable<TYPE> = listenerSubject
        .filter { keyValuePair ->
            keyValuePair.key == key
        }
        .map { it.value as TYPE }
        .distinctUntilChanged()

    private val Pair<String, Any>.value: Any
        get() = second

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        sharedPreferences.all[key]?.let {
            listenerSubject.onNext(key to it)
        }
    }
}
