/*
 * Room migration from schema 7 to 8 that adds a nullable imageBlob BLOB column to navigation_data.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration7To8 extends androidx.room.migration.Migration {
    public Migration7To8() {
        super(7, 8);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        if (!((Object) database instanceof SQLiteDatabase)) {
            // Existing rows start with a null blob; Migration16To17 later drops this table and
            // recreates imageBlob on the tables that replace it.
            database.execSQL("ALTER TABLE `navigation_data` ADD COLUMN `imageBlob` BLOB DEFAULT NULL");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `navigation_data` ADD COLUMN `imageBlob` BLOB DEFAULT NULL");
        }
    }
}
