/*
 * Declares an exception type for user errors that adds no state.
 */
package com.veltavo.plus.common.user.domain.models;

public final class UserException extends Exception {
}
