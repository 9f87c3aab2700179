/*
 * A named package with an id and the products it groups.
 */
package com.veltavo.luna.core.models.domain

data class Package(
    val id: String,
    val name: String,
    val products: List<Product>
)
