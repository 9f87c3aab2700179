/*
 * Domain-side contract for the user: suspending link and subscription checks, account ID and token
 * lookups wrapped in Result, and a plain login check, with no session or profile calls.
 */
package com.veltavo.plus.common.user.domain.repositories;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface UserRepository {
    Object checkLinked(Continuation<? super Result<Boolean>> continuation);

    Object checkSubscribed(Continuation<? super Result<Boolean>> continuation);

    Object fetchAccountId(Continuation<? super Result<String>> continuation);

    Object fetchUserToken(Continuation<? super Result<String>> continuation);

    Object isLoggedIn(Continuation<? super Boolean> continuation);
}
