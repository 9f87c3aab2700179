/*
 * Throwable subtype with one shared Unknown instance, built with no message or cause.
 */
package com.veltavo.plus.domain.model.errors;

public final class DomainError extends Throwable {

	public static final DomainError Unknown = new DomainError();

}
