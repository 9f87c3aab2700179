package com.veltavo.plus.domain.usecases.userterms;

import com.veltavo.plus.domain.model.userterms.TermOptionEntity;

import io.reactivex.c0;

import java.util.List;

public interface GetAcceptedUserTermsUseCase {
    /**
     * Emits the terms the user has already accepted.
     */
    c0<List<TermOptionEntity>> invoke();
}
