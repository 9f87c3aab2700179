/*
 * Room auto-migration spec whose post-migration hook only defers to the interface's default
 * onPostMigrate and adds no steps of its own.
 */
package com.veltavo.player.downloadmanager.infrastructure.database.migrations;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseMigration implements AutoMigrationSpec {
    @Override
    public void onPostMigrate(SupportSQLiteDatabase database) {
        AutoMigrationSpec.super.onPostMigrate(database);
    }
}
