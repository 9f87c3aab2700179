/*
 * Login error shared as a single INSTANCE, built with no message.
 */
package com.veltavo.luna.domain.usecases.login.errors;

public final class LoginError extends Throwable {
    public static final LoginError INSTANCE = new LoginError();
}
