/*
 * Sealed set of profile failures: three singleton objects and two classes built from a Throwable,
 * so a when over it can be exhaustive.
 */
package com.veltavo.plus.business.profile.data.models

sealed class ProfileException : Exception() {
    class UnknownFailure(exception: Throwable) : ProfileException()

    object ProfileLimitReached : ProfileException()

    class NetworkFailure(exception: Throwable) : ProfileException()

    object ProfileNotFound : ProfileException()

    object GenericFailure : ProfileException()
}
