/*
 * Stand-in for the global-identity sign-in SDK's flow callbacks (the SDK is served by no registry): each
 * ends the flow by finishing the activity that started it.
 */
package callbacks

import android.app.Activity

open class FlowEnd(private val activity: Activity) : () -> Unit {
    override fun invoke() = activity.finish()
}

class LoginSuccess(activity: Activity) : FlowEnd(activity)
class LoginError(activity: Activity) : FlowEnd(activity)
class LoginCancel(activity: Activity) : FlowEnd(activity)
class SignUpSuccess(activity: Activity) : FlowEnd(activity)
class SignUpError(activity: Activity) : FlowEnd(activity)
class SignUpCancel(activity: Activity) : FlowEnd(activity)
