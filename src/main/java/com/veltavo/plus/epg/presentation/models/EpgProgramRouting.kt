package com.veltavo.plus.epg.presentation.models

/**
 * Where a program card leads: its own route, and the route of the playable episode while it is on now.
 */
data class EpgProgramRouting(val defaultRoute: Any?, val onNowRoute: Any?)
