/*
 * Relays item update lists from publishers to observers through one shared PublishSubject, so
 * observers receive only lists published after they subscribe.
 */
package com.veltavo.luna.domain.usecases

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class UpdateItemsUseCase {

  private val updateSubject = PublishSubject.create<List<ItemUpdateModel>>()

  fun observeUpdates(): Observable<List<ItemUpdateModel>> {
    return updateSubject
      .distinctUntilChanged()
      .filter { it.isNotEmpty() }
  }

  fun publishUpdates(itemUpdateModels: List<ItemUpdateModel>) {
    updateSubject.onNext(itemUpdateModels)
  }
}
