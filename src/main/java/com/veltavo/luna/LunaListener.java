/*
 * Callback that receives a LunaState through register.
 */
package com.veltavo.luna;

public interface LunaListener {
    void register(LunaState state);
}
