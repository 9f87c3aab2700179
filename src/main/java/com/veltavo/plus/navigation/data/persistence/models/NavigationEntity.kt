/*
 * Defines the Room table NAVIGATION_ITEM, holding one row for each navigation item keyed by id.
 */
package com.veltavo.plus.navigation.data.persistence.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Each column except image_blob is non-null, which is why the mappers replace a null
 * accessibilityTitle with an empty string.
 */
@Entity(tableName = "NAVIGATION_ITEM")
data class NavigationEntity(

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
    val imageBlob: ByteArray?
)
