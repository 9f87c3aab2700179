/*
 * Stand-in for the global-identity sign-in SDK's sign-up options (the SDK is served by no registry).
 */
package config

object SignUpOptions {
    /** The sign-up flow's input when nothing is chosen beforehand. */
    val initialValue = false
}
