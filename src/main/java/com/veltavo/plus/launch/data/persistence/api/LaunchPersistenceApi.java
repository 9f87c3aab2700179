/*
 * Marks launch persistence as a PersistenceBase, with a Companion that refers to an empty
 * singleton holder.
 */
package com.veltavo.plus.launch.data.persistence.api;

public interface LaunchPersistenceApi extends PersistenceBase {

    public static final class LaunchPersistenceDefaults {
        public static final LaunchPersistenceDefaults INSTANCE = new LaunchPersistenceDefaults();
    }


    public static final LaunchPersistenceDefaults Companion = LaunchPersistenceDefaults.INSTANCE;
}
