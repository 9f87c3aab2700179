/*
 * Suspending data access for config: reads of the whole config entity and of three payload-less
 * settings entities, plus an insert of a config entity.
 */
package com.veltavo.plus.config.data.persistence.daos;

import com.veltavo.plus.config.data.persistence.entities.ConfigEntity;
import com.veltavo.plus.config.data.persistence.entities.FeatureConfigEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ConfigDao {
    Object getConfigEntity(Continuation<? super ConfigEntity> continuation);

    Object getDeviceSettingsEntity(Continuation<? super FeatureConfigEntity.PayloadLess> continuation);

    Object getSettingsEntity(Continuation<? super FeatureConfigEntity.PayloadLess> continuation);

    Object getUserSettingsEntity(Continuation<? super FeatureConfigEntity.PayloadLess> continuation);

    /**
     * The insert returns only Unit, so any failure reaches the caller as a thrown exception.
     */
    Object insertConfigEntity(ConfigEntity configEntity, Continuation<? super Unit> continuation);
}
