/*
 * Room migration from schema 19 to 20 that adds one nullable TEXT column,
 * customConfig_navigation_dynamicMenu, to config_table_name.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration19To20 extends androidx.room.migration.Migration {
    public Migration19To20() {
        super(19, 20);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        // Framework SQLiteDatabase handles go through SQLiteInstrumentation, and other handles run
        // execSQL directly; existing rows get null.
        if (!((Object) database instanceof SQLiteDatabase)) {
            database.execSQL("ALTER TABLE `config_table_name` ADD COLUMN `customConfig_navigation_dynamicMenu` TEXT DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `config_table_name` ADD COLUMN `customConfig_navigation_dynamicMenu` TEXT DEFAULT NULL");
        }
    }
}
