/*
 * Holds nullable navigation strings as Room columns plus a list of dynamic menu rows that Room
 * loads.
 */
package com.veltavo.plus.config.data.persistence.entities

import androidx.room.ColumnInfo
import androidx.room.Relation

data class NavigationConfigEntity(
    @ColumnInfo("home") val home: String?,
    @ColumnInfo("menu") val menu: String?,
    @ColumnInfo("about") val about: String?,
    @ColumnInfo("settings") val settings: String?,
    @Relation(
        parentColumn = "persistenceKey",
        entityColumn = "config_persistence_key"
    )
    val dynamicMenu: List<DynamicMenuEntity>?
)
