/*
 * Describes an image to load from a URL: accessibility text, optional click and load callbacks,
 * corner radius, placeholder and error drawables, and a Glide load priority. The placeholder and
 * error drawables default to app resources and the priority defaults to NORMAL, while passing null
 * for a drawable replaces its default. onClicked is a var, so a click handler can be attached
 * later.
 */
package com.veltavo.plus.ui.components.models

import com.veltavo.discoveryplus.androidtv.R

class ImageAtomModel(
    val imageUrl: String,
    val contentDescription: String?,
    var onClicked: (() -> Unit)? = null,
    val cornerRadius: Int? = null,
    val placeHolder: Int? = R.drawable.image_placeholder,
    val errorDrawable: Int? = R.drawable.fallback_image_transparent,
    val onImageLoadFail: (() -> Unit)? = null,
    val onImageLoadSuccess: (() -> Unit)? = null,
    val priority: com.bumptech.glide.Priority = com.bumptech.glide.Priority.NORMAL,
) {
    /**
     * All nine fields take part, including the three callbacks, which compare by the function
     * objects' own equals, so a fresh lambda makes an otherwise identical model unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageAtomModel) return false

        if (imageUrl != other.imageUrl) return false
        if (contentDescription != other.contentDescription) return false
        if (onClicked != other.onClicked) return false
        if (cornerRadius != other.cornerRadius) return false
        if (placeHolder != other.placeHolder) return false
        if (errorDrawable != other.errorDrawable) return false
        if (onImageLoadFail != other.onImageLoadFail) return false
        if (onImageLoadSuccess != other.onImageLoadSuccess) return false
        if (priority != other.priority) return false

        return true
    }

    /**
     * Nullable fields add 0 when null. priority is an enum, so its hash is identity-based and
     * stable only within one process run.
     */
    override fun hashCode(): Int {
        var result = imageUrl.hashCode()
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        result = 31 * result + (onClicked?.hashCode() ?: 0)
        result = 31 * result + (cornerRadius?.hashCode() ?: 0)
        result = 31 * result + (placeHolder?.hashCode() ?: 0)
        result = 31 * result + (errorDrawable?.hashCode() ?: 0)
        result = 31 * result + (onImageLoadFail?.hashCode() ?: 0)
        result = 31 * result + (onImageLoadSuccess?.hashCode() ?: 0)
        result = 31 * result + priority.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageAtomModel(imageUrl=$imageUrl, contentDescription=$contentDescription, onClicked=$onClicked, cornerRadius=$cornerRadius, placeHolder=$placeHolder, errorDrawable=$errorDrawable, onImageLoadFail=$onImageLoadFail, onImageLoadSuccess=$onImageLoadSuccess, priority=$priority)"
    }
}
