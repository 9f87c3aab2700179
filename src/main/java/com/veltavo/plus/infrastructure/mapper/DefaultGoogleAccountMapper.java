package com.veltavo.plus.infrastructure.mapper;

import com.veltavo.plus.infrastructure.domain.model.AuthCredentials;
import com.veltavo.plus.infrastructure.services.model.SignInException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Fails on a null account or a missing ID token, and fills a missing email with an empty string.
 */
public final class DefaultGoogleAccountMapper implements GoogleAccountMapper {

    @Override
    public AuthCredentials map(GoogleSignInAccount account) {
        String str;
        String str2;
        // A null account throws the unknown sign-in error.
        if (account == null) {
            throw sneakyThrow(SignInException.UnknownSignInException.instance);
        } else if (account.getIdToken() != null && !account.getIdToken().isEmpty()) {
            str = account.getIdToken();
            if (str == null) {
                // Unreachable after the check above, but it keeps the credentials free of null.
                str = "";
            }
            str2 = account.getEmail();
            if (str2 == null) {
                // Email is optional, so an empty string stands in when it is missing.
                str2 = "";
            }
            return new AuthCredentials(str, str2);
        } else {
            // A null or empty ID token reports a cancelled sign-in.
            throw sneakyThrow(SignInException.SignInCancelledException.instance);
        }
    }

    // Rethrows a possibly checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked, so the throwable leaves as it is, with no wrapping.
        throw (T) throwable;
    }
}
