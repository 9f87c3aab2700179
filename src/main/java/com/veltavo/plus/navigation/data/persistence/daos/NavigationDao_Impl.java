/*
 * Stores and reads navigation items and their fallback items in two Room tables, navigation_items
 * and navigation_fallback_items. Each fallback row links to its parent through a navigationItemId
 * column that holds the parent's id. Writes go through two insertion adapters and two shared
 * DELETE statements that are built once in the constructor and reused on every call, and each
 * write runs inside a database transaction. Reads select every parent row, collect the parent ids
 * as keys of a map, fill that map from the fallback table through loadFallbackItems, and then pair
 * each parent with at most one fallback.
 */
package com.veltavo.plus.navigation.data.persistence.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veltavo.plus.navigation.data.persistence.models.NavigationEntity;
import com.veltavo.plus.navigation.data.persistence.models.NavigationFallbackEntity;
import com.veltavo.plus.navigation.data.persistence.models.NavigationWithFallbackItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NavigationDao_Impl implements NavigationDataDao {
    public final RoomDatabase database;
    /**
     * Writes NavigationEntity rows into navigation_items, the parent table, and is the first
     * insert in insertNavigationData.
     */
    public final EntityInsertionAdapter<NavigationEntity> fallbackInsertionAdapter;
    /**
     * Writes NavigationFallbackEntity rows into navigation_fallback_items, including the
     * navigationItemId column that ties each row to a parent id.
     */
    public final EntityInsertionAdapter<NavigationFallbackEntity> fallbackFallbackInsertionAdapter;
    /**
     * Reusable DELETE of every navigation_fallback_items row, acquired and released around each
     * deleteFallbackNavigationData call.
     */
    public final SharedSQLiteStatement clearFallbackQuery;
    /**
     * Reusable DELETE of every navigation_items row, used only by deleteNavigationData, so
     * fallback rows are left in place.
     */
    public final SharedSQLiteStatement clearItemsQuery;

    public NavigationDao_Impl(RoomDatabase database) {
        this.database = database;

        this.fallbackInsertionAdapter = new EntityInsertionAdapter<NavigationEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, NavigationEntity entry) {
                // Positions 1 to 11 follow the column list in createQuery, and a null field is
                // bound as SQL NULL rather than as a string.
                if (entry.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entry.getId());
                }

                if (entry.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entry.getName());
                }

                if (entry.getImage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entry.getImage());
                }

                if (entry.getAlias() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entry.getAlias());
                }

                if (entry.getTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entry.getTitle());
                }

                if (entry.getAccessibilityTitle() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entry.getAccessibilityTitle());
                }

                // Booleans are stored as integers, 1 for true and 0 for false, and
                // getStoredNavigationData reads any nonzero value back as true.
                statement.bindLong(7, entry.isLink() ? 1L : 0L);

                if (entry.getTemplate() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entry.getTemplate());
                }

                statement.bindLong(9, entry.getFeatureEnabled() ? 1L : 0L);

                if (entry.getDestinationPageUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entry.getDestinationPageUrl());
                }

                // The image bytes are stored as a BLOB, not as a string.
                if (entry.getImageBlob() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindBlob(11, entry.getImageBlob());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes with an existing one on a unique constraint
                // replaces it, so inserting the same items again does not fail.
                return
                    "INSERT OR REPLACE INTO `navigation_items` (`id`,`name`,`image`,`alias`,`title`,`accessibilityTitle`,`isLink`,`template`,`featureEnabled`,`destinationPageUrl`,`imageBlob`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };

        this.fallbackFallbackInsertionAdapter = new EntityInsertionAdapter<NavigationFallbackEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, NavigationFallbackEntity entry) {
                if (entry.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entry.getId());
                }

                if (entry.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entry.getName());
                }

                if (entry.getImage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entry.getImage());
                }

                if (entry.getAlias() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entry.getAlias());
                }

                if (entry.getTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entry.getTitle());
                }

                if (entry.getAccessibilityTitle() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entry.getAccessibilityTitle());
                }

                statement.bindLong(7, entry.isLink() ? 1L : 0L);

                if (entry.getTemplate() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entry.getTemplate());
                }

                statement.bindLong(9, entry.getFeatureEnabled() ? 1L : 0L);

                if (entry.getDestinationPageUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entry.getDestinationPageUrl());
                }

                if (entry.getImageBlob() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindBlob(11, entry.getImageBlob());
                }

                // Position 12 holds the parent's id, and loadFallbackItems matches fallbacks to
                // parents only through this column. A row stored with NULL here is never returned
                // by a read, because an IN test never matches NULL.
                if (entry.getNavigationItemId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entry.getNavigationItemId());
                }
            }

            @Override
            public String createQuery() {
                return
                    "INSERT OR REPLACE INTO `navigation_fallback_items` (`id`,`name`,`image`,`alias`,`title`,`accessibilityTitle`,`isLink`,`template`,`featureEnabled`,`destinationPageUrl`,`imageBlob`,`navigationItemId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };

        // acquire hands out a compiled statement and release returns it for reuse, so every
        // acquire needs a matching release.
        this.clearItemsQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM navigation_items";
            }
        };

        this.clearFallbackQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM navigation_fallback_items";
            }
        };
    }

    /**
     * Reports no type converters, since every column is bound and read directly as a string, an
     * integer or a blob.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // ------------------------------------------------------------------------
    // insertNavigationData(items, fallback)
    // ------------------------------------------------------------------------

    @Override
    public Object insertNavigationData(
        List<NavigationEntity> items,
        List<NavigationFallbackEntity> fallbackItems,
        Continuation<? super Unit> continuation
    ) {
        // Passing true runs the callable in Room's transaction context. The explicit begin and end
        // calls below wrap both inserts, so either both lists are stored or, on an exception,
        // neither is.
        return CoroutinesRoom.execute(
            database,
            true,
            new Callable<Unit>() {
                @Override
                public Unit call() throws Exception {
                    database.beginTransaction();

                    try {
                        // Parents are inserted before fallbacks. An exception in either insert
                        // skips setTransactionSuccessful, so endTransaction in the finally block
                        // rolls back both lists.
                        fallbackInsertionAdapter.insert(items);
                        fallbackFallbackInsertionAdapter.insert(fallbackItems);

                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        // Runs on success and on failure. If setTransactionSuccessful has not run,
                        // it discards every insert made since beginTransaction.
                        database.endTransaction();
                    }
                }
            },
            continuation
        );
    }

    // ------------------------------------------------------------------------
    // deleteNavigationData()
    // ------------------------------------------------------------------------

    @Override
    public Object deleteNavigationData(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(
            database,
            true,
            new Callable<Unit>() {
                @Override
                public Unit call() throws Exception {
                    // acquire comes before beginTransaction and release comes after endTransaction
                    // in the finally block, so the shared statement is returned even when the
                    // delete throws.
                    SupportSQLiteStatement statement = clearItemsQuery.acquire();

                    database.beginTransaction();

                    try {
                        // Removes every parent row and nothing from navigation_fallback_items, so
                        // emptying both tables also needs deleteFallbackNavigationData.
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                        clearItemsQuery.release(statement);
                    }
                }
            },
            continuation
        );
    }

    // ------------------------------------------------------------------------
    // replaceNavigationData(items, fallback)
    // ------------------------------------------------------------------------

    @Override
    public Object replaceNavigationData(
        List<NavigationEntity> items,
        List<NavigationFallbackEntity> fallbackItems,
        Continuation<? super Unit> continuation
    ) {
        // withTransaction opens one transaction and runs the suspending block inside it, so every
        // DAO call made by the delegated replacement commits or rolls back together.
        return RoomDatabaseKt.withTransaction(
            database,
            newContinuation -> insertItemsInternal(items, fallbackItems, newContinuation),
            continuation
        );
    }

    private Object insertItemsInternal(
        List<NavigationEntity> items,
        List<NavigationFallbackEntity> fallbackItems,
        Continuation<? super Unit> continuation
    ) {
        // Passes this DAO instance to the interface's DefaultImpls.replaceNavigationData, so any
        // DAO method that call uses dispatches to this instance inside the transaction opened by
        // replaceNavigationData.
        return DefaultImpls.replaceNavigationData(this, items, fallbackItems, continuation);
    }

    // ------------------------------------------------------------------------
    // deleteFallbackNavigationData()
    // ------------------------------------------------------------------------

    @Override
    public Object deleteFallbackNavigationData(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(
            database,
            true,
            new Callable<Unit>() {
                @Override
                public Unit call() throws Exception {
                    SupportSQLiteStatement statement = clearFallbackQuery.acquire();

                    database.beginTransaction();

                    try {
                        // Clears every fallback row and leaves navigation_items untouched, with
                        // acquire and release bracketing the transaction as in
                        // deleteNavigationData.
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                        clearFallbackQuery.release(statement);
                    }
                }
            },
            continuation
        );
    }

    // ------------------------------------------------------------------------
    // getStoredNavigationData()
    // ------------------------------------------------------------------------

    @Override
    public Object getStoredNavigationData(
        Continuation<? super List<NavigationWithFallbackItems>> continuation
    ) {
        // Zero bind arguments: the query selects every parent row without a filter, and fallbacks
        // are fetched separately by loadFallbackItems.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM navigation_items", 0);

        // Lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal signal = DBUtil.createCancellationSignal();

        // false means no transaction is opened here, so the parent select and the fallback selects
        // run as separate reads.
        return CoroutinesRoom.execute(
            database,
            false,
            signal,
            new Callable<List<NavigationWithFallbackItems>>() {
                @Override
                public List<NavigationWithFallbackItems> call() throws Exception {
                    Cursor cursor = DBUtil.query(database, statement, true, null);

                    try {
                        // Indices are looked up by name and throw when a column is missing, so a
                        // schema change that drops a column fails here instead of reading the
                        // wrong one.
                        int idColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int nameColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int imageColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                        int aliasColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alias");
                        int titleColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        int accessibilityTitleColIndex =
                            CursorUtil.getColumnIndexOrThrow(cursor, "accessibilityTitle");
                        int isLinkColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLink");
                        int templateColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "template");
                        int featureEnabledColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "featureEnabled");
                        int destinationPageUrlColIndex =
                            CursorUtil.getColumnIndexOrThrow(cursor, "destinationPageUrl");
                        int imageBlobColIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageBlob");

                        // Keys are parent ids and values start as null until loadFallbackItems
                        // fills them, so a parent with no fallback row keeps null.
                        HashMap<String, NavigationFallbackEntity> fallbackMap =
                            new HashMap<>();

                        // The first pass only collects ids. Duplicate ids collapse into one key,
                        // and a null id becomes the map's single null key.
                        while (cursor.moveToNext()) {
                            fallbackMap.put(
                                cursor.getString(idColIndex),
                                null
                            );
                        }

                        // Rewinds to before the first row so the second pass sees every row again.
                        // Without this, moveToNext would return false at once and the result would
                        // be empty.
                        cursor.moveToPosition(-1);

                        // Fills each key with its fallback, or leaves it null, before any parent
                        // is built, so the second pass only has to look values up.
                        loadFallbackItems(fallbackMap);

                        // The cursor's row count sizes the list, because each row adds exactly one
                        // result, including rows whose parent ends up null.
                        List<NavigationWithFallbackItems> result =
                            new ArrayList<>(cursor.getCount());

                        while (cursor.moveToNext()) {
                            NavigationEntity parent = null;

                            // A row whose columns are all NULL yields a null parent but still adds
                            // a result entry. Any other row is mapped column by column into a
                            // NavigationEntity.
                            if (cursor.isNull(idColIndex)
                                && cursor.isNull(nameColIndex)
                                && cursor.isNull(imageColIndex)
                                && cursor.isNull(aliasColIndex)
                                && cursor.isNull(titleColIndex)
                                && cursor.isNull(accessibilityTitleColIndex)
                                && cursor.isNull(isLinkColIndex)
                                && cursor.isNull(templateColIndex)
                                && cursor.isNull(featureEnabledColIndex)
                                && cursor.isNull(destinationPageUrlColIndex)
                                && cursor.isNull(imageBlobColIndex)) {

                                parent = null;
                            } else {
                                String id = cursor.isNull(idColIndex) ? null : cursor.getString(idColIndex);
                                String name = cursor.isNull(nameColIndex) ? null : cursor.getString(nameColIndex);
                                String image = cursor.isNull(imageColIndex) ? null : cursor.getString(imageColIndex);
                                String alias = cursor.isNull(aliasColIndex) ? null : cursor.getString(aliasColIndex);
                                String title = cursor.isNull(titleColIndex) ? null : cursor.getString(titleColIndex);
                                String accessibilityTitle =
                                    cursor.isNull(accessibilityTitleColIndex) ? null : cursor.getString(accessibilityTitleColIndex);

                                // Nonzero means true, mirroring the 1 and 0 that the insertion
                                // adapter writes with bindLong.
                                boolean isLink = cursor.getInt(isLinkColIndex) != 0;

                                String template =
                                    cursor.isNull(templateColIndex) ? null : cursor.getString(templateColIndex);

                                boolean featureEnabled = cursor.getInt(featureEnabledColIndex) != 0;

                                String destinationPageUrl =
                                    cursor.isNull(destinationPageUrlColIndex) ? null : cursor.getString(destinationPageUrlColIndex);

                                byte[] imageBlob =
                                    cursor.isNull(imageBlobColIndex) ? null : cursor.getBlob(imageBlobColIndex);

                                parent = new NavigationEntity(
                                    id,
                                    name,
                                    image,
                                    alias,
                                    title,
                                    accessibilityTitle,
                                    isLink,
                                    template,
                                    featureEnabled,
                                    destinationPageUrl,
                                    imageBlob
                                );
                            }

                            // The lookup uses the raw id string. A null id therefore reads the
                            // null key, which always stays null because loadFallbackItems cannot
                            // match NULL.
                            NavigationFallbackEntity fallback =
                                fallbackMap.get(cursor.getString(idColIndex));

                            // A pair may hold a null parent, a null fallback, or both.
                            result.add(new NavigationWithFallbackItems(parent, fallback));
                        }

                        return result;
                    } finally {
                        // The finally block frees the cursor and returns the acquired query to
                        // Room's pool even if reading throws.
                        cursor.close();
                        statement.release();
                    }
                }
            },
            continuation
        );
    }

    // ------------------------------------------------------------------------
    // Internal helper: loadFallbackItems()
    // ------------------------------------------------------------------------

    public final void loadFallbackItems(
        final HashMap<String, NavigationFallbackEntity> fallbackMap
    ) {
        // Fills the caller's map in place: each key found as a navigationItemId gets the matching
        // NavigationFallbackEntity, and every other key stays null. The keys come from the map
        // itself, so the caller must add every parent id before calling.
        Set<String> keys = fallbackMap.keySet();

        // With no parent ids there is nothing to look up, so no query runs.
        if (keys.isEmpty()) {
            return;
        }

        // Split large key sets into batches of 999 bind parameters
        if (fallbackMap.size() > 999) {
            // Example: 2,500 keys run as batches of 999, 999 and 502, and each batch goes through
            // the small-map branch below.
            HashMap<String, NavigationFallbackEntity> batch =
                new HashMap<>(999);

            int processed = 0;

            for (String key : keys) {
                batch.put(key, null);
                processed++;

                if (processed == 999) {
                    loadFallbackItems(batch);
                    // Copies the batch's results back. Every batch key already exists in
                    // fallbackMap, so putAll only replaces values, which is not a structural
                    // change to a HashMap and leaves the ongoing keys iteration valid.
                    fallbackMap.putAll(batch);

                    batch =
                        new HashMap<>(999);
                    // A fresh map and a zero count make the next key start a new batch.
                    processed = 0;
                }
            }

            // Flushes the last partial batch. When the key count is an exact multiple of 999, this
            // batch is empty and the step is skipped.
            if (processed > 0) {
                loadFallbackItems(batch);
                fallbackMap.putAll(batch);
            }

            // The batched path is complete, so the code below runs only for 999 keys or fewer.
            return;
        }

        int keyCount = keys.size();

        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("SELECT `id`,`name`,`image`,`alias`,`title`,`accessibilityTitle`,")
            .append("`isLink`,`template`,`featureEnabled`,`destinationPageUrl`,")
            .append("`imageBlob`,`navigationItemId` FROM `navigation_fallback_items`")
            .append(" WHERE `navigationItemId` IN (");

        // Appends one placeholder per key, separated by commas, so three keys give IN (?,?,?).
        StringUtil.appendPlaceholders(sql, keyCount);
        sql.append(")");

        // The declared argument count has to equal the number of placeholders just written.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql.toString(), 0 + keyCount);

        // SQLite bind positions start at 1, and binding in key-set order fills each placeholder
        // once. The order does not change which rows IN matches.
        int argIndex = 1;

        for (String key : keys) {
            // A null key binds NULL, which the IN test never matches, so that key's value stays
            // null.
            if (key == null) {
                statement.bindNull(argIndex);
            } else {
                statement.bindString(argIndex, key);
            }

            argIndex++;
        }

        Cursor cursor = DBUtil.query(database, statement, false, null);

        try {
            // This lookup does not throw. A result of -1 means the column is absent, and the
            // method then returns with every value still null.
            int relationColIndex = CursorUtil.getColumnIndex(cursor, "navigationItemId");

            if (relationColIndex == -1) {
                return;
            }

            while (cursor.moveToNext()) {
                String parentId = cursor.getString(relationColIndex);

                // The IN filter already limits rows to these keys, and this check keeps any other
                // id out of the map.
                if (fallbackMap.containsKey(parentId)) {
                    // Positions 0 to 11 follow the column order of the SELECT built above, so
                    // reordering that SELECT means renumbering these reads.
                    NavigationFallbackEntity fallbackEntity = new NavigationFallbackEntity(
                        cursor.isNull(0) ? null : cursor.getString(0),
                        cursor.isNull(1) ? null : cursor.getString(1),
                        cursor.isNull(2) ? null : cursor.getString(2),
                        cursor.isNull(3) ? null : cursor.getString(3),
                        cursor.isNull(4) ? null : cursor.getString(4),
                        cursor.isNull(5) ? null : cursor.getString(5),
                        cursor.getInt(6) != 0,
                        cursor.isNull(7) ? null : cursor.getString(7),
                        cursor.getInt(8) != 0,
                        cursor.isNull(9) ? null : cursor.getString(9),
                        cursor.isNull(10) ? null : cursor.getBlob(10),
                        cursor.isNull(11) ? null : cursor.getString(11)
                    );

                    // Overwrites any earlier match, so when several fallback rows share one
                    // parent, the last row the cursor returns is the one kept.
                    fallbackMap.put(parentId, fallbackEntity);
                }
            }
        } finally {
            // Closes the cursor on every exit, including the early return when the relation column
            // is missing.
            cursor.close();
        }
    }
}
