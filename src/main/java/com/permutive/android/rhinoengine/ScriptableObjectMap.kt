/*
 * Supplies a plain script object for the conversion helpers. It is parented to a given scope,
 * inherits the built-in Object prototype, and stores integer-indexed entries under string keys,
 * while its Kotlin map views just delegate to NativeObject.
 */
package com.permutive.android.rhinoengine

import org.mozilla.javascript.NativeObject
import org.mozilla.javascript.ScriptRuntime
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.TopLevel

class ScriptableObjectMap(scope: Scriptable) : NativeObject() {

    init {
        ScriptRuntime.setObjectProtoAndParent(this, scope)
        // This runs after the parent is set and replaces the prototype chosen above, so scripts
        // see the ordinary Object methods.
        prototype = TopLevel.getBuiltinPrototype(scope, TopLevel.Builtins.Object)
    }

    override val entries: MutableSet<MutableMap.MutableEntry<Any, Any>>
        get() = super.entries

    override val keys: MutableSet<Any?>
        get() {
            return super.keys
        }

    override val size: Int
        get() {
            return super.size
        }

    override val values: MutableCollection<Any?>
        get() {
            return super.values
        }

    // Indexed access is stored under the index's string form.
    override fun get(index: Int, start: Scriptable?): Any {
        return super.get(index.toString(), start)
    }

    override fun put(index: Int, start: Scriptable?, value: Any?) {
        super.put(index.toString(), start, value)
    }
}
