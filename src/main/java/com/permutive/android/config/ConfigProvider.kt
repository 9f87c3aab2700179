package com.permutive.android.config

import com.permutive.android.config.api.model.SdkConfiguration
import io.reactivex.Observable

/** The workspace's SDK settings: the current ones first, then each change. */
interface ConfigProvider {
    fun configuration(): Observable<SdkConfiguration>
}
