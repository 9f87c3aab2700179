/*
 * Adds two nullable columns to config_table_name, a failed-payment enabled flag and its minimum
 * version. Existing rows keep their data and get NULL in both new columns.
 */
package com.veltavo.plus.data.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration from version 3 to version 4.
 */
val migration3To4: Migration = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE config_table_name ADD COLUMN 'customConfig_features_failedPayment_enabled' INTEGER",
        )
        database.execSQL(
            "ALTER TABLE config_table_name ADD COLUMN 'customConfig_features_failedPayment_minVersion' TEXT",
        )
    }
}
