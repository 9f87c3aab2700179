/*
 * Room migration from schema 5 to 6 adding the showNotificationIcon feature columns to
 * config_table_name: a nullable TEXT minVersion and a nullable INTEGER enabled flag.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration5To6 extends androidx.room.migration.Migration {
    public Migration5To6() {
        // Room selects this step only when the stored schema version is 5 and a higher target
        // version is requested.
        super(5, 6);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_showNotificationIcon_minVersion` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_showNotificationIcon_minVersion` TEXT DEFAULT NULL");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // Both columns are nullable, so rows written before the upgrade hold null in both.
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_showNotificationIcon_enabled` INTEGER DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_showNotificationIcon_enabled` INTEGER DEFAULT NULL");
        }
    }
}
