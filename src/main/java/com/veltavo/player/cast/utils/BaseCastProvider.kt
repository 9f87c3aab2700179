/*
 * A ContentProvider base whose only effect is to run load with the provider's context when the
 * provider is created; onCreate reports false if no context is available. All data operations do
 * nothing: query and insert return null, update and delete report zero rows, and getType returns
 * an empty string.
 */
package com.veltavo.player.cast.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

abstract class BaseCastProvider: ContentProvider() {
    override fun onCreate(): Boolean {
        val ctx = context
        return if (ctx == null) {
            false
        } else {
            load(ctx)
        }
    }
    override fun insert(uri: Uri, values: ContentValues?): Uri? =
        null

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun getType(uri: Uri): String? = ""

    abstract fun load(context: Context): Boolean
}
