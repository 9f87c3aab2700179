/*
 * Holds a plan's title, description and price text, plus an optional, mutable click callback.
 */
package com.veltavo.plus.ui.components.models

data class PlanAtomModel(val planTitle: String, val planDescription: String, val planPrice: String, var onClick: (() -> Unit)? = null)
