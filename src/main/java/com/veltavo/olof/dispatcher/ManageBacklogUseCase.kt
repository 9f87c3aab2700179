package com.veltavo.olof.dispatcher

import io.reactivex.Observable
import io.reactivex.subjects.SingleSubject

internal interface ManageBacklogUseCase {
  /**
   * Emits [BacklogUpdate]s in response to the [incoming] [Mail]s. Each [Mail.RequestBatch] carries
   * a subject into which the requested batch is placed.
   */
  fun process(incoming: Observable<Mail>): Observable<BacklogUpdate>

  /**
   * size is the backlog after the update; dropped is how many dispatches were removed.
   */
  data class BacklogUpdate(val size: Int, val dropped: Int)

  sealed class Mail {
    data class Add(val dispatch: Dispatch) : Mail()

    data class Requeue(val dispatches: List<Dispatch>) : Mail()

    data class RequestBatch(val batchSize: Int) : Mail() {
      /**
       * Created per request; process fills it, and the manager sends the batch once it emits.
       */
      val batches: SingleSubject<List<Dispatch>> = SingleSubject.create()
    }
  }
}
