/*
 * Suspend contract that loads stored navigation items wrapped in a Result and saves a list of
 * them, completing with Unit.
 */
package com.veltavo.plus.navigation.data.api;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface NavigationDataApi {
    Object getItems(Continuation<? super Result<? extends List<NavigationItemStored>>> continuation);

    Object saveItems(List<NavigationItemStored> items, Continuation<? super Unit> continuation);
}
