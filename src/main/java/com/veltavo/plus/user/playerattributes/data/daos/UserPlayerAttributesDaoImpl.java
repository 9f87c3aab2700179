/*
 * Implements the player-attributes DAO for Room, running each operation as a suspending call
 * through CoroutinesRoom.execute against one RoomDatabase. Writes go inside an explicit
 * transaction, through either a reusable insertion adapter or a shared DELETE statement. The read
 * builds one entity from the first row of a full-table query. Columns map one-to-one onto the
 * entity's five properties, and absent strings and the nullable Boolean flag are stored as SQL
 * NULL. All three operations share the database handle and the two statement helpers created in
 * the constructor.
 */
package com.veltavo.plus.user.playerattributes.data.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltavo.plus.user.playerattributes.data.models.UserPlayerAttributesEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UserPlayerAttributesDaoImpl implements UserPlayerAttributesDao {
    /**
     * Binds one entity per insert call, using the SQL and bind logic defined in the constructor.
     */
    public final EntityInsertionAdapter<UserPlayerAttributesEntity> __insertionAdapterOfUserPlayerAttributesEntity;
    /**
     * Holds one reusable DELETE statement; each acquire must be paired with a release so later
     * calls can reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final RoomDatabase __db;

    /**
     * Must complete before any operation runs, because all three methods rely on these two
     * helpers, which capture the same database instance.
     */
    public UserPlayerAttributesDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserPlayerAttributesEntity = new EntityInsertionAdapter<UserPlayerAttributesEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a write that clashes with an existing row on a unique or
                // primary key overwrite that row instead of failing.
                return "INSERT OR REPLACE INTO `user_player_attributes` (`id`,`audioLanguage`,`textLanguage`,`textKind`,`textVisible`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final UserPlayerAttributesEntity entity) {
                // Placeholders are 1-based and follow the column order in the SQL: 1 id, 2
                // audioLanguage, 3 textLanguage, 4 textKind, 5 textVisible; id is bound without a
                // null check.
                statement.bindLong(1, entity.getId());
                if (entity.getAudioLanguage() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getAudioLanguage());
                }
                if (entity.getTextLanguage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTextLanguage());
                }
                if (entity.getTextKind() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTextKind());
                }
                // The nullable flag is stored as 1/0, or NULL when unset.
                final Integer _tmp = entity.getTextVisible() == null ? null : entity.getTextVisible() ? 1 : 0;
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // WHERE 1=1 matches every row, so the statement empties the table.
                return "DELETE FROM user_player_attributes WHERE 1=1";
            }
        };
    }

    /**
     * Returns an empty list because every column is mapped by hand here, so Room needs no type
     * converters for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        // Passing true runs the callable in Room's transaction context; the callable also opens
        // its own transaction around the delete.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is taken before the transaction and given back in finally,
                // so it is released even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    // If this line is skipped because the delete threw, endTransaction rolls the
                    // delete back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getPlayerAttributes(final Continuation<? super UserPlayerAttributesEntity> continuation) {
        // There is no LIMIT, so the query reads every row, but only the first row is used.
        final String _sql = "SELECT * FROM user_player_attributes";
        // Takes zero bind arguments; the pooled query object is released in the finally block
        // after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Lets the running query be cancelled when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false marks this as a plain read, not run in a transaction context.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserPlayerAttributesEntity>() {
            @Override
            public UserPlayerAttributesEntity call() throws Exception {
                // The false and null arguments turn off cursor copying and pass no cancellation
                // signal into the query call itself.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so their order in the table does not matter;
                    // a missing column throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAudioLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "audioLanguage");
                    final int _cursorIndexOfTextLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "textLanguage");
                    final int _cursorIndexOfTextKind = CursorUtil.getColumnIndexOrThrow(_cursor, "textKind");
                    final int _cursorIndexOfTextVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "textVisible");
                    final UserPlayerAttributesEntity _result;
                    // An empty table yields null; with several rows, only the first in cursor
                    // order becomes the result.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpAudioLanguage;
                        // Each nullable string column maps SQL NULL to Java null instead of
                        // calling getString on it.
                        if (_cursor.isNull(_cursorIndexOfAudioLanguage)) {
                            _tmpAudioLanguage = null;
                        } else {
                            _tmpAudioLanguage = _cursor.getString(_cursorIndexOfAudioLanguage);
                        }
                        final String _tmpTextLanguage;
                        if (_cursor.isNull(_cursorIndexOfTextLanguage)) {
                            _tmpTextLanguage = null;
                        } else {
                            _tmpTextLanguage = _cursor.getString(_cursorIndexOfTextLanguage);
                        }
                        final String _tmpTextKind;
                        if (_cursor.isNull(_cursorIndexOfTextKind)) {
                            _tmpTextKind = null;
                        } else {
                            _tmpTextKind = _cursor.getString(_cursorIndexOfTextKind);
                        }
                        final Boolean _tmpTextVisible;
                        final Integer _tmp;
                        // Any nonzero integer reads as true, for example 1 or 2 become true and 0
                        // becomes false; SQL NULL stays null.
                        if (_cursor.isNull(_cursorIndexOfTextVisible)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfTextVisible);
                        }
                        if (_tmp == null) {
                            _tmpTextVisible = null;
                        } else {
                            _tmpTextVisible = _tmp != 0;
                        }
                        _result = new UserPlayerAttributesEntity(_tmpId, _tmpAudioLanguage, _tmpTextLanguage, _tmpTextKind, _tmpTextVisible);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor and the pooled statement are released even when mapping a row
                    // throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final UserPlayerAttributesEntity entity, final Continuation<? super Unit> continuation) {
        // Runs in Room's transaction context, with an explicit transaction inside that commits
        // only on success.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Binds the entity through bind() above and runs the OR REPLACE insert; an
                    // exception skips setTransactionSuccessful, so the write is rolled back.
                    __insertionAdapterOfUserPlayerAttributesEntity.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
