/*
 * Retrofit definition of one POST call that sends a playback-resources request body with
 * caller-supplied headers and returns the result as an RxJava Single.
 */
package com.veltavo.player.resolver.gps;

import com.veltavo.player.resolver.gps.api.model.PlaybackResourcesRequest;
import com.veltavo.player.resolver.gps.api.model.PlaybackResourcesResponse;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface PlaybackResourceAPI {
    /**
     * The path is relative, so it resolves against the Retrofit base URL; wrapping the body in
     * Response keeps the HTTP status and headers readable.
     */
    @POST("v4/playbackResources")
    Single<Response<PlaybackResourcesResponse>> playbackResources(@HeaderMap Map<String, String> map, @Body PlaybackResourcesRequest playbackResourcesRequest);
}
