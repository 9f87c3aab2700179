package com.veltavo.plus.user.entitlements.data.daos;

import android.database.Cursor;

import androidx.room.a1;
import androidx.room.e1;
import androidx.room.o;
import androidx.room.u;
import androidx.room.w0;
import androidx.sqlite.db.k;

import com.veltavo.plus.user.entitlements.data.persistence.enitites.UserEntitlementsSummaryEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO over the user_entitlements table.
 */
public final class EntitlementsDaoImpl implements EntitlementsDao {
    public final w0 database;
    public final u<UserEntitlementsSummaryEntity> insertionAdapter;

    public EntitlementsDaoImpl(w0 roomDatabase) {
        this.database = roomDatabase;
        // INSERT OR REPLACE means a row with an existing primaryKey is overwritten, not
        // duplicated.
        this.insertionAdapter = new u<UserEntitlementsSummaryEntity>(roomDatabase) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `user_entitlements` (`primaryKey`,`hasActiveAcquiredCapabilities`,`hasExpiredAcquiredCapabilities`,`hasOfflineViewings`,`adStrategy`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void g(k statement, UserEntitlementsSummaryEntity userEntitlementsSummaryEntity) {
                statement.O0(1, userEntitlementsSummaryEntity.getPrimaryKey());
                // The three booleans are stored as 1 or 0, because SQLite has no boolean type.
                statement.O0(2, userEntitlementsSummaryEntity.getHasActiveAcquiredCapabilities() ? 1 : 0);
                statement.O0(3, userEntitlementsSummaryEntity.getHasExpiredAcquiredCapabilities() ? 1 : 0);
                statement.O0(4, userEntitlementsSummaryEntity.getHasOfflineViewings() ? 1 : 0);
                // A null adStrategy is bound as SQL NULL instead of a string.
                if (userEntitlementsSummaryEntity.getAdStrategy() == null) {
                    statement.Z0(5);
                } else {
                    statement.q(5, userEntitlementsSummaryEntity.getAdStrategy());
                }
            }
        };
        // Builds a delete-all statement but keeps no reference to it.
        new e1(roomDatabase) {
            @Override
            public String d() {
                return "DELETE FROM user_entitlements WHERE 1=1";
            }
        };
    }

    /**
     * No type converters are needed, since every column is a primitive or a string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getLatestEntitlements(Continuation<? super UserEntitlementsSummaryEntity> continuation) {
        final a1 query = a1.m("SELECT * FROM user_entitlements ORDER BY primaryKey DESC LIMIT 1", 0);
        // The read runs off the caller's thread with cancellation support and outside a
        // transaction.
        return o.b(this.database, false, androidx.room.util.c.a(), new Callable<UserEntitlementsSummaryEntity>() {
            @Override
            public UserEntitlementsSummaryEntity call() throws Exception {
                UserEntitlementsSummaryEntity userEntitlementsSummaryEntity;
                Cursor cursor = androidx.room.util.c.c(EntitlementsDaoImpl.this.database, query, false, null);
                try {
                    // Column indexes are looked up by name, so the order of columns in SELECT *
                    // does not matter.
                    int primaryKeyIndex = androidx.room.util.b.e(cursor, "primaryKey");
                    int activeCapabilitiesIndex = androidx.room.util.b.e(cursor, "hasActiveAcquiredCapabilities");
                    int expiredCapabilitiesIndex = androidx.room.util.b.e(cursor, "hasExpiredAcquiredCapabilities");
                    int offlineViewingsIndex = androidx.room.util.b.e(cursor, "hasOfflineViewings");
                    int adStrategyIndex = androidx.room.util.b.e(cursor, "adStrategy");
                    // An empty result gives null instead of throwing.
                    if (cursor.moveToFirst()) {
                        // Integer flags are decoded as nonzero meaning true, so stored 1 reads
                        // back as true.
                        userEntitlementsSummaryEntity = new UserEntitlementsSummaryEntity(cursor.getLong(primaryKeyIndex), cursor.getInt(activeCapabilitiesIndex) != 0, cursor.getInt(expiredCapabilitiesIndex) != 0, cursor.getInt(offlineViewingsIndex) != 0, cursor.isNull(adStrategyIndex) ? null : cursor.getString(adStrategyIndex));
                    } else {
                        userEntitlementsSummaryEntity = null;
                    }
                    return userEntitlementsSummaryEntity;
                } finally {
                    // The cursor is closed and the query released even when reading throws.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertEntitlements(final UserEntitlementsSummaryEntity userEntitlementsSummaryEntity, Continuation<? super Unit> continuation) {
        return o.c(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                EntitlementsDaoImpl.this.database.e();
                try {
                    EntitlementsDaoImpl.this.insertionAdapter.i(userEntitlementsSummaryEntity);
                    // Marks the transaction successful; without this, the end call in finally
                    // rolls it back.
                    EntitlementsDaoImpl.this.database.F();
                    return Unit.INSTANCE;
                } finally {
                    // Always ends the transaction; if the insert threw, its changes are discarded.
                    EntitlementsDaoImpl.this.database.j();
                }
            }
        }, continuation);
    }
}
