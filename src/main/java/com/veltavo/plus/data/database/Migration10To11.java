/*
 * Room migration from schema 10 to 11 that adds two nullable columns for the offline mode feature
 * to config_table_name: a TEXT minimum version and an INTEGER enabled flag.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration10To11 extends androidx.room.migration.Migration {
    public Migration10To11() {
        super(10, 11);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        // Statements go through SQLiteInstrumentation.execSQL when the handle is a framework
        // SQLiteDatabase, and straight to execSQL otherwise; both branches run identical SQL.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_offlineModeEnabled_minVersion` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_offlineModeEnabled_minVersion` TEXT DEFAULT NULL");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // If this column already exists, ALTER TABLE throws and migrate fails with that
            // exception.
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_offlineModeEnabled_enabled` INTEGER DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_offlineModeEnabled_enabled` INTEGER DEFAULT NULL");
        }
    }
}
