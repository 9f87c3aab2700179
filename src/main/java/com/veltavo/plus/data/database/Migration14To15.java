/*
 * Room migration from schema 14 to 15 that adds three nullable TEXT columns, password, username
 * and endpoint, under the olof prefix in config_table_name.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration14To15 extends androidx.room.migration.Migration {
    public Migration14To15() {
        super(14, 15);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        if (!((Object) database instanceof SQLiteDatabase)) {
            // Each column gets its own ALTER TABLE because SQLite's ADD COLUMN accepts only one
            // column per statement.
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_olof_password` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_olof_password` TEXT DEFAULT NULL");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // If a statement throws, for example because the column already exists, the exception
            // leaves migrate and this code adds none of the later columns.
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_olof_username` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_olof_username` TEXT DEFAULT NULL");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // Existing rows get null here; nothing in this migration fills the three new columns.
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_olof_endpoint` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_olof_endpoint` TEXT DEFAULT NULL");
        }
    }
}
