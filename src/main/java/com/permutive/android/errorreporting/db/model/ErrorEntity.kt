/*
 * Room entity for rows of the Error table. Each row holds one error message with its time,
 * optional user, page and stack details, and a published flag. Room needs a registered type
 * converter to store the Date field.
 */
package com.permutive.android.errorreporting.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "Error")
internal data class ErrorEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "time")
    val time: Date,
    @ColumnInfo(name = "published")
    val published: Boolean,
    @ColumnInfo(name = "userId")
    val userId: String?,
    @ColumnInfo(name = "domain")
    val domain: String?,
    @ColumnInfo(name = "url")
    val url: String?,
    @ColumnInfo(name = "referrer")
    val referrer: String?,
    @ColumnInfo(name = "errorMessage")
    val errorMessage: String,
    @ColumnInfo(name = "stackTrace")
    val stackTrace: String?,
    @ColumnInfo(name = "additionalDetails")
    val additionalDetails: String?,
    @ColumnInfo(name = "userAgent")
    val userAgent: String,
)
