package com.veltavo.plus.domain.usecases.userterms;

import com.veltavo.plus.domain.model.userterms.TermOptionEntity;

import io.reactivex.c0;

import java.util.List;

public interface GetUserTermsUseCase {
    /**
     * Emits the available term options once through a reactive single.
     */
    c0<List<TermOptionEntity>> invoke();
}
