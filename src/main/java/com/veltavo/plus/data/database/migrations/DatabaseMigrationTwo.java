package com.veltavo.plus.data.database.migrations;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Auto-migration hook for a Room schema step; it adds no work of its own after the migration runs.
 */
public final class DatabaseMigrationTwo implements AutoMigrationSpec {

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
        // falls back to the spec's default post-migration step
        AutoMigrationSpec.super.onPostMigrate(db);
    }
}
