/*
 * Use case whose RxJava Single emits a list of TermOptionEntity values when subscribed.
 */
package com.veltavo.plus.domain.usecases.userterms;

import com.veltavo.plus.domain.model.userterms.TermOptionEntity;

import io.reactivex.Single;

import java.util.List;

public interface GetUserTermsUseCase {
    Single<List<TermOptionEntity>> invoke();
}
