package com.veltavo.plus.epg.presentation.models

/**
 * One day tab of the guide: its label and the day filter value its page loads with.
 */
data class DayModel(val label: String, val filterValue: String)
