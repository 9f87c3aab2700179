/*
 * Room migration from schema 6 to 7 that creates user_player_attributes, keyed by an INTEGER id,
 * with nullable audio language, text language, text kind and text visibility columns.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration6To7 extends androidx.room.migration.Migration {
    public Migration6To7() {
        super(6, 7);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        if (!((Object) database instanceof SQLiteDatabase)) {
            // IF NOT EXISTS skips creation when the table is present, so a rerun does not fail; no
            // rows are inserted here.
            database.execSQL("CREATE TABLE IF NOT EXISTS `user_player_attributes` (`id` INTEGER NOT NULL, `audioLanguage` TEXT, `textLanguage` TEXT, `textKind` TEXT, `textVisible` INTEGER, PRIMARY KEY(`id`))");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `user_player_attributes` (`id` INTEGER NOT NULL, `audioLanguage` TEXT, `textLanguage` TEXT, `textKind` TEXT, `textVisible` INTEGER, PRIMARY KEY(`id`))");
        }
    }
}
