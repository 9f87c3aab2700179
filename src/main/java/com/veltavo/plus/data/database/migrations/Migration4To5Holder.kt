/*
 * Rebuilds navigation_data for version 5 with the same drop-and-recreate approach as the 2-to-3
 * migration, leaving eight columns. Dropping instead of copying means every stored navigation row
 * is lost on upgrade.
 */
package com.veltavo.plus.data.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration from version 4 to version 5.
 */
val migration4To5: Migration = object : Migration(4, 5) {
    // updates in navigation data table and removes menuItemImage and menuItemDestinationPageUrl fields
    val tableName = "navigation_data"

    override fun migrate(database: SupportSQLiteDatabase) {
        // Requires the table created by earlier versions to be present, because this DROP has no
        // IF EXISTS.
        database.execSQL("DROP TABLE `$tableName`")
        // The column list must match what Room expects for this table at version 5, or Room's
        // schema check rejects the migration.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `$tableName` " +
                "(`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`image` TEXT NOT NULL, " +
                "`alias` TEXT NOT NULL, " +
                "`title` TEXT NOT NULL, " +
                "`isLink` INTEGER NOT NULL, " +
                "`template` TEXT NOT NULL, " +
                "`destinationPageUrl` TEXT NOT NULL" + ")",
        )
    }
}
