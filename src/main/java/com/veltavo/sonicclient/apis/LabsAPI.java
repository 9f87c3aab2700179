/*
 * Declares a Retrofit endpoint that posts a decisions request body. In Java this is how a Kotlin
 * suspend function looks: the JsonObject reply arrives through the continuation.
 */
package com.veltavo.sonicclient.apis;

import com.veltavo.sonicclient.model.SLabsDecisionsRequest;
import com.google.gson.JsonObject;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LabsAPI {
  @POST("/labs/api/v1/feature-flags/decisions")
   Object getFlagsDecisions(@Body SLabsDecisionsRequest labsDecisionsRequest, Continuation<? super JsonObject> continuation);
}
