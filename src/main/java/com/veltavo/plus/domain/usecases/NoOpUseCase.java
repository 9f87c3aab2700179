/*
 * Final class with no members, so it holds no state and has no behaviour.
 */
package com.veltavo.plus.domain.usecases;

public final class NoOpUseCase {
}
