/*
 * Sets the app, content and subtitle languages separately, and each call returns a Completable
 * that signals completion or an error.
 */
package com.veltavo.luna.domain.usecases.language;

import io.reactivex.Completable;

public interface LanguageUseCase {
    Completable setAppLanguage(String language);

    Completable setContentLanguage(String language);

    Completable setSubtitleLanguage(String language);
}
