/*
 * Maps a TermOptionEntity and its list position to a UserTermOptionListItem, with isReadOnly
 * choosing between two mappings. The read-only mapping keeps the item's defaults, while the
 * editable one derives the checkbox fields from the entity.
 */
package com.veltavo.plus.presentation.models.userterms

import com.veltavo.plus.domain.model.userterms.PreSelectedState
import com.veltavo.plus.domain.model.userterms.TermOptionEntity

class UserTermOptionListItemMapper {
    fun toItem(
        termOptionEntity: TermOptionEntity,
        position: Int,
        isReadOnly: Boolean
    ): UserTermOptionListItem {
        // Read-only: checked comes only from approved, so a preselected but unapproved option
        // shows unchecked, and the checkbox stays visible.
        return if (isReadOnly) {
            UserTermOptionListItem(
                id = termOptionEntity.id,
                termId = termOptionEntity.termId,
                alias = termOptionEntity.alias,
                checked = termOptionEntity.approved,
                text = termOptionEntity.text,
                position = position
            )
        } else {
            // Editable: approved=false with SelectedState still gives checked=true;
            // autoConsent=true hides the checkbox.
            UserTermOptionListItem(
                id = termOptionEntity.id,
                termId = termOptionEntity.termId,
                alias = termOptionEntity.alias,
                checked = termOptionEntity.approved
                    || termOptionEntity.preSelectedState == PreSelectedState.SelectedState,
                text = termOptionEntity.text,
                position = position,
                showCheckbox = !termOptionEntity.autoConsent,
                isOptionsEmpty = termOptionEntity.isOptionsEmpty
            )
        }
    }
}
