/*
 * Declares the app's Room database with one abstract DAO property for each feature's tables, and a
 * synchronized factory that opens the file with four step-by-step migrations covering versions 1
 * to 5. When no migration path covers an upgrade, the database is rebuilt with its data wiped
 * instead of the upgrade failing.
 */
package com.veltavo.plus.data.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.veltavo.plus.config.data.persistence.daos.ConfigDao
import com.veltavo.plus.data.database.migrations.migration1To2
import com.veltavo.plus.data.database.migrations.migration2To3
import com.veltavo.plus.data.database.migrations.migration3To4
import com.veltavo.plus.data.database.migrations.migration4To5
import com.veltavo.plus.downloads.downloader.data.persistence.dao.OfflinePlaybackProgressDao
import com.veltavo.plus.navigation.data.persistence.daos.NavigationDataDao
import com.veltavo.plus.profile.data.daos.ProfileDao
import com.veltavo.plus.user.entitlements.data.daos.EntitlementsDao
import com.veltavo.plus.user.me.data.daos.UserMeDao
import com.veltavo.plus.user.playerattributes.data.daos.UserPlayerAttributesDao

/**
 * Room database of the app; [getDatabase] creates it once and then reuses the same instance.
 */
abstract class DiscoveryPlusDatabase : RoomDatabase() {

    abstract val configDao: ConfigDao

    abstract val navigationDao: NavigationDataDao

    abstract val meDao: UserMeDao

    abstract val profileDao: ProfileDao

    abstract val playerAttributesDao: UserPlayerAttributesDao

    abstract val entitlementsDao: EntitlementsDao

    abstract val downloadDao: OfflinePlaybackProgressDao

    companion object {

        /**
         * Only read and assigned inside the synchronized getDatabase, so two threads cannot each
         * build their own database.
         */
        private var instance: DiscoveryPlusDatabase? = null

        /**
         * The context is used only on the first call. Later calls return the stored instance
         * whatever context they pass.
         */
        @Synchronized
        fun getDatabase(context: Context): DiscoveryPlusDatabase {
            return instance ?: run {
                Room
                    .databaseBuilder(
                        context,
                        DiscoveryPlusDatabase::class.java,
                        "discover_plus.com",
                    )
                    .addMigrations(migration1To2, migration2To3, migration3To4, migration4To5)
                    .fallbackToDestructiveMigration()
                    .build()
                    .apply { instance = this }
            }
        }
    }
}
