/*
 * Implements ErrorDao over an SQL table named errors, using androidx.room classes. The constructor
 * builds one insertion adapter and three e1 statement objects, each returning its SQL from d(),
 * and the write methods reuse them. Every write method calls __db.d() and then e(), does its work
 * inside try, calls F() only when that work completes, and calls j() in finally, so j() runs even
 * when the work throws. The two reads build their statement on each call and return what b1.a
 * gives for a Callable that reads a Cursor.
 */
package com.permutive.android.errorreporting.db;

import android.database.Cursor;

import androidx.room.a1;
import androidx.room.b1;
import androidx.room.e1;
import androidx.room.u;
import androidx.room.w0;
import androidx.sqlite.db.k;

import com.permutive.android.common.room.converters.DateConverter;
import com.permutive.android.errorreporting.db.model.ErrorEntity;

import io.reactivex.i;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class RoomErrorDao implements ErrorDao {
    /**
     * Passed to the adapter and to every statement object built in the constructor, and captured
     * by both read Callables.
     */
    public final w0 __db;

    /**
     * Built once in the constructor; insertError reuses it for every insert.
     */
    public final u<ErrorEntity> __insertionAdapterOfErrorEntity;

    /**
     * Each of the three objects below returns its SQL from d(). A write method gets a statement
     * from a(), binds it, runs E(), and passes it to f() at the end.
     */
    public final e1 __preparedStmtOfDeleteAll;

    public final e1 __preparedStmtOfDeleteBefore;

    public final e1 __preparedStmtOfMarkAsPublished;

    public RoomErrorDao(final w0 __db) {
        super();
        this.__db = __db;
        this.__insertionAdapterOfErrorEntity = new u<ErrorEntity>(__db) {
            @Override
            public String d() {
                // Values are bound in this column order, 1 for id through 11 for userAgent.
                // nullif(?, 0) stores NULL instead of an id of 0. OR ABORT makes a constraint
                // violation fail this statement with an error.
                return "INSERT OR ABORT INTO `errors` (`id`,`time`,`published`,`userId`,`domain`,`url`,`referrer`,`errorMessage`,`stackTrace`,`additionalDetails`,`userAgent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(final k stmt, final ErrorEntity value) {
                // Bound as it is; because of nullif in the SQL, an entity whose id is 0 gets NULL
                // in the id column.
                stmt.O0(1, value.getId());
                // Goes through DateConverter.toTimestamp, the same call that deleteBefore and
                // countSince apply to their cutoffs, so their time comparisons use values
                // converted the same way.
                stmt.O0(2, DateConverter.toTimestamp(value.getTime()));
                // published is stored as 1 or 0, the values that getUnpublishedErrors filters on
                // and markAsPublished sets; for example, false binds 0.
                final int _tmp_1 = value.getPublished() ? 1 : 0;
                stmt.O0(3, _tmp_1);
                // Each nullable string column, 4 to 11, gets Z0 when it is null and q with the
                // value otherwise, so every placeholder is bound in either case.
                if (value.getUserId() == null) {
                    stmt.Z0(4);
                } else {
                    stmt.q(4, value.getUserId());
                }
                if (value.getDomain() == null) {
                    stmt.Z0(5);
                } else {
                    stmt.q(5, value.getDomain());
                }
                if (value.getUrl() == null) {
                    stmt.Z0(6);
                } else {
                    stmt.q(6, value.getUrl());
                }
                if (value.getReferrer() == null) {
                    stmt.Z0(7);
                } else {
                    stmt.q(7, value.getReferrer());
                }
                if (value.getErrorMessage() == null) {
                    stmt.Z0(8);
                } else {
                    stmt.q(8, value.getErrorMessage());
                }
                if (value.getStackTrace() == null) {
                    stmt.Z0(9);
                } else {
                    stmt.q(9, value.getStackTrace());
                }
                if (value.getAdditionalDetails() == null) {
                    stmt.Z0(10);
                } else {
                    stmt.q(10, value.getAdditionalDetails());
                }
                if (value.getUserAgent() == null) {
                    stmt.Z0(11);
                } else {
                    stmt.q(11, value.getUserAgent());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new e1(__db) {
            @Override
            public String d() {
                // Has no WHERE clause, so it deletes every row; the surrounding newlines and
                // spaces have no effect on the SQL.
                final String _query = "\n" +
                        "        DELETE FROM errors\n" +
                        "    ";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteBefore = new e1(__db) {
            @Override
            public String d() {
                // Removes rows whose time is strictly before the cutoff. A row stamped exactly at
                // the cutoff stays, and countSince with the same cutoff still counts it.
                final String _query = "\n" +
                        "        DELETE FROM errors\n" +
                        "        WHERE id IN ( SELECT id\n" +
                        "                      FROM errors\n" +
                        "                      WHERE time < ?)\n" +
                        "    ";
                return _query;
            }
        };
        this.__preparedStmtOfMarkAsPublished = new e1(__db) {
            @Override
            public String d() {
                // Sets published to 1 for the row with the given id; if no row has that id,
                // nothing changes.
                final String _query = "\n" +
                        "        UPDATE errors SET published = 1\n" +
                        "        WHERE id = ?\n" +
                        "        ";
                return _query;
            }
        };
    }

    @Override
    public long insertError(final ErrorEntity events) {
        // If j(events) throws, F() is skipped, and the finally block still calls j().
        this.__db.d();
        this.__db.e();
        try {
            // The adapter's long result is returned only after F() has run.
            final long _result = this.__insertionAdapterOfErrorEntity.j(events);
            this.__db.F();
            return _result;
        } finally {
            this.__db.j();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.d();
        // The statement is obtained before e() and passed to f() in finally after j(), so f()
        // receives it even when E() throws.
        final k _stmt = this.__preparedStmtOfDeleteAll.a();
        this.__db.e();
        try {
            _stmt.E();
            this.__db.F();
        } finally {
            this.__db.j();
            this.__preparedStmtOfDeleteAll.f(_stmt);
        }
    }

    @Override
    public void deleteBefore(final Date cutoff) {
        this.__db.d();
        final k _stmt = this.__preparedStmtOfDeleteBefore.a();
        int _argIndex = 1;
        // cutoff is the only placeholder; it is bound at index 1 after the same DateConverter
        // conversion used for the stored time column.
        _stmt.O0(_argIndex, DateConverter.toTimestamp(cutoff));
        this.__db.e();
        try {
            _stmt.E();
            this.__db.F();
        } finally {
            this.__db.j();
            this.__preparedStmtOfDeleteBefore.f(_stmt);
        }
    }

    @Override
    public void markAsPublished(final long id) {
        this.__db.d();
        final k _stmt = this.__preparedStmtOfMarkAsPublished.a();
        int _argIndex = 1;
        // The id is the only placeholder. Calling this again for a row that is already published
        // leaves it at 1.
        _stmt.O0(_argIndex, id);
        this.__db.e();
        try {
            _stmt.E();
            this.__db.F();
        } finally {
            this.__db.j();
            this.__preparedStmtOfMarkAsPublished.f(_stmt);
        }
    }

    @Override
    public i<List<ErrorEntity>> getUnpublishedErrors() {
        // Selects every column of rows with published = 0, meaning rows inserted with published
        // false and not yet passed to markAsPublished.
        final String _sql = "\n" +
                "        SELECT * FROM errors\n" +
                "        WHERE published = 0\n" +
                "        ";
        // The second argument is 0 here and 1 in countSince, matching the number of ? in each SQL.
        final a1 _statement = a1.m(_sql, 0);
        // Passes true here but false in countSince, and only this Callable wraps its read in e(),
        // F() and j().
        return b1.a(this.__db, true, new String[]{"errors"}, new Callable<List<ErrorEntity>>() {
            @Override
            public List<ErrorEntity> call() throws Exception {
                __db.e();
                try {
                    // The cursor is closed in the inner finally before j() runs in the outer one,
                    // whether or not reading throws.
                    final Cursor _cursor = androidx.room.util.c.c(__db, _statement, false, null);
                    try {
                        // Column indexes are looked up by name once, before the loop, and reused
                        // for every row.
                        final int _cursorIndexOfId = androidx.room.util.b.e(_cursor, "id");
                        final int _cursorIndexOfTime = androidx.room.util.b.e(_cursor, "time");
                        final int _cursorIndexOfPublished = androidx.room.util.b.e(_cursor, "published");
                        final int _cursorIndexOfUserId = androidx.room.util.b.e(_cursor, "userId");
                        final int _cursorIndexOfDomain = androidx.room.util.b.e(_cursor, "domain");
                        final int _cursorIndexOfUrl = androidx.room.util.b.e(_cursor, "url");
                        final int _cursorIndexOfReferrer = androidx.room.util.b.e(_cursor, "referrer");
                        final int _cursorIndexOfErrorMessage = androidx.room.util.b.e(_cursor, "errorMessage");
                        final int _cursorIndexOfStackTrace = androidx.room.util.b.e(_cursor, "stackTrace");
                        final int _cursorIndexOfAdditionalDetails = androidx.room.util.b.e(_cursor, "additionalDetails");
                        final int _cursorIndexOfUserAgent = androidx.room.util.b.e(_cursor, "userAgent");
                        // Sized from the cursor's row count. With no rows the loop never runs and
                        // an empty list is returned, not null.
                        final List<ErrorEntity> _result = new ArrayList<ErrorEntity>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final ErrorEntity _item;
                            final long _tmpId;
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final Date _tmpTime;
                            // time is read as a long and turned into a Date by
                            // DateConverter.fromTimestamp.
                            _tmpTime = DateConverter.fromTimestamp(_cursor.getLong(_cursorIndexOfTime));
                            final boolean _tmpPublished;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfPublished);
                            // Any non-zero value reads as true, but the WHERE clause lets in only
                            // published = 0, so rows from this query come out false.
                            _tmpPublished = _tmp_1 != 0;
                            final String _tmpUserId;
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                            final String _tmpDomain;
                            _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                            final String _tmpUrl;
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                            final String _tmpReferrer;
                            _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
                            final String _tmpErrorMessage;
                            _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                            final String _tmpStackTrace;
                            _tmpStackTrace = _cursor.getString(_cursorIndexOfStackTrace);
                            final String _tmpAdditionalDetails;
                            _tmpAdditionalDetails = _cursor.getString(_cursorIndexOfAdditionalDetails);
                            final String _tmpUserAgent;
                            _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
                            // Arguments follow the table's column order, the same order the
                            // insertion adapter uses for binding.
                            _item = new ErrorEntity(_tmpId,_tmpTime,_tmpPublished,_tmpUserId,_tmpDomain,_tmpUrl,_tmpReferrer,_tmpErrorMessage,_tmpStackTrace,_tmpAdditionalDetails,_tmpUserAgent);
                            _result.add(_item);
                        }
                        // Reached only after every row has been read; an exception while reading
                        // skips it.
                        __db.F();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.j();
                }
            }

            @Override
            public void finalize() {
                // Runs when the garbage collector finalizes the Callable, so the statement is
                // released then rather than after each call().
                _statement.release();
            }
        });
    }

    @Override
    public i<Integer> countSince(final Date cutoff) {
        final String _sql = "\n" +
                "        SELECT count(*) FROM errors\n" +
                "        WHERE time >= ?\n" +
                "        ";
        final a1 _statement = a1.m(_sql, 1);
        int _argIndex = 1;
        // The cutoff is bound once, when countSince is called, so every call() of the Callable
        // uses that same value.
        _statement.O0(_argIndex, DateConverter.toTimestamp(cutoff));
        return b1.a(this.__db, false, new String[]{"errors"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = androidx.room.util.c.c(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // Returns null when there is no first row or column 0 is NULL, and the count
                    // otherwise. For example, stored times 5, 10 and 15 with cutoff 10 give 2,
                    // since 10 passes time >= ?.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releases the statement at finalization, as in getUnpublishedErrors.
                _statement.release();
            }
        });
    }
}
