package com.veltavo.olof.models

import com.veltavo.olof.LogLevel
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The global schema to be used for logging with Olof
 * @param CONTEXT type of message context
 * @param SYSTEM type of remote logger information
 * @property timestamp time of the log event
 * @property correlationId id correlating related events
 * @property eventId id of this event
 * @property message a short message
 * @property level log level
 * @property context the parametrized [CONTEXT] data of the message
 * @property contextSchema the schema of [context]
 * @property remoteLoggerInfo the parametrized [SYSTEM] object with info on the used logger
 * @property tags additional key-value tags
 */

@Serializable
data class GlobalEnvelope<CONTEXT, SYSTEM>(
    val timestamp: String,
    @SerialName("correlation_id")
    @JsonProperty("correlation_id")
    val correlationId: String,
    @SerialName("event_id")
    @JsonProperty("event_id")
    val eventId: String,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val message: String?,
    val level: LogLevel,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val context: CONTEXT?,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @SerialName("context_schema")
    @JsonProperty("context_schema")
    val contextSchema: String?,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @SerialName("remote_logger_info")
    @JsonProperty("remote_logger_info")
    val remoteLoggerInfo: SYSTEM?,
    val tags: Map<String, String>
)
