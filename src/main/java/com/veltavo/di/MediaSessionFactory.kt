/*
 * Creates a MediaSessionManager from the Android Context held by Koin. androidContext() throws if
 * the Koin application was started without a context.
 */
package com.veltavo.di

import com.veltavo.mediasession.MediaSessionManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MediaSessionFactory : Function2<Scope, ParametersHolder, MediaSessionManager> {
    override fun invoke(
        `$this$scoped`: Scope,
        it: ParametersHolder
    ): MediaSessionManager {
        return MediaSessionManager(`$this$scoped`.androidContext())
    }
}
