/*
 * Defines the three sign-in failure kinds that the sign-in services produce, each a Throwable
 * subclass with one shared instance; @JvmField exposes that instance to Java as a static field.
 */
package com.veltavo.plus.infrastructure.services.model

sealed class SignInException : Throwable() {
    class SignInCancelledException : SignInException() {
        companion object {
            @JvmField
            val instance = SignInCancelledException()
        }
    }

    class UnknownSignInException : SignInException() {
        companion object {
            @JvmField
            val instance = UnknownSignInException()
        }
    }

    class SignInRequiredException : SignInException() {
        companion object {
            @JvmField
            val instance = SignInRequiredException()
        }
    }
}
