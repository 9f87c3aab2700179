/*
 * Holds a MyListRepository as a private property and declares no methods.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.mylist.domain.repositories.MyListRepository

class MyListUseCase(private val repository: MyListRepository) {

}
