/*
 * Fetches the user's lists of the given type, passing null through as is, as a Single of Terms.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.Term
import com.veltavo.luna.features.UserFeature
import io.reactivex.Single

class UserListsUseCase(
    private val userFeature: UserFeature
) {
    fun getUserLists(listType: String?): Single<List<Term>> = userFeature.getUserLists(listType)
}
