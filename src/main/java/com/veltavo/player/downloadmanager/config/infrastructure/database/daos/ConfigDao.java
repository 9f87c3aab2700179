/*
 * Interface with no methods, implemented by ConfigDaoRegistry, which returns an empty entity class
 * list.
 */
package com.veltavo.player.downloadmanager.config.infrastructure.database.daos;

public interface ConfigDao {
}
