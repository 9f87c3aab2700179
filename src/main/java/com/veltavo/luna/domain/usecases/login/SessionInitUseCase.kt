/*
 * Accepts a SessionRepository and a ThrowableMapper without storing either, and declares no
 * members.
 */
package com.veltavo.luna.domain.usecases.login

import com.veltavo.luna.domain.repository.SessionRepository
import com.veltavo.luna.mappers.ThrowableMapper

internal class SessionInitUseCase(authRepository: SessionRepository, lunaErrorMapper: ThrowableMapper)
