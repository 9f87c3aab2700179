/*
 * Reads and writes user preferences in two formats. The deprecated format is a list of strings,
 * set from one language. The newer format is PlayerUserAttributes, which are read, updated and
 * cleared for a given user token.
 */
package com.veltavo.luna.domain.usecases.user;

import com.veltavo.luna.core.models.data.PlayerUserAttributes;
import com.veltavo.luna.core.models.data.PlayerUserAttributesUpdate;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import kotlin.DeprecationLevel;

public interface UserPreferencesUseCase {
    /**
     * At WARNING level, Kotlin callers only get a warning, and their calls still compile and run.
     */
    @kotlin.Deprecated(level = DeprecationLevel.WARNING, message = "Use getPlayerUserAttributes() to retrieve new user preferences format", replaceWith = @kotlin.ReplaceWith(expression = "getPlayerUserAttributes()", imports = {}))
    Single<List<String>> getUserPreferences();

    Completable updateUserAttributes(String userToken, PlayerUserAttributesUpdate playerUserAttributesUpdate);

    Completable clearUserAttributes(String userToken);

    /**
     * Takes one language string and no user token, unlike the attribute calls.
     */
    @kotlin.Deprecated(level = DeprecationLevel.WARNING, message = "Use updatePlayerUserAttributes() to update with new user preferences format", replaceWith = @kotlin.ReplaceWith(expression = "updatePlayerUserAttributes()", imports = {}))
    Completable setUserPreferences(String language);

    Single<PlayerUserAttributes> getUserAttributes(String token);
}
