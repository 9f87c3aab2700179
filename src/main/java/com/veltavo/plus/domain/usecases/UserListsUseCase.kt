package com.veltavo.plus.domain.usecases

import com.veltavo.luna.core.models.data.Term
import com.veltavo.luna.features.UserFeature
import io.reactivex.Single as c0

class UserListsUseCase(
    private val userFeature: UserFeature
) {
    /**
     * listType may be null and is passed through unchanged.
     */
    fun getUserLists(listType: String?): c0<List<Term>> = userFeature.getUserLists(listType)
}
