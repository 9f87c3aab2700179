/*
 * Couples a profile with its click callback and a focus callback that receives the view and its
 * focus state.
 */
package com.veltavo.plus.ui.components.models

import android.view.View
import com.veltavo.plus.common.profile.domain.models.Profile

public data class ProfileImageModel(val profileData: Profile, val onClick: () -> Unit, val onFocus: (View, Boolean) -> Unit)
