/*
 * Defines the Room table NAVIGATION_FALLBACK_ITEM, in which each row is a fallback item linked to
 * a parent NAVIGATION_ITEM row through navigation_item_id.
 */
package com.veltavo.plus.navigation.data.persistence.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * With CASCADE, deleting a NAVIGATION_ITEM row also deletes the fallback rows that point to it,
 * and an insert whose navigation_item_id has no matching parent id is rejected.
 */
@Entity(
    tableName = "NAVIGATION_FALLBACK_ITEM",
    foreignKeys = [
        ForeignKey(
            entity = NavigationEntity::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("navigation_item_id"),
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * The fallback keeps its own primary key, separate from the parent's id, so the same id value may
 * appear in both tables.
 */
data class NavigationFallbackEntity(

    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "image")
    val image: String,

    @ColumnInfo(name = "alias")
    val alias: String,

    @ColumnInfo(name = "title")
    val title: String,

    @ColumnInfo(name = "accessibilityTitle")
    val accessibilityTitle: String,

    @ColumnInfo(name = "is_link")
    val isLink: Boolean,

    @ColumnInfo(name = "template")
    val template: String,

    @ColumnInfo(name = "feature_enabled")
    val featureEnabled: Boolean,

    @ColumnInfo(name = "destination_page_url")
    val destinationPageUrl: String,

    @ColumnInfo(name = "image_blob", typeAffinity = ColumnInfo.BLOB)
    val imageBlob: ByteArray?,

    @ColumnInfo(name = "navigation_item_id", index = true)
    var navigationItemId: String
)
