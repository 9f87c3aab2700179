/*
 * Room-backed implementation of EntitlementsDao over the user_entitlements table. Writes go
 * through an insertion adapter whose INSERT OR REPLACE statement binds all five entity columns, so
 * a row with an existing primaryKey is overwritten instead of failing. Reads select the row with
 * the highest primaryKey and map it back to an entity, or to null when the table is empty. Both
 * operations run through CoroutinesRoom.execute: the read as a non-transactional query with a
 * cancellation signal, the write inside an explicit transaction.
 */
package com.veltavo.plus.user.entitlements.data.daos;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltavo.plus.user.entitlements.data.persistence.enitites.UserEntitlementsSummaryEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EntitlementsDaoImpl implements EntitlementsDao {
    public final RoomDatabase database;
    /**
     * Built once in the constructor and shared by every insertEntitlements call.
     */
    public final EntityInsertionAdapter<UserEntitlementsSummaryEntity> insertionAdapter;

    public EntitlementsDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<UserEntitlementsSummaryEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `user_entitlements` (`primaryKey`,`hasActiveAcquiredCapabilities`,`hasExpiredAcquiredCapabilities`,`hasOfflineViewings`,`adStrategy`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserEntitlementsSummaryEntity userEntitlementsSummaryEntity) {
                statement.bindLong(1, userEntitlementsSummaryEntity.getPrimaryKey());
                // Booleans are stored as integers, 1 for true and 0 for false;
                // getLatestEntitlements reads any nonzero value back as true.
                statement.bindLong(2, userEntitlementsSummaryEntity.getHasActiveAcquiredCapabilities() ? 1 : 0);
                statement.bindLong(3, userEntitlementsSummaryEntity.getHasExpiredAcquiredCapabilities() ? 1 : 0);
                statement.bindLong(4, userEntitlementsSummaryEntity.getHasOfflineViewings() ? 1 : 0);
                // A null ad strategy is bound as SQL NULL rather than passed to bindString.
                if (userEntitlementsSummaryEntity.getAdStrategy() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, userEntitlementsSummaryEntity.getAdStrategy());
                }
            }
        };
        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM user_entitlements WHERE 1=1";
            }
        };
    }

    /**
     * Reports that this DAO needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getLatestEntitlements(Continuation<? super UserEntitlementsSummaryEntity> continuation) {
        // Descending order with LIMIT 1 picks the row with the largest primaryKey, so for stored
        // keys 3, 7 and 5 it returns key 7; the query binds 0 arguments.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_entitlements ORDER BY primaryKey DESC LIMIT 1", 0);
        // false runs the read outside a transaction, and the cancellation signal lets Room abort
        // the query when the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<UserEntitlementsSummaryEntity>() {
            @Override
            public UserEntitlementsSummaryEntity call() throws Exception {
                UserEntitlementsSummaryEntity userEntitlementsSummaryEntity;
                Cursor cursor = DBUtil.query(EntitlementsDaoImpl.this.database, query, false, null);
                try {
                    // Each column index is looked up by name and throws if the column is missing,
                    // so a schema mismatch fails before any row is read.
                    int primaryKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primaryKey");
                    int activeCapabilitiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasActiveAcquiredCapabilities");
                    int expiredCapabilitiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasExpiredAcquiredCapabilities");
                    int offlineViewingsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasOfflineViewings");
                    int adStrategyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adStrategy");
                    // On an empty table moveToFirst returns false, and the method yields null
                    // instead of an entity.
                    if (cursor.moveToFirst()) {
                        // Integer flag columns become booleans by comparing against zero, and a
                        // NULL adStrategy stays null instead of being read as a string.
                        userEntitlementsSummaryEntity = new UserEntitlementsSummaryEntity(cursor.getLong(primaryKeyIndex), cursor.getInt(activeCapabilitiesIndex) != 0, cursor.getInt(expiredCapabilitiesIndex) != 0, cursor.getInt(offlineViewingsIndex) != 0, cursor.isNull(adStrategyIndex) ? null : cursor.getString(adStrategyIndex));
                    } else {
                        userEntitlementsSummaryEntity = null;
                    }
                    return userEntitlementsSummaryEntity;
                } finally {
                    // Runs even when mapping throws, so the cursor is always closed and the query
                    // always released.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertEntitlements(final UserEntitlementsSummaryEntity userEntitlementsSummaryEntity, Continuation<? super Unit> continuation) {
        // true marks this as a write for CoroutinesRoom, and the callable also opens its own
        // transaction around the insert.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                EntitlementsDaoImpl.this.database.beginTransaction();
                try {
                    EntitlementsDaoImpl.this.insertionAdapter.insert(userEntitlementsSummaryEntity);
                    // Success must be marked before endTransaction for the insert to commit; if
                    // insert throws, this line is skipped and endTransaction rolls the change
                    // back.
                    EntitlementsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EntitlementsDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
