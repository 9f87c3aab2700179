/*
 * Turns a Term into a list of TermOptionEntity values. The UserTermsConfig comes as an Arrow
 * Option, so it may be absent.
 */
package com.veltavo.plus.domain.usecases.userterms;

import com.veltavo.luna.core.models.data.Term;
import com.veltavo.plus.config.domain.models.UserTermsConfig;
import com.veltavo.plus.domain.model.userterms.TermOptionEntity;

import java.util.List;

public interface UserTermsMapper {
    List<TermOptionEntity> mapTermToConsentOptions(Term term, arrow.core.Option<UserTermsConfig> config);
}
