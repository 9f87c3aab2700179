/*
 * Answers system search suggestion queries with a cursor of matching shows and videos. A query
 * first configures the session and waits for that to finish. It then loads shows and videos one
 * after the other, waiting on an IO-scheduled stream for each, and appends their rows to one
 * MatrixCursor. Failed loads count as empty results. The insert, delete, update and type calls do
 * nothing.
 */
package com.veltavo.plus

import android.app.SearchManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.BaseColumns
import com.veltavo.luna.core.models.data.Show
import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.domain.usecases.GetShowsListUseCase
import com.veltavo.plus.domain.usecases.VideoListUseCase
import com.veltavo.plus.mapper.showRowsAppender
import com.veltavo.plus.mapper.videoRowsAppender
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.get

class GlobalSearchContentProvider : ContentProvider() {

    /**
     * These are looked up on first use, not at construction, because a provider is created before
     * Application.onCreate runs.
     */
    private val searchService by lazy {
        get<SessionConfigManager>()
    }

    private val getVideoListUseCase by lazy {
        get<VideoListUseCase>()
    }

    private val getShowsListUseCase by lazy {
        get<GetShowsListUseCase>()
    }

    /**
     * These are the standard SearchManager suggestion columns, so the system search UI can read
     * the returned cursor without a projection.
     */
    private val suggestColumns = arrayOf(
            BaseColumns._ID,
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_TEXT_2,
            SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE,
            SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR,
            SearchManager.SUGGEST_COLUMN_DURATION,
            SearchManager.SUGGEST_COLUMN_INTENT_DATA
    )

    override fun onCreate(): Boolean = true

    private lateinit var matrixCursor: MatrixCursor

    override fun query(uri: Uri, projection: Array<String?>?, selection: String?, selectionArgs: Array<String?>?, sortOrder: String?): Cursor? {
            val cursor = MatrixCursor(suggestColumns)
            matrixCursor = cursor
            // A URI with no path segments searches for the empty string.
            val query = uri.lastPathSegment ?: ""

            // This blocks the calling thread until the session is configured. If configuration
            // fails, blockingAwait rethrows the error and query fails instead of returning a
            // cursor.
            searchService
                    .configureSession(
                            "go",
                            "https://us1-prod.media-api.example",
                            "dplus_us",
                            "artemis-firetv"
                    )
                    .blockingAwait()

            // Show rows are added before video rows. The cursor returned is whatever the video
            // appender gives back.
            showRowsAppender.invoke(cursor, loadShows(query))
            return videoRowsAppender.invoke(cursor, loadVideos(query))

    }

    /**
     * This blocks until the first list arrives. An error becomes an empty list, so a failure here
     * still lets video results through.
     */
    private fun loadShows(query: String): List<Show> {
        val result =  getShowsListUseCase
                .getShowsList(query)
                .subscribeOn(Schedulers.io())
                .onErrorReturn { emptyList() }
                .blockingFirst()
        return result
    }

    private fun loadVideos(query: String): List<Video> {
        return getVideoListUseCase
                .getVideoList(query)
                .subscribeOn(Schedulers.io())
                .onErrorReturn { emptyList() }
                .blockingFirst()
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    /**
     * Delete and update report -1 rather than a row count.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int = -1

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String?>?): Int = -1

    companion object
}
