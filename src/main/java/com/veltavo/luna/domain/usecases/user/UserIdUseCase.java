/*
 * Streams the user id as an Observable of strings, which can emit more than once.
 */
package com.veltavo.luna.domain.usecases.user;

public interface UserIdUseCase {
    io.reactivex.Observable<String> observeUserId();
}
