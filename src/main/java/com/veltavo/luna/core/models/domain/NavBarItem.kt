/*
 * A base nav-bar entry with overridable display fields and a mutable selection flag;
 * accessibilityTitle and imageBlob are constructor-only values.
 */
package com.veltavo.luna.core.models.domain

open class NavBarItem(
    open val alias: String,
    open val title: String,
    accessibilityTitle: String? = null,
    open val name: String,
    open val image: String,
    open val isShowToolbar: Boolean,
    var isSelected: Boolean = false,
    imageBlob: ByteArray,
    open val isShouldOpenAsDefault: Boolean = false,
)
