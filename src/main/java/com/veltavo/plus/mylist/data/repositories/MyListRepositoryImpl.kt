/*
 * Implements MyListRepository on top of an injected MyListPersistenceApi data source, and declares
 * no members of its own.
 */
package com.veltavo.plus.mylist.data.repositories

import com.veltavo.plus.mylist.data.persistence.api.MyListPersistenceApi
import com.veltavo.plus.mylist.domain.repositories.MyListRepository

class MyListRepositoryImpl(
    private val myListDataSource: MyListPersistenceApi
) : MyListRepository
