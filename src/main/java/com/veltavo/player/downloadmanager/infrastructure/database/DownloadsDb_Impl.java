/*
 * Room's concrete download database: createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops, validates and opens the asset and config tables at schema version 3, and the
 * configured factory builds the real helper around it. getAutoMigrations supplies the single
 * 1-to-2 column migration, and the invalidation tracker watches both tables. onOpen stores the
 * handle and starts the tracker before user callbacks run, so queries and observers depend on that
 * order. clearAllTables empties both tables inside one transaction.
 */
package com.veltavo.player.downloadmanager.infrastructure.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.veltavo.player.downloadmanager.asset.infrastructure.database.daos.AssetDao;
import com.veltavo.player.downloadmanager.asset.infrastructure.database.daos.AssetDaoRegistry;
import com.veltavo.player.downloadmanager.config.infrastructure.database.daos.ConfigDao;
import com.veltavo.player.downloadmanager.config.infrastructure.database.daos.ConfigDaoRegistry;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Instrumented
public final class DownloadsDb_Impl extends DownloadsDb {

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Room reads this as DAO class mapped to the type converter classes it needs; here each
        // list comes from the matching DAO registry.
        HashMap hashMap = new HashMap();
        hashMap.put(AssetDao.class, AssetDaoRegistry.getEntityClasses());
        hashMap.put(ConfigDao.class, ConfigDaoRegistry.getEntityClasses());
        return hashMap;
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No spec classes are declared as required, so the builder need not provide spec
        // instances; the migration creates its own spec.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // The spec map argument is ignored; the only migration returned upgrades version 1 to 2.
        return Arrays.asList(new AddLicenceExpiryMigration());
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 3 is the schema version this helper targets; the first hash is the identity hash
        // compared against room_master_table on open, the second the legacy hash Room also
        // accepts.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase database) {
                // Statements on a plain SQLiteDatabase are routed through New Relic's instrumentation.
                if (!((Object) database instanceof SQLiteDatabase)) {
                    // This column list must match onValidateSchema exactly, including the DEFAULT
                    // '' on uuid and DEFAULT 0 on licenceExpiryDateFinal, or a freshly created
                    // database fails validation.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `asset` (`contentId` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `contentMetaData` TEXT NOT NULL, `uuid` TEXT NOT NULL DEFAULT '', `progress` INTEGER NOT NULL, `manifestUrl` TEXT NOT NULL, `totalBytes` INTEGER NOT NULL, `downloadedBytes` INTEGER NOT NULL, `videoQuality` TEXT NOT NULL, `downloadState` TEXT NOT NULL, `reason` TEXT NOT NULL, `licenseUrl` TEXT NOT NULL, `keySetId` BLOB NOT NULL, `licenseExpiryDateInUTC` INTEGER NOT NULL, `licenseContentDurationSec` INTEGER NOT NULL, `licencePlaybackDurationSec` INTEGER NOT NULL, `remainingPlaybackDurationSec` INTEGER NOT NULL, `licenceExpiryDateFinal` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`contentId`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `asset` (`contentId` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `contentMetaData` TEXT NOT NULL, `uuid` TEXT NOT NULL DEFAULT '', `progress` INTEGER NOT NULL, `manifestUrl` TEXT NOT NULL, `totalBytes` INTEGER NOT NULL, `downloadedBytes` INTEGER NOT NULL, `videoQuality` TEXT NOT NULL, `downloadState` TEXT NOT NULL, `reason` TEXT NOT NULL, `licenseUrl` TEXT NOT NULL, `keySetId` BLOB NOT NULL, `licenseExpiryDateInUTC` INTEGER NOT NULL, `licenseContentDurationSec` INTEGER NOT NULL, `licencePlaybackDurationSec` INTEGER NOT NULL, `remainingPlaybackDurationSec` INTEGER NOT NULL, `licenceExpiryDateFinal` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`contentId`))");
                }
                if (!((Object) database instanceof SQLiteDatabase)) {
                    // config holds one row per ownerId, and here ownerId is INTEGER, while asset
                    // stores it as TEXT; validation expects these exact types.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `config` (`ownerId` INTEGER NOT NULL, `videoQuality` TEXT NOT NULL, `isCellularDownloadEnabled` INTEGER NOT NULL, PRIMARY KEY(`ownerId`))");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS `config` (`ownerId` INTEGER NOT NULL, `videoQuality` TEXT NOT NULL, `isCellularDownloadEnabled` INTEGER NOT NULL, PRIMARY KEY(`ownerId`))");
                }
                if (!((Object) database instanceof SQLiteDatabase)) {
                    // Room's bookkeeping table; the row written next holds the identity hash that
                    // RoomOpenHelper compares on every open to detect a schema mismatch.
                    database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                }
                if (!((Object) database instanceof SQLiteDatabase)) {
                    // INSERT OR REPLACE keeps a single row at the fixed id, so running creation
                    // again overwrites the hash rather than adding a row.
                    database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a5e02b5e478078829c0d4dcfcb76604e')");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a5e02b5e478078829c0d4dcfcb76604e')");
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase database) {
                if (!((Object) database instanceof SQLiteDatabase)) {
                    // Only the two entity tables are dropped; room_master_table stays, and
                    // createAllTables later rewrites its row.
                    database.execSQL("DROP TABLE IF EXISTS `asset`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE IF EXISTS `asset`");
                }
                if (!((Object) database instanceof SQLiteDatabase)) {
                    database.execSQL("DROP TABLE IF EXISTS `config`");
                } else {
                    SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, "DROP TABLE IF EXISTS `config`");
                }
                // Callbacks hear about the destructive migration only after both drops, each once
                // and in list order; a null list means none were registered.
                if (DownloadsDb_Impl.this.mCallbacks != null) {
                    int size = DownloadsDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        DownloadsDb_Impl.this.mCallbacks.get(i).onDestructiveMigration(database);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase database) {
                if (DownloadsDb_Impl.this.mCallbacks != null) {
                    int size = DownloadsDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        DownloadsDb_Impl.this.mCallbacks.get(i).onCreate(database);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase database) {
                // The handle must be stored before the tracker is initialised and before user
                // onOpen callbacks, because both may run statements through it.
                DownloadsDb_Impl.this.mDatabase = database;
                // Sets up the tracker's bookkeeping on this connection so writes to asset and
                // config reach registered observers.
                DownloadsDb_Impl.this.internalInitInvalidationTracker(database);
                if (DownloadsDb_Impl.this.mCallbacks != null) {
                    int size = DownloadsDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        DownloadsDb_Impl.this.mCallbacks.get(i).onOpen(database);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase database) {
                // Removes Room's FTS content-sync triggers before migrations alter tables;
                // createAllTables creates none, so normally there is nothing to drop.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Expected asset schema: 18 columns, all NOT NULL, contentId the only primary-key
                // column at position 1, and only uuid and licenceExpiryDateFinal carrying
                // defaults. The last argument marks each column as declared by the entity.
                HashMap hashMap = new HashMap(18);
                hashMap.put("contentId", new TableInfo.Column("contentId", "TEXT", true, 1, null, 1));
                hashMap.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 0, null, 1));
                hashMap.put("contentMetaData", new TableInfo.Column("contentMetaData", "TEXT", true, 0, null, 1));
                hashMap.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, "''", 1));
                hashMap.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
                hashMap.put("manifestUrl", new TableInfo.Column("manifestUrl", "TEXT", true, 0, null, 1));
                hashMap.put("totalBytes", new TableInfo.Column("totalBytes", "INTEGER", true, 0, null, 1));
                hashMap.put("downloadedBytes", new TableInfo.Column("downloadedBytes", "INTEGER", true, 0, null, 1));
                hashMap.put("videoQuality", new TableInfo.Column("videoQuality", "TEXT", true, 0, null, 1));
                hashMap.put("downloadState", new TableInfo.Column("downloadState", "TEXT", true, 0, null, 1));
                hashMap.put("reason", new TableInfo.Column("reason", "TEXT", true, 0, null, 1));
                hashMap.put("licenseUrl", new TableInfo.Column("licenseUrl", "TEXT", true, 0, null, 1));
                hashMap.put("keySetId", new TableInfo.Column("keySetId", "BLOB", true, 0, null, 1));
                hashMap.put("licenseExpiryDateInUTC", new TableInfo.Column("licenseExpiryDateInUTC", "INTEGER", true, 0, null, 1));
                hashMap.put("licenseContentDurationSec", new TableInfo.Column("licenseContentDurationSec", "INTEGER", true, 0, null, 1));
                hashMap.put("licencePlaybackDurationSec", new TableInfo.Column("licencePlaybackDurationSec", "INTEGER", true, 0, null, 1));
                hashMap.put("remainingPlaybackDurationSec", new TableInfo.Column("remainingPlaybackDurationSec", "INTEGER", true, 0, null, 1));
                hashMap.put("licenceExpiryDateFinal", new TableInfo.Column("licenceExpiryDateFinal", "INTEGER", true, 0, "0", 1));
                // No foreign keys or indices are expected, so both sets stay empty; an index
                // created on the table by hand would make the comparison fail.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo expectedAsset = new TableInfo("asset", hashMap, hashSet, hashSet2);
                // Reads the live table definition from SQLite; a missing table yields no columns,
                // so equals fails and validation reports it.
                TableInfo existingAsset = TableInfo.read(database, "asset");
                // asset is checked first and config only when asset matches, so the failure
                // message names just the first mismatching table.
                if (expectedAsset.equals(existingAsset)) {
                    HashMap hashMap2 = new HashMap(3);
                    hashMap2.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 1, null, 1));
                    hashMap2.put("videoQuality", new TableInfo.Column("videoQuality", "TEXT", true, 0, null, 1));
                    hashMap2.put("isCellularDownloadEnabled", new TableInfo.Column("isCellularDownloadEnabled", "INTEGER", true, 0, null, 1));
                    HashSet hashSet3 = new HashSet(0);
                    HashSet hashSet4 = new HashSet(0);
                    TableInfo expectedConfig = new TableInfo("config", hashMap2, hashSet3, hashSet4);
                    TableInfo existingConfig = TableInfo.read(database, "config");
                    if (expectedConfig.equals(existingConfig)) {
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                    // On failure the message names the entity class and prints both expected and
                    // found schemas; Room raises an error with this text when the result is
                    // invalid.
                    return new RoomOpenHelper.ValidationResult(false, "config(com.veltavo.player.downloadmanager.config.infrastructure.database.models.ConfigEntity).\n Expected:\n" + expectedConfig + "\n Found:\n" + existingConfig);
                }
                return new RoomOpenHelper.ValidationResult(false, "asset(com.veltavo.player.downloadmanager.asset.infrastructure.database.models.AssetEntity).\n Expected:\n" + expectedAsset + "\n Found:\n" + existingAsset);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase database) {}
        }, "a5e02b5e478078829c0d4dcfcb76604e", "b4e148f5fd866a9e062934a1ca1416e0");
        // The built helper delegates create, upgrade and open events to the RoomOpenHelper above,
        // under the database file name from the configuration.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread, since the deletes block on disk writes.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes commit together; an exception skips setTransactionSuccessful, so
            // endTransaction rolls back and neither table is emptied.
            super.beginTransaction();
            database.execSQL("DELETE FROM `asset`");
            database.execSQL("DELETE FROM `config`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no view-to-table mappings, so observers can
        // watch only asset and config.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "asset", "config");
    }
}
