/*
 * Suspending image store: one call takes a delete request and completes with Unit, and the other
 * takes a persist request and yields a string wrapped in a Kotlin Result.
 */
package com.veltavo.plus.image.data.loaders;

import com.veltavo.plus.image.data.models.ImageDeleteRequest;
import com.veltavo.plus.image.data.models.ImagePersistRequest;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ImageStore {
    Object saveImage(ImageDeleteRequest imageDeleteRequest, Continuation<? super Unit> continuation);

    Object loadImageUrl(ImagePersistRequest imagePersistRequest, Continuation<? super Result<String>> continuation);
}
