/*
 * A closed set of singleton kinds, so a when over them can be exhaustive without an else branch,
 * and Parcelable so a value can travel in a Bundle or Intent.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class CollectionType : Parcelable {
    @Parcelize object Article : CollectionType()
    @Parcelize object Channel : CollectionType()
    @Parcelize object CollectionItem : CollectionType()
    @Parcelize object Image : CollectionType()
    @Parcelize object Link : CollectionType()
    @Parcelize object Show : CollectionType()
    @Parcelize object Taxonomy : CollectionType()
    @Parcelize object Unknown : CollectionType()
    @Parcelize object Video : CollectionType()
}
