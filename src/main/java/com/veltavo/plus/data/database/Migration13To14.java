/*
 * Room migration from schema 13 to 14 adding nullable columns for the toolbarProfileIconEnabled
 * feature to config_table_name, with enabled added first and minVersion second.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration13To14 extends androidx.room.migration.Migration {
    public Migration13To14() {
        // The version pair passed to super is what Room matches against the stored schema version
        // when it picks this migration.
        super(13, 14);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        if (!((Object) database instanceof SQLiteDatabase)) {
            // Statements run in order, which fixes the new columns' position in the table: enabled
            // ends up before minVersion.
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_toolbarProfileIconEnabled_enabled` INTEGER DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_toolbarProfileIconEnabled_enabled` INTEGER DEFAULT NULL");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_toolbarProfileIconEnabled_minVersion` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_features_toolbarProfileIconEnabled_minVersion` TEXT DEFAULT NULL");
        }
    }
}
