/*
 * Release callback that calls releaseRecoveries on an ErrorRecoveryRouter and does nothing when
 * handed null.
 */
package com.veltavo.di

import com.veltavo.errors.recovery.ErrorRecoveryRouter

internal object ErrorRecoveryReleaseAction : Function1<ErrorRecoveryRouter?, Unit> {
  override fun invoke(router: ErrorRecoveryRouter?) {
    router?.releaseRecoveries()
  }
}
