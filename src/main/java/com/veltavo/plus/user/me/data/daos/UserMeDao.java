/*
 * Local storage contract for the current user row: suspending clear, read, insert and anonymity
 * lookup, plus Flows of id and selected profile id.
 */
package com.veltavo.plus.user.me.data.daos;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import com.veltavo.plus.user.me.data.models.UserEntity;

public interface UserMeDao {
    Object clear(Continuation<? super Unit> continuation);

    Object getMe(Continuation<? super UserEntity> continuation);

    Object insert(UserEntity userEntity, Continuation<? super Unit> continuation);

    Flow<String> observeId();

    Flow<String> observeSelectedProfileId();

    Object isAnonymous(Continuation<? super Boolean> continuation);
}
