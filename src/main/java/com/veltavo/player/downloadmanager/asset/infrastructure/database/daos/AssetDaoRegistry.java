package com.veltavo.player.downloadmanager.asset.infrastructure.database.daos;

import java.util.Collections;
import java.util.List;

/**
 * Declares the entity classes this module needs; there are none.
 */
public final class AssetDaoRegistry implements AssetDao
{
    /**
     * Returns an empty list that cannot be modified, and never null.
     */
    public static List<Class<?>> getEntityClasses() {
        return Collections.emptyList();
    }
}
