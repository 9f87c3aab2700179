/*
 * Room migration from schema 16 to 17 that replaces the single navigation_data table with
 * navigation_items and a child table, navigation_fallback_items, then runs the post-migrate hook
 * of the DatabaseMigrationOne AutoMigrationSpec. Rows in navigation_data are dropped, not copied.
 * The steps run in a fixed order: drop, create child, create parent, then the hook.
 */
package com.veltavo.plus.data.database;

import android.database.sqlite.SQLiteDatabase;

import com.veltavo.plus.data.database.migrations.DatabaseMigrationOne;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class Migration16To17 extends androidx.room.migration.Migration {
    /**
     * Held so that migrate can invoke its onPostMigrate by hand once the tables are built.
     */
    public final androidx.room.migration.AutoMigrationSpec navigationMigration = new DatabaseMigrationOne();

    public Migration16To17() {
        super(16, 17);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        if (!((Object) database instanceof SQLiteDatabase)) {
            // DROP TABLE has no IF EXISTS, so a database lacking navigation_data makes this
            // migration throw.
            database.execSQL("DROP TABLE `navigation_data`");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE `navigation_data`");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // The child table can be created before navigation_items because SQLite checks foreign
            // keys when rows change, not at CREATE TABLE. With enforcement on, deleting or
            // re-keying a navigation item deletes or updates its fallback items.
            database.execSQL("CREATE TABLE IF NOT EXISTS `navigation_fallback_items` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `alias` TEXT NOT NULL, `title` TEXT NOT NULL, `isLink` INTEGER NOT NULL, `template` TEXT NOT NULL, `featureEnabled` INTEGER NOT NULL, `destinationPageUrl` TEXT NOT NULL, `imageBlob` BLOB, `navigationItemId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`navigationItemId`) REFERENCES `navigation_items`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `navigation_fallback_items` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `alias` TEXT NOT NULL, `title` TEXT NOT NULL, `isLink` INTEGER NOT NULL, `template` TEXT NOT NULL, `featureEnabled` INTEGER NOT NULL, `destinationPageUrl` TEXT NOT NULL, `imageBlob` BLOB, `navigationItemId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`navigationItemId`) REFERENCES `navigation_items`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        }
        if (!((Object) database instanceof SQLiteDatabase)) {
            // Same columns as the fallback table except navigationItemId; imageBlob is the only
            // nullable column.
            database.execSQL("CREATE TABLE IF NOT EXISTS `navigation_items` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `alias` TEXT NOT NULL, `title` TEXT NOT NULL, `isLink` INTEGER NOT NULL, `template` TEXT NOT NULL, `featureEnabled` INTEGER NOT NULL, `destinationPageUrl` TEXT NOT NULL, `imageBlob` BLOB, PRIMARY KEY(`id`))");
        } else {
            SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `navigation_items` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `alias` TEXT NOT NULL, `title` TEXT NOT NULL, `isLink` INTEGER NOT NULL, `template` TEXT NOT NULL, `featureEnabled` INTEGER NOT NULL, `destinationPageUrl` TEXT NOT NULL, `imageBlob` BLOB, PRIMARY KEY(`id`))");
        }
        // Runs last, so the hook sees both new tables.
        this.navigationMigration.onPostMigrate(database);
    }
}
