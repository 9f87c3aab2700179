/*
 * Gives access to the account: a suspend-style call reads the User, and Rx calls update, observe
 * and clear the stored account id.
 */
package com.veltavo.luna.domain.repository;

import com.veltavo.plus.user.me.domain.models.domain.User;

import io.reactivex.Completable;
import io.reactivex.Observable;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface AccountRepository {
    Object getUserAccount(Continuation<? super Result<User>> continuation);

    Completable updateAccount(String profileId, String accountId);

    Observable<String> observeAccountId();

    Completable clearAccount();
}
