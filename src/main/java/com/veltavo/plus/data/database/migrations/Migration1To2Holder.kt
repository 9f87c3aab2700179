/*
 * Replaces user_me with its version 2 schema by dropping the table and creating it again. Any
 * stored user row is discarded, not copied over.
 */
package com.veltavo.plus.data.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration from version 1 to version 2.
 */
val migration1To2: Migration = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Requires user_me to exist in the version 1 file, because this DROP has no IF EXISTS and
        // fails otherwise.
        database.execSQL("DROP TABLE user_me")
        // The columns must match what Room expects for this table at version 2, or Room's schema
        // check rejects the migration. The flags anonymous and currentlyLocatedInEU are stored as
        // NOT NULL INTEGER.
        database.execSQL(
            "CREATE TABLE user_me (id VARCHAR PRIMARY KEY NOT NULL," +
                "selectedProfileId VARCHAR NOT NULL, " +
                "realm VARCHAR, " +
                "anonymous INTEGER NOT NULL, " +
                "username VARCHAR, " +
                "languages TEXT, " +
                "clientTranslationLanguageTags TEXT, " +
                "currentlyLocatedInEU INTEGER NOT NULL, " +
                "verifiedHomeTerritory VARCHAR, " +
                "currentLocationTerritory VARCHAR , " +
                "currentLocationSovereignTerritory VARCHAR, " +
                "firstName VARCHAR, " +
                "lastName VARCHAR)",
        )
    }
}
