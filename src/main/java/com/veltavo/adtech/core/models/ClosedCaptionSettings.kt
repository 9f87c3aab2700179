package com.veltavo.adtech.core.models

data class ClosedCaptionSettings(val enabled: Boolean, val languageCode: String)
