/*
 * Turns engine model values into Rhino objects that scripts can read. Maps, events, environments
 * and query states each become a ScriptableObjectMap bound to the caller's scope, and lists become
 * native arrays built by the context. Nested maps and lists go through the same functions
 * recursively, so one call converts a whole tree. Every property is defined with no attribute
 * flags. The converters treat unknown values differently: a map passes them through unchanged,
 * while a list, or a query state's state, turns them into null.
 */
package com.permutive.android.rhinoengine

import com.permutive.android.engine.model.Environment
import com.permutive.android.engine.model.Event
import com.permutive.android.engine.model.QueryState
import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject

/**
 * Generic types are erased, so this cast never fails here, and a wrong type only shows up later
 * where the value is used.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any?.castUnchecked(): T? {
    return this as T?
}

@Suppress("UNCHECKED_CAST")
internal fun Map<String, Any>.toScriptable(context: Context, scope: Scriptable): Scriptable {
    val scriptableMap = ScriptableObjectMap(scope)

    keys.forEach { key ->
        val target = this[key]

        // Query states are checked after maps and lists, and any other value, Events included, is
        // stored as it is.
        when (target) {
            is Map<*, *> -> scriptableMap.defineProperty(
                key,
                (target as Map<String, Any>).toScriptable(context, scope),
                ScriptableObject.EMPTY
            )
            is List<*> -> scriptableMap.defineProperty(
                key,
                (target as List<Any>).toScriptable(context, scope),
                ScriptableObject.EMPTY
            )
            is QueryState.StateSyncQueryState -> scriptableMap.defineProperty(
                key,
                target.toScriptable(context, scope),
                ScriptableObject.EMPTY
            )
            else -> scriptableMap.defineProperty(
                key,
                target,
                ScriptableObject.EMPTY
            )
        }
    }

    return scriptableMap
}

// Maps and lists are converted, primitives pass through, anything else becomes null.
private fun Any?.toScriptableValue(context: Context, scope: Scriptable): Any? {
    return when (this) {
        is Map<*, *> -> castUnchecked<Map<String, Any>>()?.toScriptable(context, scope)
        is List<*> -> castUnchecked<List<Any>>()?.toScriptable(context, scope)
        is Number, is String, is Boolean -> this
        else -> null
    }
}

/**
 * The script property names are fixed here, with checksum stored raw and state filtered so that
 * only maps, lists and primitives survive.
 */
private fun QueryState.StateSyncQueryState.toScriptable(context: Context, scope: Scriptable): Scriptable {
    val queryState = ScriptableObjectMap(scope)

    queryState.defineProperty("checksum", checksum(), ScriptableObject.EMPTY)
    queryState.defineProperty("tags", tags().toScriptable(context, scope), ScriptableObject.EMPTY)
    queryState.defineProperty("state", state().toScriptableValue(context, scope), ScriptableObject.EMPTY)
    queryState.defineProperty("result", result().toScriptable(context, scope), ScriptableObject.EMPTY)
    queryState.defineProperty("activations", activations().toScriptable(context, scope), ScriptableObject.EMPTY)

    return queryState
}

/**
 * For example, [1, "a", {k: 2}, someEvent] becomes a JS array holding 1, "a", a converted object
 * and null.
 */
internal fun List<Any>.toScriptable(context: Context, scope: Scriptable): Scriptable {
    return context.newArray(
        scope,
        map { elem ->
            when (elem) {
                is Map<*, *> -> elem.castUnchecked<Map<String, Any>>()?.toScriptable(context, scope)
                is List<*> -> elem.castUnchecked<List<Any>>()?.toScriptable(context, scope)
                is Number, is String, is Boolean -> elem
                else -> null
            }
        }.toTypedArray()
    )
}

/**
 * List<Any> and List<Event> erase to the same JVM signature, so this separate name is needed to
 * avoid a clash.
 */
@JvmName("eventsToScriptable")
internal fun List<Event>.toScriptable(context: Context, scope: Scriptable) = context.newArray(
    scope, map { it.toScriptable(context, scope) as Any }.toTypedArray())

/**
 * The session and view ids use snake case names here, unlike the camel case names that Environment
 * uses.
 */
internal fun Event.toScriptable(context: Context, scope: Scriptable): Scriptable {
    val scriptableMap = ScriptableObjectMap(scope)

    scriptableMap.defineProperty("name", name(), ScriptableObject.EMPTY)
    scriptableMap.defineProperty("properties", properties().toScriptable(context, scope), ScriptableObject.EMPTY)
    scriptableMap.defineProperty("time", time(), ScriptableObject.EMPTY)
    scriptableMap.defineProperty("session_id", sessionId(), ScriptableObject.EMPTY)
    scriptableMap.defineProperty("view_id", viewId(), ScriptableObject.EMPTY)

    return scriptableMap
}

internal fun Environment.toScriptable(context: Context, scope: Scriptable): Scriptable {
    val scriptableMap = ScriptableObjectMap(scope)

    // Only non-null fields become properties, so a script sees a missing field as absent rather
    // than as null.
    if (sessionId != null) {
        scriptableMap.defineProperty("sessionId", sessionId, ScriptableObject.EMPTY)
    }

    if (viewId != null) {
        scriptableMap.defineProperty("viewId", viewId, ScriptableObject.EMPTY)
    }

    if (segments != null) {
        scriptableMap.defineProperty("segments", segments?.toScriptable(context, scope), ScriptableObject.EMPTY)
    }

    if (lookalikeModels != null) {
        scriptableMap.defineProperty("lookalikeModels", lookalikeModels?.toScriptable(context, scope), ScriptableObject.EMPTY)
    }

    return scriptableMap
}
