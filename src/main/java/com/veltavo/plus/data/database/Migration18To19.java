/*
 * Room migration from schema 18 to 19 adding a non-null TEXT accessibilityTitle column to both
 * navigation tables, the fallback table first.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration18To19 extends androidx.room.migration.Migration {
    public Migration18To19() {
        super(18, 19);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        if (!((Object) database instanceof SQLiteDatabase)) {
            // SQLite refuses to add a NOT NULL column without a non-null default, so the DEFAULT
            // clause is required; existing rows take that default.
            database.execSQL("ALTER TABLE `navigation_fallback_items` ADD COLUMN `accessibilityTitle` TEXT NOT NULL DEFAULT ''");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `navigation_fallback_items` ADD COLUMN `accessibilityTitle` TEXT NOT NULL DEFAULT ''");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // The two tables are altered independently; if this second statement fails, its
            // exception propagates from migrate after the first change has already run.
            database.execSQL("ALTER TABLE `navigation_items` ADD COLUMN `accessibilityTitle` TEXT NOT NULL DEFAULT ''");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `navigation_items` ADD COLUMN `accessibilityTitle` TEXT NOT NULL DEFAULT ''");
        }
    }
}
