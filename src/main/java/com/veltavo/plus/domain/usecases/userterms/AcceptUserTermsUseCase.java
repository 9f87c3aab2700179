/*
 * Use case that takes an id and a list of consent options and returns an RxJava Completable
 * signalling completion or error.
 */
package com.veltavo.plus.domain.usecases.userterms;

import com.veltavo.plus.domain.model.userterms.ConsentOptionEntity;

import io.reactivex.Completable;

import java.util.List;

public interface AcceptUserTermsUseCase {
    Completable invoke(String id, List<ConsentOptionEntity> options);
}
