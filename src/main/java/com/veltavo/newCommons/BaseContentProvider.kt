/*
 * Base content provider that serves only as a startup hook: Android creates it and calls onCreate,
 * which hands the Context to the subclass's init and reports success. Every query, type, insert,
 * delete and update call throws NotImplementedError, so clients resolving this provider get an
 * error rather than data.
 */
package com.veltavo.newCommons

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

/**
 * Calls [init] when the provider is created; the data operations are not supported.
 */
abstract class BaseContentProvider : ContentProvider() {

    abstract fun init(context: Context)

    override fun onCreate(): Boolean {
        // The !! throws if no Context is attached; returning true marks the provider as
        // successfully loaded.
        init(context!!)
        return true
    }

    // region Not Supported

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        throw NotImplementedError("Not implemented")
    }

    override fun getType(uri: Uri): String? {
        throw NotImplementedError("Not implemented")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw NotImplementedError("Not implemented")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw NotImplementedError("Not implemented")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw NotImplementedError("Not implemented")
    }

    // endregion
}
