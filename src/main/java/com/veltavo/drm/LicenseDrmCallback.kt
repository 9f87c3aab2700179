/*
 * Performs the network calls that Widevine sessions need. Provisioning is passed to the injected
 * HttpMediaDrmCallback unchanged. Key requests are posted synchronously through OkHttp, using the
 * request that buildLicenseRequest produces. An IOException becomes a MediaDrmCallbackException
 * that wraps a DrmWrappedException, and a non-2xx response becomes one that wraps a
 * DrmHttpException with the status code. These are the types that
 * DrmLoadErrorPolicy.isRetryableError classifies.
 */
package com.veltavo.drm

import android.net.Uri
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.common.contentmodel.PlayerItemDrm
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.MediaDrmCallback
import com.google.android.exoplayer2.drm.MediaDrmCallbackException
import com.google.android.exoplayer2.upstream.DataSpec
import java.io.IOException
import java.util.UUID
import okhttp3.OkHttpClient

public class LicenseDrmCallback(
    private val config: PlayerItemDrm,
    private val httpDefaultCallback: HttpMediaDrmCallback,
    val okHttpClient: OkHttpClient
) : MediaDrmCallback {

    public override fun executeProvisionRequest(
        uuid: UUID,
        request: ExoMediaDrm.ProvisionRequest
    ): ByteArray {
        return httpDefaultCallback.executeProvisionRequest(uuid, request)
    }

    public override fun executeKeyRequest(
        uuid: UUID,
        encryptedRequest: ExoMediaDrm.KeyRequest
    ): ByteArray {
        Logger.logMessage("executeKeyRequest ${config.widevineLicenseUrl}")
        // Logs the license URL, then passes only the request bytes to the overload that does the
        // actual work.
        return executeKeyRequest(encryptedRequest.data)
    }

    public fun executeKeyRequest(requestData: ByteArray): ByteArray {
        val licenseRequest = config.buildLicenseRequest(requestData)
        Logger.logMessage("Posting license request: size=${requestData.size}")
        val response = try {
            // execute() blocks the calling thread until the response arrives or an IOException is
            // thrown.
            okHttpClient.newCall(licenseRequest).execute()
        } catch (err: IOException) {
            // No response exists at this point, so the exception records an empty URI, no headers
            // and zero bytes loaded.
            val mediaDrmException = MediaDrmCallbackException(
                DataSpec.Builder().setUri(licenseRequest.url.toString()).build(),
                Uri.EMPTY,
                emptyMap(),
                0,
                DrmWrappedException(err.message, err)
            )
            throw mediaDrmException
        }
        Logger.logMessage("Got license response: code=${response.code} size= ${response.body?.contentLength()}")

        // OkHttp treats only codes from 200 to 299 as successful, so for example a 404 or a 503
        // ends up in the exception below.
        if (!response.isSuccessful) {
            val bodySize = response.body?.contentLength()
            val responseMessage = "Got license response: code=${response.code} size= $bodySize"

            throw MediaDrmCallbackException(
                DataSpec.Builder().setUri(licenseRequest.url.toString()).build(),
                Uri.EMPTY,
                response.headers.toMultimap(),
                response.body?.contentLength() ?: 0,
                DrmHttpException(responseMessage, response.code)
            )
        }
        // A successful response with no body yields an empty byte array.
        return response.body?.bytes() ?: byteArrayOf()
    }
}
