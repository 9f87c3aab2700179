/*
 * Runs a real HTTP server on a free localhost port that records each posted body with its
 * Authorization header in a blocking queue, then points a log client at it. One test registers a
 * log entry and polls posts until the entry arrives. Along the way it checks every post's Basic
 * credentials, the start log, the service tags, and that the version string never appears in the
 * bodies. The other test checks that a blank service tag makes client creation fail with
 * IllegalArgumentException.
 */
package com.veltavo.olof

import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.modules.SerializersModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class OlofClientTest {
    private val posts = LinkedBlockingQueue<Pair<String?, String>>()
    /**
     * Port 0 lets the system pick a free port, which each test reads back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/") { exchange ->
            posts += exchange.requestHeaders.getFirst("Authorization") to exchange.requestBody.readBytes().decodeToString()
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun `a log entry reaches the log API in an envelope with the service tags, after a start log that hides the credentials`() {
        val client = OlofClient.createClient(config("http://localhost:${server.address.port}/"), null)

        client.registerSerializer(String.serializer(), entry("Playback started", "video-42"))

        val bodies = mutableListOf<String>()
        // Posts may arrive in several batches, so this keeps polling until one holds the entry; a
        // poll that waits ten seconds with nothing fails the test.
        while (bodies.none { "Playback started" in it }) {
            val (authorization, body) = posts.poll(10, TimeUnit.SECONDS) ?: error("no log posted; got $bodies")
            assertEquals(okhttp3.Credentials.basic("player-app", "s3cret"), authorization)
            bodies += body
        }
        val all = bodies.joinToString()
        assertTrue(all, "Client Logger Initialized" in all)
        assertTrue(all, "\"omd_service\":\"player\"" in all && "\"omd_business_service\":\"streaming\"" in all)
        assertTrue(all, "video-42" in all)
        assertFalse(all, "s3cret" in all)
    }

    @Test(expected = IllegalArgumentException::class)
    fun `a config without a service tag is refused`() {
        OlofClient.createClient(config("http://localhost:${server.address.port}/", service = " "), null)
    }

    /**
     * The app name and version are what the client turns into the Basic credentials checked above.
     * The endpoint comes through getSessionId, and the log sink's name and value supply the
     * business service tag and the service tag.
     */
    private fun config(endpoint: String, service: String = "player") = object : LogConfig {
        override fun getEnvironment() = "test"
        override fun getVersion() = "s3cret"
        override fun getSessionId() = endpoint
        override fun getAppName() = "player-app"
        override fun getLogSink() = object : LogConfig.LogAttributes {
            override fun getName() = "streaming"
            override fun getValue() = service
            override fun getAttributes(): Map<String, String>? = null
        }
        override fun getLimits() = object : LogConfig.LogLimits {
            override fun getQueueLimit(): Int? = null
            override fun getBatchLimit(): Int? = null
            override fun getMaxAge(): Long? = 300L
        }
        override fun getSerializersModule(): SerializersModule? = null
    }

    private fun entry(message: String, context: String) = object : ContextLogEntry<String> {
        override fun getContext() = context
        override fun getLevel() = LogLevel.INFO
        override fun getMessage() = message
        override fun getTag(): String? = null
        override fun getPriority(): Priority? = null
    }
}
