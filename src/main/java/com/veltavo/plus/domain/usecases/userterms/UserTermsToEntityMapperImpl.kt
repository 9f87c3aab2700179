/*
 * Turns one Term into TermOptionEntity rows and gives each row a pre-selection from the user terms
 * config. A term with null or empty options becomes a single row built from the term itself, using
 * its kind alias and the text of its first rich text block. Otherwise each option becomes a row
 * whose id joins the term id and the option alias. Every row is approved and flagged autoConsent
 * exactly when the term is.
 */
package com.veltavo.plus.domain.usecases.userterms

import arrow.core.Option
import arrow.core.Some
import com.veltavo.luna.core.models.data.Term
import com.veltavo.plus.config.domain.models.UserTermsConfig
import com.veltavo.plus.domain.model.userterms.PreSelectedState
import com.veltavo.plus.domain.model.userterms.TermOptionEntity

class UserTermsToEntityMapperImpl : UserTermsMapper {

    override fun mapTermToConsentOptions(
        term: Term,
        userTermConfig: Option<UserTermsConfig>
    ): List<TermOptionEntity> {
        val options = term.options
        return if (options.isNullOrEmpty()) {
            val termOption = TermOptionEntity(
                id = term.id.orEmpty(),
                termId = term.id.orEmpty(),
                alias = term.kind?.alias.orEmpty(),
                text = term.richTextHtml.firstOrNull()?.richTextHtml.orEmpty(),
                approved = term.autoConsent,
                autoConsent = term.autoConsent,
                isOptionsEmpty = true,
                preSelectedState = findConsentState(
                    term.kind?.alias.orEmpty(),
                    userTermConfig
                )
            )
            listOf(termOption)
        } else options.map { option ->
            TermOptionEntity(
                id = term.id.orEmpty() + option.alias.orEmpty(),
                termId = term.id.orEmpty(),
                alias = option.alias.orEmpty(),
                text = option.text.orEmpty(),
                approved = term.autoConsent,
                autoConsent = term.autoConsent,
                isOptionsEmpty = false,
                preSelectedState = findConsentState(
                    term.kind?.alias.orEmpty(),
                    userTermConfig,
                    option.alias
                )
            )
        }
    }

    /**
     * For example, kind alias "news" with option alias "email" looks up "news.email", while the
     * same alias with no option looks up "news".
     */
    fun findConsentState(
        alias: String,
        userTermConfig: Option<UserTermsConfig>,
        optionAlias: String? = null,
    ): PreSelectedState {
        // Meta items are keyed by the term kind alias, followed by the option alias when there is one.
        val key = if (optionAlias != null) {
            "$alias.$optionAlias"
        } else {
            alias
        }
        return when (userTermConfig) {
            is Some -> {
                // The first meta item whose id equals the key wins. With no match, the function
                // returns DefaultState at once.
                val value = userTermConfig.t.userTermsMeta.firstOrNull { it.id == key }
                    ?: return PreSelectedState.DefaultState
                // preSelected true or false picks Selected or Unselected. Any other value, such as
                // null, gives DefaultState, as a None config also does.
                when (value.preSelected) {
                    true -> PreSelectedState.SelectedState
                    false -> PreSelectedState.UnselectedState
                    else -> PreSelectedState.DefaultState
                }
            }
            else -> PreSelectedState.DefaultState
        }
    }
}
