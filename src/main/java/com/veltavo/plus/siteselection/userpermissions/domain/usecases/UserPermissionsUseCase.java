/*
 * A second use-case interface with the same suspending, Result-wrapped Boolean permission check.
 */
package com.veltavo.plus.siteselection.userpermissions.domain.usecases;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface UserPermissionsUseCase {

    Object checkPermission(Continuation<? super Result<Boolean>> continuation);
}
