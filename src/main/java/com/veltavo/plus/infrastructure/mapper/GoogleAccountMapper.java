/*
 * Maps a Google sign-in account to auth credentials; DefaultGoogleAccountMapper throws on a null
 * account or a missing ID token.
 */
package com.veltavo.plus.infrastructure.mapper;

import com.veltavo.plus.infrastructure.domain.model.AuthCredentials;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public interface GoogleAccountMapper {

    AuthCredentials map(GoogleSignInAccount account);
}
