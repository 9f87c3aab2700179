/*
 * Room migration from schema 15 to 16 adding the eventCachingEnabled feature columns to
 * config_table_name: a nullable TEXT minVersion, then a nullable INTEGER enabled flag.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration15To16 extends androidx.room.migration.Migration {
    public Migration15To16() {
        // Versions 15 and 16 are this step's start and end; Room uses them to place it in the
        // upgrade path.
        super(15, 16);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        // The instanceof test picks the executor per statement: a framework SQLiteDatabase goes
        // via SQLiteInstrumentation, and any other SupportSQLiteDatabase calls execSQL directly.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_eventCachingEnabled_minVersion` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_eventCachingEnabled_minVersion` TEXT DEFAULT NULL");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // Existing rows would get null without any default; DEFAULT NULL states that
            // explicitly.
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_eventCachingEnabled_enabled` INTEGER DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_eventCachingEnabled_enabled` INTEGER DEFAULT NULL");
        }
    }
}
