/*
 * Suspending permission check whose Kotlin Result carries either a Boolean answer or a failure.
 */
package com.veltavo.plus.siteselection.userpermissions.domain.repositories;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface UserPermissionsRepository {

    Object checkPermission(Continuation<? super Result<Boolean>> continuation);
}
