/*
 * Profile avatar that loads a remote image and shows the name as text when the load fails. For the
 * add-profile entry it shows a fixed icon instead. The image and the fallback text share click and
 * focus behaviour, so whichever is visible acts the same. Each takes over focus from the other as
 * needed. The focus outline is shown only for real profiles. The add-profile entry instead swaps
 * its icon between default and focused versions. Every focus change is also reported to the
 * model's onFocus callback.
 */
package com.veltavo.plus.ui.components.views.molecule

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.common.ui.loadImageDirect
import com.veltavo.plus.databinding.ProfileImageWithFallbackBinding
import com.veltavo.plus.ui.components.models.ProfileImageModel
import com.veltavo.plus.ui.components.models.TextAtomModel
import com.veltavo.plus.ui.components.utils.animateScale

class ProfileImageMolecule @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseMolecule<ProfileImageModel>(context, attrs, defStyleAttr) {

    private lateinit var binding: ProfileImageWithFallbackBinding

    fun bindData(data: ProfileImageModel) {
        with(data.profileData) {
            val isAddProfileButton = isAddProfile
            if (!isAddProfileButton) {
                // On failure the image is hidden and the text shown. Focus moves to the text if
                // the image had it, so hiding the focused view does not drop focus.
                binding.profileImage.loadImageDirect(
                    imageUrl,
                    onFailure = {
                        val isImageFocused = binding.profileImage.isFocused

                        binding.profileImage.visibility = View.GONE
                        binding.fallbackText.visibility = View.VISIBLE

                        if (isImageFocused) {
                            binding.fallbackText.requestFocus()
                        }

                        binding.fallbackText.bindData(TextAtomModel(name.orEmpty()))
                    }
                )
            } else {
                // The add-profile entry loads no remote image, only a local icon.
                binding.profileImage.setImageDrawable(
                    loadDrawable(context, R.drawable.ic_add_profile_default)
                )
            }

            binding.profileImage.contentDescription = name.orEmpty()
            // Both views trigger the same onClick because only one of them is visible at a time.
            binding.profileImage.setOnClickListener { data.onClick.invoke() }
            binding.fallbackText.setOnClickListener { data.onClick.invoke() }

            binding.profileImage.setOnFocusChangeListener { view, hasFocus ->
                view.animateScale(hasFocus)

                // Shown only for a focused real profile; the add-profile entry always hides the
                // outline, even when focused.
                binding.outline.visibility =
                    if (if (isAddProfile) false else hasFocus) View.VISIBLE else View.GONE

                if (!isAddProfile) {
                    if (hasFocus) {
                        // The outline drawable is set only on gain; on loss the outline is hidden
                        // and scaled back.
                        binding.outline.setImageDrawable(
                            loadDrawable(binding.outline.context, R.drawable.bg_profile_image_outline)
                        )
                    }
                    binding.outline.animateScale(hasFocus)
                } else {
                    // Focused add-profile shows ic_add_profile_focus, unfocused shows
                    // ic_add_profile_default.
                    binding.profileImage.setImageDrawable(
                        loadDrawable(
                            context,
                            if (hasFocus) R.drawable.ic_add_profile_focus else R.drawable.ic_add_profile_default
                        )
                    )
                }
                data.onFocus.invoke(view, hasFocus)
            }

            // Same as the image listener minus the add-profile icon swap, since fallback text
            // appears only for real profiles.
            binding.fallbackText.setOnFocusChangeListener { view, hasFocus ->
                view.animateScale(hasFocus)
                binding.outline.visibility =
                    if (if (isAddProfile) false else hasFocus) View.VISIBLE else View.GONE

                if (!isAddProfile) {
                    if (hasFocus) {
                        binding.outline.setImageDrawable(
                            loadDrawable(binding.outline.context, R.drawable.bg_profile_image_outline)
                        )
                    }
                    binding.outline.animateScale(hasFocus)
                }
                data.onFocus.invoke(view, hasFocus)
            }
        }
    }

    private fun loadDrawable(context: Context, @DrawableRes resource: Int): Drawable? =
        ContextCompat.getDrawable(
            context,
            resource
        )

    override fun getBindingView(): View {
        val inflater = LayoutInflater.from(context)
        binding = ProfileImageWithFallbackBinding.inflate(inflater, this, false)
        return binding.root
    }
}
