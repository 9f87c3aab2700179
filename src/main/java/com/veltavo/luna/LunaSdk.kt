package com.veltavo.luna

/** The app reaches the SDK under these names too; each is the one LunaLauncher. */
typealias LunaSdk = LunaLauncher

typealias LunaNavigator = LunaLauncher
