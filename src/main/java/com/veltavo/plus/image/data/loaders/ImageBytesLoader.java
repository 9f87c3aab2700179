/*
 * Suspending load of a URL's bytes, wrapped in a Kotlin Result.
 */
package com.veltavo.plus.image.data.loaders;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface ImageBytesLoader {
    Object loadBytes(String url, Continuation<? super Result<byte[]>> continuation);
}
