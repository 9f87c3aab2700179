/*
 * Room migration from schema 9 to 10 adding the pip feature columns to config_table_name: a
 * nullable TEXT minVersion and a nullable INTEGER enabled flag.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration9To10 extends androidx.room.migration.Migration {
    public Migration9To10() {
        super(9, 10);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        // The instanceof check decides per statement whether SQLiteInstrumentation wraps the call;
        // either way the same ALTER TABLE runs.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_pip_minVersion` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_pip_minVersion` TEXT DEFAULT NULL");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // An exception from either statement propagates out of migrate.
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_pip_enabled` INTEGER DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_pip_enabled` INTEGER DEFAULT NULL");
        }
    }
}
