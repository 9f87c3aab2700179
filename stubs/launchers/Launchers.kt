/*
 * Stand-in for the global-identity sign-in SDK's launchers (the SDK is served by no registry), which
 * GICatProxyActivity uses to open the SDK's sign-in and sign-up screens. A plain sign-in stand-in: it has
 * no screens, so every flow it launches ends cancelled at once.
 */
package launchers

import android.content.Context

/** Starts one flow with its input; here the flow ends cancelled at once. */
class ActionLauncher<I>(private val onCancel: () -> Unit) {
    fun launch(input: I? = null) = onCancel()
}

/** The qualifier the SDK's launcher factory is registered under in its container. */
object AuthModule {
    val qualifier = "auth"
}

class LoginLauncherFactory {
    fun createLoginLauncher(context: Context, onSuccess: () -> Unit, onError: () -> Unit, onCancel: () -> Unit) =
        ActionLauncher<Unit>(onCancel)

    fun createSignUpLauncher(context: Context, onSuccess: () -> Unit, onError: () -> Unit, onCancel: () -> Unit) =
        ActionLauncher<Boolean>(onCancel)
}
