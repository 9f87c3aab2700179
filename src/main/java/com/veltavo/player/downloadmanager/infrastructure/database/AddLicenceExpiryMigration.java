/*
 * Adds one column to the asset table when Room upgrades the download database from version 1 to 2,
 * sending the ALTER statement through New Relic's SQLite instrumentation when the handle is a
 * framework SQLiteDatabase. Once the column exists, it runs the spec's post-migration hook.
 */
package com.veltavo.player.downloadmanager.infrastructure.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.veltavo.player.downloadmanager.infrastructure.database.migrations.DatabaseMigration;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

// Automatic migration from version 1 to 2: adds the final licence expiry column to the asset table.
@Instrumented
public class AddLicenceExpiryMigration extends Migration {
    /**
     * Spec instance whose onPostMigrate runs after the column is added; each migration object
     * builds its own, so Room never has to supply it.
     */
    public final AutoMigrationSpec migration = new DatabaseMigration();

    public AddLicenceExpiryMigration() {
        super(1, 2);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase database) {
        if (!((Object) database instanceof SQLiteDatabase)) {
            // The DEFAULT 0 is required because SQLite refuses to add a NOT NULL column without a
            // non-null default; existing rows receive 0.
            database.execSQL("ALTER TABLE `asset` ADD COLUMN `licenceExpiryDateFinal` INTEGER NOT NULL DEFAULT 0");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "ALTER TABLE `asset` ADD COLUMN `licenceExpiryDateFinal` INTEGER NOT NULL DEFAULT 0");
        }
        this.migration.onPostMigrate(database);
    }
}
