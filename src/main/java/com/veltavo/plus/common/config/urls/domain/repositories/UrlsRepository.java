/*
 * Suspending URL lookups: getUrl yields a bare String, while the help, legal and support lookups
 * each yield a Result that may hold a failure.
 */
package com.veltavo.plus.common.config.urls.domain.repositories;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface UrlsRepository {
    Object getUrl(Continuation<? super String> continuation);

    Object getHelpUrl(Continuation<? super Result<String>> continuation);

    Object getLegalUrl(Continuation<? super Result<String>> continuation);

    Object getSupportUrl(Continuation<? super Result<String>> continuation);
}
