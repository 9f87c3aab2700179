/*
 * Stores and reads profile rows in the SQLite table `profile` through Room, mapping each
 * ProfileEntity to 21 columns and back. Writes go through an INSERT OR REPLACE adapter and two
 * reusable shared statements, each run inside a database transaction from a suspend call. Reads
 * repeat the same column-to-entity mapping in three places: the full list ordered by profileId, a
 * one-shot lookup of the row with isCurrent=1, and a Flow of that row. A column change therefore
 * has to be mirrored in the bind method and in every read. Two queries count the current rows and
 * give true only when exactly one exists, once as a suspend call and once as a Flow that re-runs
 * whenever the table changes.
 */
package com.veltavo.plus.profile.data.daos;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltavo.plus.data.converters.StringListConverter;
import com.veltavo.plus.profile.data.models.ContentRestrictionLevelEntity;
import com.veltavo.plus.profile.data.models.ProfileEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class ProfileDaoImpl implements ProfileDao {
    /**
     * Database handle shared by every query, statement and transaction in this class; it is also
     * the lock holder for beginTransaction/endTransaction.
     */
    private final RoomDatabase __db;
    /**
     * Writes whole ProfileEntity rows; its bind method fills placeholders 1 to 21 in the order of
     * the column list returned by createQuery.
     */
    private final EntityInsertionAdapter<ProfileEntity> __insertionAdapterOfProfileEntity;
    /**
     * Compiled once and reused: each caller must acquire it, execute, then release it so the next
     * caller can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Reused statement that rewrites isCurrent on every row from one bound profileId; it follows
     * the same acquire/release rule as the delete statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetCurrent;
    /**
     * One converter instance serves both the encode in bind and the decode in every read, so the
     * stored text format for languages is the same on both paths.
     */
    private final StringListConverter __stringListConverter = new StringListConverter();

    /**
     * Only builds the adapter and the two shared statements around the given database; no rows are
     * read or written until a DAO method runs.
     */
    public ProfileDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProfileEntity = new EntityInsertionAdapter<ProfileEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, ProfileEntity value) {
                Integer valueBoolean;
                Integer valueBoolean2;
                Integer valueBoolean3;
                if (value.getProfileId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getProfileId());
                }
                if (value.getProfileName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getProfileName());
                }
                if (value.getAvatarName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getAvatarName());
                }
                if (value.getAvatarImage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindBlob(4, value.getAvatarImage());
                }
                // Nullable Booleans map to three states: true binds 1, false binds 0, and null
                // binds SQL NULL instead of defaulting to 0, so the read side can restore null.
                Boolean isPreview = value.isPreview();
                if (isPreview == null) {
                    valueBoolean = null;
                } else {
                    valueBoolean = Integer.valueOf(isPreview.booleanValue() ? 1 : 0);
                }
                if (valueBoolean == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, (long) valueBoolean.intValue());
                }
                if (value.getAge() == null) {
                    statement.bindNull(6);
                } else {
                    // Nullable Integer fields are widened to long for bindLong; a null value binds
                    // NULL rather than 0.
                    statement.bindLong(6, (long) value.getAge().intValue());
                }
                Boolean ageRestricted = value.getAgeRestricted();
                if (ageRestricted == null) {
                    valueBoolean2 = null;
                } else {
                    valueBoolean2 = Integer.valueOf(ageRestricted.booleanValue() ? 1 : 0);
                }
                if (valueBoolean2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, (long) valueBoolean2.intValue());
                }
                if (value.getGender() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getGender());
                }
                if (value.getBandwidthPreference() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, (long) value.getBandwidthPreference().intValue());
                }
                if (value.getBirthYear() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, (long) value.getBirthYear().intValue());
                }
                if (value.getBirthMonth() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, (long) value.getBirthMonth().intValue());
                }
                if (value.getBirthDay() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, (long) value.getBirthDay().intValue());
                }
                if (value.getPreviewInstant() == null) {
                    statement.bindNull(13);
                } else {
                    // previewInstant is already a Long, so it is bound without widening; null
                    // stays NULL.
                    statement.bindLong(13, value.getPreviewInstant().longValue());
                }
                // The list is turned into one text value by the shared converter; if the converter
                // returns null, the column is stored as NULL.
                String encodeStringList = ProfileDaoImpl.this.__stringListConverter.encodeStringList(value.getLanguages());
                if (encodeStringList == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, encodeStringList);
                }
                // pinRestricted is a primitive boolean, so it is always written as 0 or 1 and
                // never NULL; the read side relies on this by calling getInt without a null check.
                statement.bindLong(15, value.getPinRestricted() ? 1 : 0);
                Boolean isDeletable = value.isDeletable();
                if (isDeletable == null) {
                    valueBoolean3 = null;
                } else {
                    valueBoolean3 = Integer.valueOf(isDeletable.booleanValue() ? 1 : 0);
                }
                if (valueBoolean3 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, (long) valueBoolean3.intValue());
                }
                // isCurrent is also primitive and always 0 or 1, which keeps the `isCurrent=1`
                // filters used by the read queries exact.
                statement.bindLong(17, value.isCurrent() ? 1 : 0);
                if (value.getUserId() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getUserId());
                }
                if (value.getAvatarImageUrl() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getAvatarImageUrl());
                }
                // The nested restriction level is flattened into two columns; a null object writes
                // NULL to both. An object whose name and description are both null also writes two
                // NULLs, and the reads turn that pair back into a null object, not an empty one.
                ContentRestrictionLevelEntity contentRestrictionLevel = value.getContentRestrictionLevel();
                if (contentRestrictionLevel != null) {
                    if (contentRestrictionLevel.getName() == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, contentRestrictionLevel.getName());
                    }
                    if (contentRestrictionLevel.getDescription() == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, contentRestrictionLevel.getDescription());
                    }
                } else {
                    statement.bindNull(20);
                    statement.bindNull(21);
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // INSERT OR REPLACE means a row that clashes with an existing key is replaced
                // instead of failing, so this one adapter serves both as insert and as update.
                return "INSERT OR REPLACE INTO `profile` (`profileId`,`profileName`,`avatarName`,`avatarImage`,`isPreview`,`age`,`ageRestricted`,`gender`,`bandwidthPreference`,`birthYear`,`birthMonth`,`birthDay`,`previewInstant`,`languages`,`pinRestricted`,`isDeletable`,`isCurrent`,`userId`,`avatarImageUrl`,`contentRestrictionLevel_name`,`contentRestrictionLevel_description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfSetCurrent = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Every row is rewritten: with profiles "a" and "b", binding "b" sets b to 1 and a
                // to 0. A NULL argument matches no row, because CASE compares with =, so every row
                // ends with isCurrent 0.
                return "UPDATE profile SET isCurrent = CASE profileId WHEN ? THEN 1 ELSE 0 END";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The always-true condition makes the statement remove every row in the table.
                return "DELETE FROM profile WHERE 1=1";
            }
        };
    }

    /**
     * Returns an empty list, so no converter class is named here; the string-list converter is the
     * instance held in a field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.veltavo.plus.profile.data.daos.ProfileDao
    public Object insertProfiles(final List<ProfileEntity> list, Continuation<? super Unit> continuation) {
        // Runs the interface's default replaceProfiles with this DAO inside Room's
        // withTransaction, so all of its steps commit together or roll back together if any one
        // throws.
        return RoomDatabaseKt.withTransaction(this.__db,
                continuation1 -> ProfileDao.DefaultImpls.replaceProfiles(ProfileDaoImpl.this, list, continuation1),
                continuation);
    }

    @Override // com.veltavo.plus.profile.data.daos.ProfileDao
    public Object getAllProfiles(Continuation<? super List<ProfileEntity>> continuation) {
        // The query has no arguments, so it is acquired with zero bind slots; rows come back
        // sorted by profileId.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM profile ORDER BY profileId", 0);
        // The false flag runs the read outside a transaction, and the cancellation signal lets the
        // query stop if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<ProfileEntity>>() {
            public List<ProfileEntity> call() throws Exception {
                Integer num;
                String str;
                Boolean bool;
                Boolean bool2;
                String str2;
                Integer num3;
                Long l;
                String str3;
                boolean z;
                Integer num4;
                Boolean bool3;
                String str4;
                String str5;
                Cursor query = DBUtil.query(ProfileDaoImpl.this.__db, acquire, false, null);
                try {
                    // Column positions are looked up once per query instead of once per row;
                    // getColumnIndexOrThrow throws if a column is missing, so a schema mismatch
                    // fails before any row is mapped.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "profileId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "profileName");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "avatarName");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "avatarImage");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "isPreview");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "age");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "ageRestricted");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "gender");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "bandwidthPreference");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "birthYear");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "birthMonth");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "birthDay");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "previewInstant");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "languages");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "pinRestricted");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "isDeletable");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "isCurrent");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "userId");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "avatarImageUrl");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "contentRestrictionLevel_name");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "contentRestrictionLevel_description");
                    // Sized from the row count up front; an empty table yields an empty list,
                    // never null.
                    List<ProfileEntity> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        byte[] blob = query.isNull(columnIndexOrThrow4) ? null : query.getBlob(columnIndexOrThrow4);
                        // isPreview goes through a nullable Integer so NULL becomes a null
                        // Boolean, while any nonzero value reads as true: a stored 1 becomes true
                        // and 0 becomes false.
                        if (query.isNull(columnIndexOrThrow5)) {
                            num = null;
                        } else {
                            num = Integer.valueOf(query.getInt(columnIndexOrThrow5));
                        }
                        if (num == null) {
                            // str, str2 and str3 carry profileId, profileName and avatarName
                            // forward to the constructor call; they are filled in both branches so
                            // each one holds this row's value.
                            str = string;
                            bool = null;
                        } else {
                            bool = Boolean.valueOf(num.intValue() != 0);
                            str = string;
                        }
                        Integer valueOf = query.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow6));
                        if (query.isNull(columnIndexOrThrow7)) {
                            str2 = string2;
                            bool2 = null;
                        } else {
                            boolean z2 = true;
                            // ageRestricted uses the same rule: NULL becomes null, 0 becomes
                            // false, anything else becomes true.
                            if (query.getInt(columnIndexOrThrow7) == 0) {
                                z2 = false;
                            }
                            bool2 = Boolean.valueOf(z2);
                            str2 = string2;
                        }
                        String string4 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        Integer valueOf2 = query.isNull(columnIndexOrThrow9) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow9));
                        Integer valueOf3 = query.isNull(columnIndexOrThrow10) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow10));
                        Integer valueOf4 = query.isNull(columnIndexOrThrow11) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow11));
                        Integer valueOf5 = query.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow12));
                        if (query.isNull(columnIndexOrThrow13)) {
                            num3 = valueOf;
                            l = null;
                        } else {
                            num3 = valueOf;
                            l = Long.valueOf(query.getLong(columnIndexOrThrow13));
                        }
                        if (query.isNull(columnIndexOrThrow14)) {
                            str3 = string3;
                            // z is reset to false on every row before pinRestricted is read,
                            // because the variable lives outside the loop and would otherwise keep
                            // true from an earlier row.
                            z = false;
                            str5 = null;
                        } else {
                            str3 = string3;
                            z = false;
                            str5 = query.getString(columnIndexOrThrow14);
                        }
                        // Decoding runs even when the column is NULL; in that case the converter
                        // receives null and its result is passed on as it is.
                        List<String> decodeStringList = ProfileDaoImpl.this.__stringListConverter.decodeStringList(str5);
                        // pinRestricted is read without a null check, since the insert adapter
                        // always stores 0 or 1 in this column.
                        if (query.getInt(columnIndexOrThrow15) != 0) {
                            z = true;
                        }
                        if (query.isNull(columnIndexOrThrow16)) {
                            num4 = null;
                        } else {
                            num4 = Integer.valueOf(query.getInt(columnIndexOrThrow16));
                        }
                        if (num4 == null) {
                            bool3 = null;
                        } else {
                            bool3 = Boolean.valueOf(num4.intValue() != 0);
                        }
                        // isCurrent is rebuilt as a primitive boolean for each row, starting from
                        // true and cleared when the stored value is 0.
                        boolean z3 = true;
                        if (query.getInt(columnIndexOrThrow17) == 0) {
                            z3 = false;
                        }
                        if (query.isNull(columnIndexOrThrow18)) {
                            str4 = null;
                        } else {
                            str4 = query.getString(columnIndexOrThrow18);
                        }
                        String string5 = query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19);
                        // The embedded object is null only when both columns are NULL: name "X"
                        // with a NULL description becomes an entity holding "X" and null, while
                        // NULL and NULL becomes no object.
                        ContentRestrictionLevelEntity contentRestrictionLevelEntity = (query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21)) ? null : new ContentRestrictionLevelEntity(query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20), query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21));
                        // The constructor order differs from the column order: the restriction
                        // level comes before isCurrent, userId and avatarImageUrl here, while its
                        // columns are last in the table, so arguments must be matched by meaning,
                        // not by position.
                        ProfileEntity profileEntity = new ProfileEntity(str, str2, str3, blob, bool, num3, bool2, string4, valueOf2, valueOf3, valueOf4, valueOf5, l, decodeStringList, z, bool3, contentRestrictionLevelEntity, z3, str4, string5);
                        arrayList.add(profileEntity);
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed and the query released even when mapping throws; this
                    // query is built for one call, so releasing it here is correct.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // com.veltavo.plus.profile.data.daos.ProfileDao
    public Flow<ProfileEntity> observeProfiles() {
        // One query object is shared by every emission of the Flow, so it is not released after
        // each run.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM profile WHERE isCurrent=1", 0);
        // Room re-runs call whenever the `profile` table is invalidated by a write, so every
        // insert, update or delete causes a fresh read and emission.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"profile"}, new Callable<ProfileEntity>() {
            // The shared query is released only when this callable is finalized, since call can
            // run many times over the Flow's life.
            public void finalize() {
                acquire.release();
            }

            public ProfileEntity call() throws Exception {
                Integer num;
                boolean z;
                Boolean bool;
                Boolean bool2;
                boolean z2;
                // Each emission opens its own cursor on the shared query; the cursor is closed at
                // the end of call, but the query stays acquired.
                Cursor query = DBUtil.query(ProfileDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "profileId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "profileName");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "avatarName");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "avatarImage");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "isPreview");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "age");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "ageRestricted");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "gender");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "bandwidthPreference");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "birthYear");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "birthMonth");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "birthDay");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "previewInstant");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "languages");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "pinRestricted");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "isDeletable");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "isCurrent");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "userId");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "avatarImageUrl");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "contentRestrictionLevel_name");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "contentRestrictionLevel_description");
                    ProfileEntity profileEntity = null;
                    // Only the first matching row is mapped; the query has no ORDER BY, so if
                    // several rows have isCurrent=1 the one returned is not defined.
                    if (query.moveToFirst()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        byte[] blob = query.isNull(columnIndexOrThrow4) ? null : query.getBlob(columnIndexOrThrow4);
                        if (query.isNull(columnIndexOrThrow5)) {
                            num = null;
                        } else {
                            num = Integer.valueOf(query.getInt(columnIndexOrThrow5));
                        }
                        Boolean bool3 = num == null ? null : Boolean.valueOf(num.intValue() != 0);
                        Integer valueOf = query.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow6));
                        Boolean bool4 = query.isNull(columnIndexOrThrow7) ? null : Boolean.valueOf(query.getInt(columnIndexOrThrow7) != 0);
                        String string4 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        Integer valueOf2 = query.isNull(columnIndexOrThrow9) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow9));
                        Integer valueOf3 = query.isNull(columnIndexOrThrow10) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow10));
                        Integer valueOf4 = query.isNull(columnIndexOrThrow11) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow11));
                        Integer valueOf5 = query.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow12));
                        Long valueOf6 = query.isNull(columnIndexOrThrow13) ? null : Long.valueOf(query.getLong(columnIndexOrThrow13));
                        String string5 = query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14);
                        List<String> decodeStringList = ProfileDaoImpl.this.__stringListConverter.decodeStringList(string5);
                        if (query.getInt(columnIndexOrThrow15) != 0) {
                            z = true;
                        } else {
                            z = false;
                        }
                        Integer valueOf7 = query.isNull(columnIndexOrThrow16) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow16));
                        // isDeletable follows the nullable Boolean rule: NULL stays null, 0 is
                        // false and any other value is true.
                        if (valueOf7 == null) {
                            bool = null;
                        } else {
                            bool = Boolean.valueOf(valueOf7.intValue() != 0);
                        }
                        // isCurrent is always 1 here because of the WHERE clause, but it is still
                        // read from the row rather than assumed.
                        if (query.getInt(columnIndexOrThrow17) != 0) {
                            bool2 = bool;
                            z2 = true;
                        } else {
                            bool2 = bool;
                            z2 = false;
                        }
                        String string6 = query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18);
                        String string7 = query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19);
                        ContentRestrictionLevelEntity contentRestrictionLevelEntity = (query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21)) ? null : new ContentRestrictionLevelEntity(query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20), query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21));
                        profileEntity = new ProfileEntity(string, string2, string3, blob, bool3, valueOf, bool4, string4, valueOf2, valueOf3, valueOf4, valueOf5, valueOf6, decodeStringList, z, bool2, contentRestrictionLevelEntity, z2, string6, string7);
                    }
                    // With no current row the Flow emits null rather than skipping the emission.
                    return profileEntity;
                } finally {
                    // Only the cursor is closed here; releasing the query in this block would
                    // break the next emission.
                    query.close();
                }
            }
        });
    }

    @Override // com.veltavo.plus.profile.data.daos.ProfileDao
    public Flow<Boolean> observeHasProfiles() {
        // COUNT over the filtered rows gives 0, 1 or more, and the comparison turns that into 1
        // only for exactly one row: with two current rows the count is 2 and the result is false.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(isCurrent)=1 FROM profile WHERE isCurrent=1", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"profile"}, new Callable<Boolean>() {
            public void finalize() {
                acquire.release();
            }

            public Boolean call() throws Exception {
                Integer num;
                Cursor query = DBUtil.query(ProfileDaoImpl.this.__db, acquire, false, null);
                try {
                    Boolean bool = null;
                    // An aggregate query always yields one row and the comparison is never NULL,
                    // so in practice the result is true or false; the null branch only covers an
                    // empty cursor or a NULL value.
                    if (query.moveToFirst()) {
                        if (query.isNull(0)) {
                            num = null;
                        } else {
                            num = Integer.valueOf(query.getInt(0));
                        }
                        if (num != null) {
                            bool = Boolean.valueOf(num.intValue() != 0);
                        }
                    }
                    return bool;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override // com.veltavo.plus.profile.data.daos.ProfileDao
    public Object hasProfiles(Continuation<? super Boolean> continuation) {
        // Same query as the Flow version but acquired for a single call, so it is released in the
        // finally block below.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(isCurrent)=1 FROM profile WHERE isCurrent=1", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Boolean>() {
            public Boolean call() throws Exception {
                Integer num;
                Cursor query = DBUtil.query(ProfileDaoImpl.this.__db, acquire, false, null);
                try {
                    Boolean bool = null;
                    // Result column 0 holds the comparison, so a nonzero value means exactly one
                    // current profile.
                    if (query.moveToFirst()) {
                        if (query.isNull(0)) {
                            num = null;
                        } else {
                            num = Integer.valueOf(query.getInt(0));
                        }
                        if (num != null) {
                            bool = Boolean.valueOf(num.intValue() != 0);
                        }
                    }
                    return bool;
                } finally {
                    query.close();
                    // Released together with the cursor because no later call reuses this query.
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // com.veltavo.plus.profile.data.daos.ProfileDao
    public Object getActiveProfile(Continuation<? super ProfileEntity> continuation) {
        // One-shot form of the current-profile read: the mapping matches the Flow version, but the
        // query is released after this single run.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM profile WHERE isCurrent=1", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<ProfileEntity>() {
            public ProfileEntity call() throws Exception {
                Integer num;
                boolean z;
                Boolean bool;
                Boolean bool2;
                boolean z2;
                Cursor query = DBUtil.query(ProfileDaoImpl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "profileId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "profileName");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "avatarName");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "avatarImage");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "isPreview");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "age");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "ageRestricted");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "gender");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "bandwidthPreference");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "birthYear");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "birthMonth");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "birthDay");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "previewInstant");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "languages");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "pinRestricted");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "isDeletable");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "isCurrent");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "userId");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "avatarImageUrl");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "contentRestrictionLevel_name");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "contentRestrictionLevel_description");
                    ProfileEntity profileEntity = null;
                    // Only the first current row is mapped; with no current row the method returns
                    // null.
                    if (query.moveToFirst()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        byte[] blob = query.isNull(columnIndexOrThrow4) ? null : query.getBlob(columnIndexOrThrow4);
                        if (query.isNull(columnIndexOrThrow5)) {
                            num = null;
                        } else {
                            num = Integer.valueOf(query.getInt(columnIndexOrThrow5));
                        }
                        Boolean bool3 = num == null ? null : Boolean.valueOf(num.intValue() != 0);
                        Integer valueOf = query.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow6));
                        Boolean bool4 = query.isNull(columnIndexOrThrow7) ? null : Boolean.valueOf(query.getInt(columnIndexOrThrow7) != 0);
                        String string4 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        Integer valueOf2 = query.isNull(columnIndexOrThrow9) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow9));
                        Integer valueOf3 = query.isNull(columnIndexOrThrow10) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow10));
                        Integer valueOf4 = query.isNull(columnIndexOrThrow11) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow11));
                        Integer valueOf5 = query.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow12));
                        Long valueOf6 = query.isNull(columnIndexOrThrow13) ? null : Long.valueOf(query.getLong(columnIndexOrThrow13));
                        String string5 = query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14);
                        List<String> decodeStringList = ProfileDaoImpl.this.__stringListConverter.decodeStringList(string5);
                        if (query.getInt(columnIndexOrThrow15) != 0) {
                            z = true;
                        } else {
                            z = false;
                        }
                        Integer valueOf7 = query.isNull(columnIndexOrThrow16) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow16));
                        if (valueOf7 == null) {
                            bool = null;
                        } else {
                            bool = Boolean.valueOf(valueOf7.intValue() != 0);
                        }
                        if (query.getInt(columnIndexOrThrow17) != 0) {
                            bool2 = bool;
                            z2 = true;
                        } else {
                            bool2 = bool;
                            z2 = false;
                        }
                        String string6 = query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18);
                        String string7 = query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19);
                        ContentRestrictionLevelEntity contentRestrictionLevelEntity = (query.isNull(columnIndexOrThrow20) && query.isNull(columnIndexOrThrow21)) ? null : new ContentRestrictionLevelEntity(query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20), query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21));
                        profileEntity = new ProfileEntity(string, string2, string3, blob, bool3, valueOf, bool4, string4, valueOf2, valueOf3, valueOf4, valueOf5, valueOf6, decodeStringList, z, bool2, contentRestrictionLevelEntity, z2, string6, string7);
                    }
                    // The caller gets null, not an exception, when no profile is marked current.
                    return profileEntity;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // com.veltavo.plus.profile.data.daos.ProfileDao
    public Object deleteProfileById(final String profileId, Continuation<? super Unit> continuation) {
        // The true flag makes Room run this write through its transaction path, so it does not
        // interleave with other writes on the same database.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = ProfileDaoImpl.this.__preparedStmtOfSetCurrent.acquire();
                String str = profileId;
                // A null id is bound as SQL NULL; because CASE compares with =, a NULL never
                // matches, so the update sets isCurrent to 0 on every row.
                if (str == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str);
                }
                // The statement is bound before the transaction opens; the transaction then wraps
                // only the execution.
                ProfileDaoImpl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    // Without this mark, endTransaction would roll back the update.
                    ProfileDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ProfileDaoImpl.this.__db.endTransaction();
                    // endTransaction runs before the statement is released, and both run even if
                    // the update throws, so the shared statement is always returned for reuse.
                    ProfileDaoImpl.this.__preparedStmtOfSetCurrent.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.veltavo.plus.profile.data.daos.ProfileDao
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                // The delete statement takes no arguments, so it is executed right after acquire.
                SupportSQLiteStatement acquire = ProfileDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                ProfileDaoImpl.this.__db.beginTransaction();
                try {
                    // Removes every row; the changed-row count it returns is not used.
                    acquire.executeUpdateDelete();
                    ProfileDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ProfileDaoImpl.this.__db.endTransaction();
                    // Returned in finally so a failed delete does not leave the shared statement
                    // held.
                    ProfileDaoImpl.this.__preparedStmtOfDeleteAll.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.veltavo.plus.profile.data.daos.ProfileDao
    public Object updateProfiles(final List<ProfileEntity> list, Continuation<? super Unit> continuation) {
        // Runs on Room's write path, and the explicit transaction below makes the whole list land
        // as one commit.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                ProfileDaoImpl.this.__db.beginTransaction();
                try {
                    // Each entity goes through INSERT OR REPLACE, so a row whose key already
                    // exists is replaced; if any insert throws, no row from the list is kept.
                    ProfileDaoImpl.this.__insertionAdapterOfProfileEntity.insert(list);
                    ProfileDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Ends the transaction whether or not the insert succeeded; the changes are
                    // committed only if setTransactionSuccessful was reached.
                    ProfileDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
