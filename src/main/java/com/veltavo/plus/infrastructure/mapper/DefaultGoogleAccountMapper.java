package com.veltavo.plus.infrastructure.mapper;

import com.veltavo.plus.infrastructure.domain.model.AuthCredentials;
import com.veltavo.plus.infrastructure.services.model.SignInException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Fails on a null account or a missing ID idToken, and fills a missing email with an empty string.
 */
public final class DefaultGoogleAccountMapper implements GoogleAccountMapper {

    @Override
    public AuthCredentials map(GoogleSignInAccount account) {
        String idToken;
        String email;
        // A null account throws the unknown sign-in error.
        if (account == null) {
            throw sneakyThrow(SignInException.UnknownSignInException.instance);
        } else if (account.getIdToken() != null && !account.getIdToken().isEmpty()) {
            idToken = account.getIdToken();
            if (idToken == null) {
                // Unreachable after the check above, but it keeps the credentials free of null.
                idToken = "";
            }
            email = account.getEmail();
            if (email == null) {
                // Email is optional, so an empty string stands in when it is missing.
                email = "";
            }
            return new AuthCredentials(idToken, email);
        } else {
            // A null or empty ID idToken reports a cancelled sign-in.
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
