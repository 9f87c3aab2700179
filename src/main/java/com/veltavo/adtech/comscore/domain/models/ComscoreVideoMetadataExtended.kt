/*
 * Marker subtype of the sealed ComscoreVideoMetadata, adding no members.
 */
package com.veltavo.adtech.comscore.domain.models

interface ComscoreVideoMetadataExtended : ComscoreVideoMetadata
