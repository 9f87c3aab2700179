package com.veltavo.player.downloadmanager.infrastructure.database;

import androidx.room.RoomDatabase;

// Room database holding the downloaded assets and the download configuration.
public abstract class DownloadsDb extends RoomDatabase {}
