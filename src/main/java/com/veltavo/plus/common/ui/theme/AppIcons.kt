/*
 * Groups filled and multicolor icon sets; both fields are var and replaceable.
 */
package com.veltavo.plus.common.ui.theme

class AppIcons(
    var filled: FilledAppIcons = FilledAppIcons(),
    var multicolor: MulticolorIcons = MulticolorIcons(),
)
