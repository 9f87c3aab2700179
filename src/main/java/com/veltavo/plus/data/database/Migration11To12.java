/*
 * Room migration from schema 11 to 12 adding the removeFromContinueWatching feature columns to
 * config_table_name: a nullable TEXT minVersion followed by a nullable INTEGER enabled flag.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration11To12 extends androidx.room.migration.Migration {
    public Migration11To12() {
        // Room applies this step only for an upgrade starting at exactly version 11; longer
        // upgrades chain it with the neighbouring migrations.
        super(11, 12);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        if (!((Object) database instanceof SQLiteDatabase)) {
            // DEFAULT NULL means rows already in the table get null in the new column rather than
            // a value.
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_removeFromContinueWatching_minVersion` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_removeFromContinueWatching_minVersion` TEXT DEFAULT NULL");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_removeFromContinueWatching_enabled` INTEGER DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_removeFromContinueWatching_enabled` INTEGER DEFAULT NULL");
        }
    }
}
