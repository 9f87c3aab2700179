/*
 * Wraps a device identifier string in its own type.
 */
package com.permutive.android.engine

class DeviceId(val value: String)
