/*
 * Models an eligibility result as one of three parcelable, serializable cases, where only
 * NotEligible carries data: its list of requirements.
 */
package com.veltavo.luna.core.models.data

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

sealed class Eligibility : Parcelable, Serializable {

    @Parcelize
    object Eligible : Eligibility()

    @Parcelize
    object Ineligible : Eligibility()

    @Parcelize
    data class NotEligible(
        val requirements: List<Requirement>,
    ) : Eligibility()

}
