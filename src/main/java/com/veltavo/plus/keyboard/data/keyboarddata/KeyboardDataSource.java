/*
 * Declares a Kotlin suspend lookup seen from Java, where the continuation is passed in and the
 * returned Object is either the result or a suspension marker.
 */
package com.veltavo.plus.keyboard.data.keyboarddata;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface KeyboardDataSource {

    Object getLayoutForLocale(String locale, Continuation<? super Result<String>> continuation);
}
