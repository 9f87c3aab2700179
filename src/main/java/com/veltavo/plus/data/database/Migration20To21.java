/*
 * Room migration from schema 20 to 21 that creates offline_playback_progress, holding an INTEGER
 * progress and timestamp for each user, profile and asset.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration20To21 extends androidx.room.migration.Migration {
    public Migration20To21() {
        super(20, 21);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        if (!((Object) database instanceof SQLiteDatabase)) {
            // The composite primary key allows one row per userId, profileId and assetId triple,
            // and every column is NOT NULL; IF NOT EXISTS makes the statement a no-op when the
            // table already exists.
            database.execSQL("CREATE TABLE IF NOT EXISTS `offline_playback_progress` (`userId` TEXT NOT NULL, `profileId` TEXT NOT NULL, `assetId` TEXT NOT NULL, `progress` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`userId`, `profileId`, `assetId`))");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `offline_playback_progress` (`userId` TEXT NOT NULL, `profileId` TEXT NOT NULL, `assetId` TEXT NOT NULL, `progress` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`userId`, `profileId`, `assetId`))");
        }
    }
}
