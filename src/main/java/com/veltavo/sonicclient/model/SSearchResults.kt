package com.veltavo.sonicclient.model

/**
 * Plain holder with no JSON:API type annotation; each result list stays null when that kind is
 * absent.
 */
class SSearchResults(var shows: List<SShow>? = null, // Collection of SShow objects if applicable
                     var videos: List<SVideo>? = null, // Collection of SVideo objects if applicable
                     var channels: List<SChannel>? = null, // Collection of SChannel objects if applicable
                     var tag: String? = null)
