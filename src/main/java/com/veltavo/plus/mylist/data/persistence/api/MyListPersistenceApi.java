package com.veltavo.plus.mylist.data.persistence.api;

/**
 * Contract for accessing the persistent storage of the My List data
 */
public interface MyListPersistenceApi {
}
