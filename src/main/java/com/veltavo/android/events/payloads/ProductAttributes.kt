/*
 * Holds identifying details of the sending app: product, name, version, namespace and an optional
 * build number. It is a Serializable value whose fields are set in the constructor and can each be
 * replaced through a chainable setter.
 */
package com.veltavo.android.events.payloads

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProductAttributes(
        private var product: Product,
        private var name: String,
        private var version: String,
        private var appNamespace: String
) : Serializable {
    /**
     * Gson writes these constants using the hyphenated names given in SerializedName.
     */
    enum class Product {
        @SerializedName("discovery-go")
        DISCOVERY_GO,
        @SerializedName("discovery-atve")
        DISCOVERY_ATVE,
        @SerializedName("discovery-dtc")
        DISCOVERY_DTC
    }

    /**
     * The only field without a constructor value. It stays null, and getBuildNumber returns null,
     * until setBuildNumber is called.
     */
    private var buildNumber: String? = null

    @Deprecated("use nothing instead.")
    fun getAppNamespace(): String {
        return this.appNamespace
    }

    @Deprecated("use nothing instead.")
    fun getBuildNumber(): String? {
        return this.buildNumber
    }

    @Deprecated("use nothing instead.")
    fun getName(): String {
        return this.name
    }

    @Deprecated("use nothing instead.")
    fun getProduct(): Product {
        return this.product
    }

    @Deprecated("use nothing instead.")
    fun getVersion(): String {
        return this.version
    }

    /**
     * The parameter has a different name, but its value is stored in appNamespace.
     */
    fun setAppNamespace(packageName: String) = apply {
        appNamespace = packageName
    }

    fun setBuildNumber(buildNumber: String) = apply {
        this.buildNumber = buildNumber
    }

    fun setName(name: String) = apply {
        this.name = name
    }

    fun setProduct(product: Product) = apply {
        this.product = product
    }

    fun setVersion(version: String) = apply {
        this.version = version
    }
}
