/*
 * Supplies the system ConnectivityManager only while the app holds ACCESS_NETWORK_STATE; otherwise
 * callers get null.
 */
package com.veltavo.utils.connectivity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager

internal class ConnectivityManagerWrapper(val context: Context) {

    /**
     * Evaluated once at construction, so a permission granted later is not seen.
     */
    val connectivityManager: ConnectivityManager? =
        if (hasNetworkStatePermission()) {
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        }
        else {
            null
        }

    private fun hasNetworkStatePermission() =
        context.packageManager.checkPermission(
            Manifest.permission.ACCESS_NETWORK_STATE,
            context.packageName
        ) == PackageManager.PERMISSION_GRANTED
}
