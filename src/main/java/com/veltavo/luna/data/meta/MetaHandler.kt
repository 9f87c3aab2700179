/*
 * Holds the latest Sonic meta for observers and persists the territory code and site id it
 * carries. The app restarts when a different, non-empty site id replaces a stored one.
 */
package com.veltavo.luna.data.meta

import com.veltavo.luna.utils.AppRestarter
import com.veltavo.sonicclient.handlers.MetaHandler as SonicMetaHandler
import com.veltavo.sonicclient.model.SMeta
import io.reactivex.Observable
import timber.log.Timber

internal class MetaHandler(
    private val metaPersistentDataSource: MetaPersistentDataSource,
    private val applicationRestarter: AppRestarter,

    ) : SonicMetaHandler {

    /**
     * A BehaviorSubject replays the most recent meta to each new subscriber, so getMeta observers
     * get the current value at once.
     */
    private val metaSubject = io.reactivex.subjects.BehaviorSubject.create<SMeta>()

    override fun getMeta(): Observable<SMeta> {
        return metaSubject
    }

    override fun setMeta(meta: SMeta) {
        // Observers get the new meta before any persistence or restart happens.
        metaSubject.onNext(meta)
        val newSiteId = meta.siteId ?: ""
        val newMainTerritoryCode = meta.mainTerritoryCode
        val mainTerritoryCode = metaPersistentDataSource.getMainTerritoryCode()

        // An empty incoming territory code never overwrites the stored one.
        if (newMainTerritoryCode.isNotEmpty() && mainTerritoryCode != newMainTerritoryCode)
            metaPersistentDataSource.setMainTerritoryCode(newMainTerritoryCode)

        // An empty site id stops here, after the territory code has already been saved.
        if (newSiteId.isEmpty()) {
            return
        }

        val oldSiteId = metaPersistentDataSource.getSiteId()
        // The new id is saved before the restart, so the restarted app reads the id it was
        // switched to.
        metaPersistentDataSource.setSiteId(newSiteId)
        // When no site id was stored before (""), the first one is saved without a restart. A
        // restart happens only when a stored id is replaced by a different one.
        if (oldSiteId.isNotEmpty() && oldSiteId != newSiteId) {
            Timber.d("$LOG_TAG SiteId Changed! ${oldSiteId} != $newSiteId. Will restart the app.")
            applicationRestarter.restart()
        }
    }

    companion object {
        private const val LOG_TAG = "[restart]"
    }
}
