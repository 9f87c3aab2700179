/*
 * Stand-in for the global-identity sign-in SDK's dependency container (the SDK is served by no registry):
 * one container, which builds what it is asked for with its no-argument constructor.
 */
package di

import android.content.Context
import kotlin.reflect.KClass

object Dependencies {
    fun containerOf(context: Context) = Container
}

object Container {
    val root get() = this

    fun <T : Any> resolve(type: KClass<T>, qualifier: Any?, parameters: Any?): T = type.java.getDeclaredConstructor().newInstance()
}
