/*
 * Final class with no members, which CastConfigPlugin's constructor instantiates.
 */
package com.veltavo.plus.legacy.consent.castconfig.plugin;

public final class CastConfigPluginHelper {
}
