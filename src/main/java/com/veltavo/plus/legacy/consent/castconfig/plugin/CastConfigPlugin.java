/*
 * Registers a player plugin under its own full Kotlin class name and returns a new
 * CastConsentPlugin from each build call.
 */
package com.veltavo.plus.legacy.consent.castconfig.plugin;

import com.veltavo.luna.plugins.player.PlayerPlugin;
import com.veltavo.videoplayer.common.plugin.Plugin;

import kotlin.jvm.internal.Reflection;

public final class CastConfigPlugin implements PlayerPlugin<Object> {
    @Override
    public String getKey() {
        // The key comes from the class itself through Koin's full-name extension, so it follows
        // the class if it is moved or renamed.
        return org.koin.ext.KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(CastConfigPlugin.class));
    }

    @Override
    public CastConsentPlugin build(Plugin.PluginConfig pluginConfig) {
        // pluginConfig is not read, so every build returns an identically constructed plugin.
        return new CastConsentPlugin();
    }

    public CastConfigPlugin() {
        new CastConfigPluginHelper();
    }
}
