/*
 * Room migration from schema 8 to 9 adding non-null TEXT avatarImageUrl and userId columns to the
 * profile table.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration8To9 extends androidx.room.migration.Migration {
    public Migration8To9() {
        super(8, 9);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        if (!((Object) database instanceof SQLiteDatabase)) {
            // SQLite needs the DEFAULT clause to add a NOT NULL column; existing profiles receive
            // the default value, since this migration fills in neither column.
            database.execSQL("ALTER TABLE `profile` ADD COLUMN `avatarImageUrl` TEXT NOT NULL DEFAULT ''");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `profile` ADD COLUMN `avatarImageUrl` TEXT NOT NULL DEFAULT ''");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // This is a separate statement because SQLite's ADD COLUMN takes one column at a time.
            database.execSQL("ALTER TABLE `profile` ADD COLUMN `userId` TEXT NOT NULL DEFAULT ''");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `profile` ADD COLUMN `userId` TEXT NOT NULL DEFAULT ''");
        }
    }
}
