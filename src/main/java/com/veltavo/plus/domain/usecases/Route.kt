package com.veltavo.plus.domain.usecases

/**
 * The type UserUseCase implements; it declares no members, as UserUseCase adds none.
 */
interface Route
