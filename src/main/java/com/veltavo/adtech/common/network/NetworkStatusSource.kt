/*
 * Exposes network status as a subject that replays the latest value to new subscribers.
 */
package com.veltavo.adtech.common.network

import io.reactivex.subjects.BehaviorSubject

interface NetworkStatusSource {

    val statusSubject: BehaviorSubject<NetworkStatus>
}
