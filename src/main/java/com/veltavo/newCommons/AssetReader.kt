/*
 * Reads a whole asset into memory as bytes, closing the stream afterward.
 */
package com.veltavo.newCommons

import android.content.res.AssetManager

class AssetReader(val assets: AssetManager) {

    fun readAsset(filename: String): ByteArray {
        return assets.open(filename).use { it.readBytes() }
    }
}
