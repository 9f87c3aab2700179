/*
 * Takes a SessionRepository without storing it and declares no members.
 */
package com.veltavo.luna.domain.usecases.login

import com.veltavo.luna.domain.repository.SessionRepository

internal class LogoutUseCase(authRepository: SessionRepository)
