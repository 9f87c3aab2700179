/*
 * Immutable product record with its price plans and two description forms; Java serialization also
 * needs every PricePlan to be serializable.
 */
package com.veltavo.luna.core.models.domain

import java.io.Serializable

data class Product(
    val id: String,
    val alias: String,
    val name: String,
    val pricePlans: List<PricePlan>,
    val description: String,
    val descriptionPlain: String
) : Serializable
