/*
 * Use case that returns a UserTermsConfig as an Arrow Option, which is empty when there is none.
 */
package com.veltavo.plus.domain.usecases.userterms;

import com.veltavo.plus.config.domain.models.UserTermsConfig;

public interface GetUserTermsConfigUseCase {
    arrow.core.Option<UserTermsConfig> invoke();
}
