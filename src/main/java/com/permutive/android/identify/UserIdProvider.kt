package com.permutive.android.identify

import io.reactivex.Observable

/**
 * The id the engine files the user's events and segments under.
 */
interface UserIdProvider {
    fun getUserId(): String

    fun setUserId(id: String)

    fun observeUserId(): Observable<String>
}
