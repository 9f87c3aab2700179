/*
 * Empty marker interface that launch persistence types such as LaunchPersistenceApi extend.
 */
package com.veltavo.plus.launch.data.persistence.api;

public interface PersistenceBase {
}
