/*
 * Room migration from schema 12 to 13 that gives config_table_name a nullable TEXT minVersion and
 * a nullable INTEGER enabled column for the dboard feature.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration12To13 extends androidx.room.migration.Migration {
    public Migration12To13() {
        super(12, 13);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        // Both branches issue the same statement; the SQLiteDatabase path routes it through the
        // SQLiteInstrumentation wrapper instead of calling execSQL directly.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_dboard_minVersion` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_dboard_minVersion` TEXT DEFAULT NULL");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // SQLite has no boolean type, so the enabled flag is stored as INTEGER.
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_dboard_enabled` INTEGER DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_dboard_enabled` INTEGER DEFAULT NULL");
        }
    }
}
