package com.permutive.android.identify.db

import com.permutive.android.identify.db.model.IdentityRecord
import io.reactivex.Flowable
import io.reactivex.Single

/** The stored aliases. */
interface IdentityDao {
    fun aliases(): Single<List<IdentityRecord>>

    /** Aliases whose properties are still to be published. */
    fun stalePropertyAliases(): Flowable<List<IdentityRecord>>

    fun insert(vararg records: IdentityRecord): List<Long>

    fun update(record: IdentityRecord)

    fun updateProperties(tag: String, properties: Map<String, Any>): Int

    fun deleteAliases(tag: String): Int
}
