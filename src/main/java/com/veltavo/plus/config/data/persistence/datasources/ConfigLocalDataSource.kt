/*
 * Reads and writes the stored config through ConfigDao, wrapping each call in runCatchingSuspend
 * to produce a Result. The whole config goes through the two entity/model mappers, while the three
 * settings reads copy only enabled and minVersion into a FeatureFlag.PayloadLessFlag. A missing
 * row is thrown as DomainError.Unknown.
 */
package com.veltavo.plus.config.data.persistence.datasources

import com.veltavo.plus.config.data.api.models.FeatureFlag
import com.veltavo.plus.config.data.api.models.SonicConfigStored
import com.veltavo.plus.config.data.api.persistence.ConfigPersistence
import com.veltavo.plus.config.data.persistence.daos.ConfigDao
import com.veltavo.plus.config.data.persistence.entities.ConfigEntity
import com.veltavo.plus.config.domain.models.errors.DomainError
import com.veltavo.plus.data.transformers.runCatchingSuspend
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Both mappers are needed: saveConfig writes with modelToEntityMapper and getConfig reads back
 * with entityToModelMapper.
 */
internal class ConfigLocalDataSource(
    private val configDao: ConfigDao,
    private val entityToModelMapper: Mapper<ConfigEntity, SonicConfigStored>,
    private val modelToEntityMapper: Mapper<SonicConfigStored, ConfigEntity>,
    private val sonicConfigErrorMapper: Mapper<Throwable, DomainError>,
) : ConfigPersistence {
    /**
     * A null entity from the DAO, such as before any saveConfig, becomes DomainError.Unknown, and
     * the handler returns that or any other throwable as is, unmapped.
     */
    override suspend fun getConfig(): Result<SonicConfigStored> =
        runCatchingSuspend(
            function = {
                configDao.getConfigEntity()?.let {
                    entityToModelMapper.map(it)
                } ?: throw DomainError.Unknown
            },
            exceptionHandler = { it },
        )

    /**
     * Same null-to-Unknown rule as getConfig, but the handler passes every throwable, that Unknown
     * included, through sonicConfigErrorMapper.
     */
    override suspend fun getSettings(): Result<FeatureFlag.PayloadLessFlag> =
        runCatchingSuspend(
            function = {
                configDao.getSettingsEntity()?.let {
                    FeatureFlag.PayloadLessFlag(
                        enabled = it.enabled,
                        minVersion = it.minVersion,
                    )
                } ?: throw DomainError.Unknown
            },
            exceptionHandler = { sonicConfigErrorMapper.map(it) },
        )

    /**
     * Mirrors getSettings and reads the user settings row.
     */
    override suspend fun getUserSettings(): Result<FeatureFlag.PayloadLessFlag> =
        runCatchingSuspend(
            function = {
                configDao.getUserSettingsEntity()?.let {
                    FeatureFlag.PayloadLessFlag(
                        enabled = it.enabled,
                        minVersion = it.minVersion,
                    )
                } ?: throw DomainError.Unknown
            },
            exceptionHandler = { sonicConfigErrorMapper.map(it) },
        )

    /**
     * Mirrors getSettings and reads the device settings row.
     */
    override suspend fun getDeviceSettings(): Result<FeatureFlag.PayloadLessFlag> =
        runCatchingSuspend(
            function = {
                configDao.getDeviceSettingsEntity()?.let {
                    FeatureFlag.PayloadLessFlag(
                        enabled = it.enabled,
                        minVersion = it.minVersion,
                    )
                } ?: throw DomainError.Unknown
            },
            exceptionHandler = { sonicConfigErrorMapper.map(it) },
        )

    /**
     * A throw from either the mapper or the insert reaches the handler unmapped.
     */
    override suspend fun saveConfig(config: SonicConfigStored): Result<Unit> =
        runCatchingSuspend(
            function = {
                configDao.insertConfigEntity(
                    modelToEntityMapper.map(config)
                )
            },
            exceptionHandler = { it },
        )
}
