/*
 * Empty marker interface; it declares no methods to implement.
 */
package com.veltavo.plus.domain.usecases;

public interface MarkerUseCase {
}
