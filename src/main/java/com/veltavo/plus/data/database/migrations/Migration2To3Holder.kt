/*
 * Rebuilds navigation_data for version 3 by dropping it and creating it again with an
 * autoincrement integer key and NOT NULL columns only. Existing navigation rows are discarded.
 */
package com.veltavo.plus.data.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration from version 2 to version 3.
 */
val migration2To3: Migration = object : Migration(2, 3) {
    // One name is shared by both statements, so the drop and the create always target the same
    // table.
    val tableName = "navigation_data"

    override fun migrate(database: SupportSQLiteDatabase) {
        // Requires the table to exist already, because there is no IF EXISTS here.
        database.execSQL("DROP TABLE `$tableName`")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `$tableName` " +
            "(`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "`name` TEXT NOT NULL, " +
            "`image` TEXT NOT NULL, " +
            "`alias` TEXT NOT NULL, " +
            "`title` TEXT NOT NULL, " +
            "`isLink` INTEGER NOT NULL, " +
            "`template` TEXT NOT NULL, " +
            "`menuItemImage` TEXT NOT NULL, " +
            "`destinationPageUrl` TEXT NOT NULL, " +
            "`menuItemDestinationPageUrl` TEXT NOT NULL" +
            ")",
        )
    }
}
