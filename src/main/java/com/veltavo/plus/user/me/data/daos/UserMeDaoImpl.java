/*
 * Room-backed access to the user_me table. Writes go through two statements built once in the
 * constructor, a shared INSERT OR REPLACE and a delete-all, while reads run plain SELECT queries
 * against the same RoomDatabase. Each suspending method hands a Callable to
 * CoroutinesRoom.execute: writes run inside a transaction, and reads carry a cancellation signal.
 * The two observe methods wrap their query in CoroutinesRoom.createFlow, so it re-runs whenever
 * user_me changes. The languages and clientTranslationLanguageTags lists are stored as single
 * strings through one StringListConverter, shared by the insert binding and the decoding in getMe.
 */
package com.veltavo.plus.user.me.data.daos;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import com.veltavo.plus.data.converters.StringListConverter;
import com.veltavo.plus.user.me.data.models.UserEntity;

public final class UserMeDaoImpl implements UserMeDao {
    /**
     * Reusable delete-all statement; every acquire must be paired with a release so the next clear
     * can reuse it.
     */
    public final SharedSQLiteStatement __deleteAdapterOfUserEntity;
    /**
     * Binds a UserEntity to the thirteen placeholders of the insert query; the binding order here
     * must match the column list in createQuery.
     */
    public final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;
    /**
     * One instance serves both directions, so encoding in bind and decoding in getMe must stay
     * symmetric for the list columns to round-trip.
     */
    public final StringListConverter __stringListConverter;
    public final RoomDatabase __db;

    public UserMeDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__stringListConverter = new StringListConverter();
        this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, UserEntity userEntity) {
                StringListConverter languagesConverter;
                StringListConverter tagsConverter;
                // Placeholders are 1-based and follow the column order in createQuery; null
                // strings bind NULL instead of reaching bindString.
                if (userEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, userEntity.getId());
                }
                if (userEntity.getSelectedProfileId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, userEntity.getSelectedProfileId());
                }
                if (userEntity.getRealm() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, userEntity.getRealm());
                }
                // Booleans are stored as integers, 1 for true and 0 for false; getMe reads any
                // nonzero value back as true.
                statement.bindLong(4, userEntity.getAnonymous() ? 1L : 0L);
                if (userEntity.getUsername() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, userEntity.getUsername());
                }
                languagesConverter = UserMeDaoImpl.this.__stringListConverter;
                // The list is flattened into one string column, and a null encoding is stored as
                // NULL; getMe decodes the value with the same converter.
                String encodedLanguages = languagesConverter.encodeStringList(userEntity.getLanguages());
                if (encodedLanguages == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, encodedLanguages);
                }
                tagsConverter = UserMeDaoImpl.this.__stringListConverter;
                String encodedTags = tagsConverter.encodeStringList(userEntity.getClientTranslationLanguageTags());
                if (encodedTags == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, encodedTags);
                }
                // Same 1/0 encoding as the anonymous flag in column 4.
                statement.bindLong(8, userEntity.getCurrentlyLocatedInEU() ? 1L : 0L);
                if (userEntity.getVerifiedHomeTerritory() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, userEntity.getVerifiedHomeTerritory());
                }
                if (userEntity.getCurrentLocationTerritory() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, userEntity.getCurrentLocationTerritory());
                }
                if (userEntity.getCurrentLocationSovereignTerritory() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, userEntity.getCurrentLocationSovereignTerritory());
                }
                if (userEntity.getFirstName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, userEntity.getFirstName());
                }
                if (userEntity.getLastName() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, userEntity.getLastName());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE makes an insert that conflicts on a unique key replace the existing
                // row, so insert also serves to update the stored user.
                return "INSERT OR REPLACE INTO `user_me` (`id`,`selectedProfileId`,`realm`,`anonymous`,`username`,`languages`,`clientTranslationLanguageTags`,`currentlyLocatedInEU`,`verifiedHomeTerritory`,`currentLocationTerritory`,`currentLocationSovereignTerritory`,`firstName`,`lastName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__deleteAdapterOfUserEntity = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // WHERE 1=1 matches every row, so clear empties the table.
                return "DELETE FROM user_me WHERE 1=1";
            }
        };
    }

    /**
     * Empty because the list converter is created in the constructor rather than supplied from
     * outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.veltavo.plus.user.me.data.daos.UserMeDao
    public Object clear(final Continuation<? super Unit> continuation) {
        // Runs as a write transaction through Room's executor and completes with Unit once every
        // user_me row is deleted.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                SupportSQLiteStatement acquire = UserMeDaoImpl.this.__deleteAdapterOfUserEntity.acquire();
                UserMeDaoImpl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    // Marking success before endTransaction commits the delete; if
                    // executeUpdateDelete throws, endTransaction runs without it and the delete is
                    // rolled back.
                    UserMeDaoImpl.this.__db.setTransactionSuccessful();
                    Unit unit = Unit.INSTANCE;
                    UserMeDaoImpl.this.__db.endTransaction();
                    UserMeDaoImpl.this.__deleteAdapterOfUserEntity.release(acquire);
                    return unit;
                } catch (Throwable e) {
                    UserMeDaoImpl.this.__db.endTransaction();
                    // The failure path still ends the transaction and returns the statement to its
                    // shared slot before rethrowing, so a failed clear leaves the next one usable.
                    UserMeDaoImpl.this.__deleteAdapterOfUserEntity.release(acquire);
                    throw e;
                }
            }
        }, continuation);
    }

    @Override // com.veltavo.plus.user.me.data.daos.UserMeDao
    public Object getMe(Continuation<? super UserEntity> continuation) {
        // The query takes zero bind arguments; the query object is released in the finally block
        // after the cursor closes.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM user_me", 0);
        // A read-only call with a cancellation signal, so a cancelled coroutine can stop the
        // query; it completes with the first row as a UserEntity, or null when the table is empty.
        return CoroutinesRoom.execute(this.__db, false, androidx.room.util.DBUtil.createCancellationSignal(), new Callable<UserEntity>() {
            @Override // java.util.concurrent.Callable
            public UserEntity call() {
                StringListConverter languagesConverter;
                StringListConverter tagsConverter;
                UserEntity userEntity = null;
                Cursor cursor = androidx.room.util.DBUtil.query(UserMeDaoImpl.this.__db, acquire, false, null);
                try {
                    // Columns are looked up by name, so a missing column throws instead of reading
                    // from the wrong index.
                    int indexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexOfSelectedProfileId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "selectedProfileId");
                    int indexOfRealm = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "realm");
                    int indexOfAnonymous = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "anonymous");
                    int indexOfUsername = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "username");
                    int indexOfLanguages = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "languages");
                    int indexOfTags = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "clientTranslationLanguageTags");
                    int indexOfCurrentlyLocatedInEU = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "currentlyLocatedInEU");
                    int indexOfVerifiedHomeTerritory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "verifiedHomeTerritory");
                    int indexOfCurrentLocationTerritory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "currentLocationTerritory");
                    int indexOfCurrentLocationSovereignTerritory = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "currentLocationSovereignTerritory");
                    int indexOfFirstName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
                    int indexOfLastName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
                    // Only the first row is read; with no rows, userEntity stays null and is
                    // returned as null.
                    if (cursor.moveToFirst()) {
                        String id = cursor.isNull(indexOfId) ? null : cursor.getString(indexOfId);
                        String selectedProfileId = cursor.isNull(indexOfSelectedProfileId) ? null : cursor.getString(indexOfSelectedProfileId);
                        String realm = cursor.isNull(indexOfRealm) ? null : cursor.getString(indexOfRealm);
                        boolean anonymous = cursor.getInt(indexOfAnonymous) != 0;
                        String username = cursor.isNull(indexOfUsername) ? null : cursor.getString(indexOfUsername);
                        String languagesValue = cursor.isNull(indexOfLanguages) ? null : cursor.getString(indexOfLanguages);
                        languagesConverter = UserMeDaoImpl.this.__stringListConverter;
                        // Decoding mirrors the encoding in bind, so a list stored there comes back
                        // as an equivalent list here.
                        List<String> languages = languagesConverter.decodeStringList(languagesValue);
                        String tagsValue = cursor.isNull(indexOfTags) ? null : cursor.getString(indexOfTags);
                        tagsConverter = UserMeDaoImpl.this.__stringListConverter;
                        // The argument order mirrors the insert columns: id, selectedProfileId,
                        // realm, anonymous, username, languages, tags, currentlyLocatedInEU, then
                        // the three territories and the two names.
                        userEntity = new UserEntity(id, selectedProfileId, realm, anonymous, username, languages, tagsConverter.decodeStringList(tagsValue), cursor.getInt(indexOfCurrentlyLocatedInEU) != 0, cursor.isNull(indexOfVerifiedHomeTerritory) ? null : cursor.getString(indexOfVerifiedHomeTerritory), cursor.isNull(indexOfCurrentLocationTerritory) ? null : cursor.getString(indexOfCurrentLocationTerritory), cursor.isNull(indexOfCurrentLocationSovereignTerritory) ? null : cursor.getString(indexOfCurrentLocationSovereignTerritory), cursor.isNull(indexOfFirstName) ? null : cursor.getString(indexOfFirstName), cursor.isNull(indexOfLastName) ? null : cursor.getString(indexOfLastName));
                    }
                    return userEntity;
                } finally {
                    // Both the cursor and the query object are released whether or not the row
                    // mapping throws.
                    cursor.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // com.veltavo.plus.user.me.data.daos.UserMeDao
    public Object insert(final UserEntity userEntity, Continuation<? super Unit> continuation) {
        // Inserts inside a write transaction; endTransaction in finally commits only if
        // setTransactionSuccessful was reached, otherwise the insert rolls back and the exception
        // propagates.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                UserMeDaoImpl.this.__db.beginTransaction();
                try {
                    UserMeDaoImpl.this.__insertionAdapterOfUserEntity.insert(userEntity);
                    UserMeDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserMeDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.veltavo.plus.user.me.data.daos.UserMeDao
    public Flow<String> observeId() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT id FROM user_me", 0);
        // Emits the first row's id and re-queries each time Room invalidates user_me; it emits
        // null when the table is empty or the id is NULL.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"user_me"}, new Callable<String>() {
            @Override // java.util.concurrent.Callable
            public String call() {
                Cursor cursor = androidx.room.util.DBUtil.query(UserMeDaoImpl.this.__db, acquire, false, null);
                try {
                    String str = null;
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            str = cursor.getString(0);
                        }
                    }
                    return str;
                } finally {
                    cursor.close();
                }
            }

            public void finalize() {
                acquire.release();
            }
        });
    }

    @Override // com.veltavo.plus.user.me.data.daos.UserMeDao
    public Object isAnonymous(Continuation<? super Boolean> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT anonymous FROM user_me LIMIT 1", 0);
        return CoroutinesRoom.execute(this.__db, false, androidx.room.util.DBUtil.createCancellationSignal(), new Callable<Boolean>() {
            @Override // java.util.concurrent.Callable
            public Boolean call() {
                Boolean bool;
                Cursor cursor = androidx.room.util.DBUtil.query(UserMeDaoImpl.this.__db, acquire, false, null);
                try {
                    Integer num = null;
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            num = Integer.valueOf(cursor.getInt(0));
                        }
                        // A stored 1 makes num 1 and bool true; a stored 0 makes bool false; a
                        // NULL leaves num null, so bool is null.
                        bool = num == null ? null : Boolean.valueOf(num.intValue() != 0);
                    } else {
                        bool = null;
                    }
                    return bool;
                } finally {
                    cursor.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // com.veltavo.plus.user.me.data.daos.UserMeDao
    public Flow<String> observeSelectedProfileId() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT selectedProfileId FROM user_me", 0);
        // Same shape as observeId: emits the first row's selectedProfileId, or null, and re-runs
        // on every change to user_me.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"user_me"}, new Callable<String>() {
            @Override // java.util.concurrent.Callable
            public String call() {
                Cursor cursor = androidx.room.util.DBUtil.query(UserMeDaoImpl.this.__db, acquire, false, null);
                try {
                    String str = null;
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            str = cursor.getString(0);
                        }
                    }
                    return str;
                } finally {
                    cursor.close();
                }
            }

            public void finalize() {
                acquire.release();
            }
        });
    }
}
