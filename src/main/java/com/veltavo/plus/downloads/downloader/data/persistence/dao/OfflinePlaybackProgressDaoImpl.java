/*
 * Room-backed implementation of the offline playback progress DAO, running SQL against the
 * offline_playback_progress table of the database it is given. Each delete method borrows a shared
 * pre-compiled statement, binds one id and runs it inside a transaction via
 * CoroutinesRoom.execute, so callers suspend instead of blocking. The read method binds the user
 * and profile ids once and returns a Flow that Room re-queries whenever that table changes,
 * mapping each cursor row into a ProgressEntity. All three methods share the one database
 * reference.
 */
package com.veltavo.plus.downloads.downloader.data.persistence.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltavo.plus.downloads.downloader.data.persistence.entities.ProgressEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class OfflinePlaybackProgressDaoImpl implements OfflinePlaybackProgressDao {
    /**
     * Database that every statement and query here runs against; it also supplies the transaction
     * calls the deletes use.
     */
    public final RoomDatabase __db;
    /**
     * Reusable compiled DELETE keyed on assetId; each acquire must be matched by a release so the
     * statement can be handed out again.
     */
    public final SharedSQLiteStatement deleteByAssetStatement;
    /**
     * Reusable compiled DELETE keyed on profileId; each acquire must be matched by a release, as
     * with the asset statement.
     */
    public final SharedSQLiteStatement deleteByProfileStatement;

    public OfflinePlaybackProgressDaoImpl(RoomDatabase database) {
        this.__db = database;
        new EntityInsertionAdapter<ProgressEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `offline_playback_progress` (`userId`,`profileId`,`assetId`,`progress`,`timestamp`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProgressEntity progressEntity) {
                if (progressEntity.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, progressEntity.getUserId());
                }
                if (progressEntity.getProfileId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, progressEntity.getProfileId());
                }
                if (progressEntity.getAssetId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, progressEntity.getAssetId());
                }
                statement.bindLong(4, progressEntity.getProgress());
                statement.bindLong(5, progressEntity.getTimestamp());
            }
        };
        this.deleteByProfileStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM offline_playback_progress WHERE profileId = ?";
            }
        };
        this.deleteByAssetStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM offline_playback_progress WHERE assetId = ?";
            }
        };
    }

    @Override
    public Object deleteByProfileId(final String profileId, Continuation<? super Unit> continuation) {
        // Passing true makes Room run the callable as a transaction on its own executor; the Unit
        // it returns completes the continuation.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = OfflinePlaybackProgressDaoImpl.this.deleteByProfileStatement.acquire();
                String id = profileId;
                // A null id binds SQL NULL, and because NULL = NULL is never true in SQL, such a
                // call deletes no rows.
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                // The transaction starts after binding. If executeUpdateDelete throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
                OfflinePlaybackProgressDaoImpl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    OfflinePlaybackProgressDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Running in finally means the transaction ends and the statement returns to
                    // its pool on every path, including exceptions.
                    OfflinePlaybackProgressDaoImpl.this.__db.endTransaction();
                    OfflinePlaybackProgressDaoImpl.this.deleteByProfileStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByAssetId(final String assetId, Continuation<? super Unit> continuation) {
        // Follows the same steps as deleteByProfileId with the assetId statement, so it removes
        // the rows for one asset across all users and profiles.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = OfflinePlaybackProgressDaoImpl.this.deleteByAssetStatement.acquire();
                String id = assetId;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                OfflinePlaybackProgressDaoImpl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    OfflinePlaybackProgressDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfflinePlaybackProgressDaoImpl.this.__db.endTransaction();
                    OfflinePlaybackProgressDaoImpl.this.deleteByAssetStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<ProgressEntity>> getProgressByUserAndProfile(String userId, String profileId) {
        // The query is taken from Room's pool with two argument slots; it is bound once here and
        // reused on every re-run of the flow.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM offline_playback_progress WHERE userId = ? AND profileId = ?", 2);
        // A null id binds SQL NULL, which makes the equality filter match nothing, so the flow
        // emits empty lists.
        if (userId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userId);
        }
        if (profileId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, profileId);
        }
        // False runs the read without a transaction. The table array tells Room what to watch, so
        // any change to offline_playback_progress re-runs call and emits a fresh list.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"offline_playback_progress"}, new Callable<List<ProgressEntity>>() {
            @Override
            public List<ProgressEntity> call() throws Exception {
                String rowUserId;
                String rowProfileId;
                String rowAssetId;
                // False skips copying the cursor, and null means the read has no cancellation
                // signal.
                Cursor cursor = DBUtil.query(OfflinePlaybackProgressDaoImpl.this.__db, query, false, null);
                try {
                    // Column indices are looked up by name once before the loop; if a column is
                    // missing, this throws rather than reading the wrong field.
                    int indexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                    int indexOfProfileId = CursorUtil.getColumnIndexOrThrow(cursor, "profileId");
                    int indexOfAssetId = CursorUtil.getColumnIndexOrThrow(cursor, "assetId");
                    int indexOfProgress = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    int indexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    // The list is presized to the row count; with no matching rows it comes back
                    // empty, never null.
                    ArrayList entities = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        if (cursor.isNull(indexOfUserId)) {
                            rowUserId = null;
                        } else {
                            rowUserId = cursor.getString(indexOfUserId);
                        }
                        if (cursor.isNull(indexOfProfileId)) {
                            rowProfileId = null;
                        } else {
                            rowProfileId = cursor.getString(indexOfProfileId);
                        }
                        if (cursor.isNull(indexOfAssetId)) {
                            rowAssetId = null;
                        } else {
                            rowAssetId = cursor.getString(indexOfAssetId);
                        }
                        // Progress and timestamp are read as longs with no null check, and
                        // arguments follow the constructor order userId, profileId, assetId,
                        // progress, timestamp.
                        entities.add(new ProgressEntity(rowUserId, rowProfileId, rowAssetId, cursor.getLong(indexOfProgress), cursor.getLong(indexOfTimestamp)));
                    }
                    return entities;
                } finally {
                    // Closing in finally frees the cursor even when mapping a row throws.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * No type converters are needed, since every column maps straight to a String or a long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
