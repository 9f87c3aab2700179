package com.veltavo.plus.mylist.domain.repositories;

/**
 * Contract for the domain layer and how it will access the data layer
 */
public interface MyListRepository {
}
