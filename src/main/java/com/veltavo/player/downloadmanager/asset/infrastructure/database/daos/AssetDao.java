/*
 * Interface with no methods, implemented by AssetDaoRegistry, which reports an empty list of
 * entity classes.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure.database.daos;

public interface AssetDao {
}
