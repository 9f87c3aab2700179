package com.veltavo.plus.common.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Holds one text style per named role, and every property is set only through its constructors.
 * The primary constructor stores its styles as given, with no defaults, so any call that leaves
 * out a role or passes a font family resolves to the secondary constructor. Heading roles, button
 * and badge take the palette's heading color in their defaults; the body roles take the body
 * color. Because the palette is read inside each default, a Typography built with defaults follows
 * whatever palette ThemeColors returns at construction time, not later. Sizes and line heights
 * pair up per role, for example 36 over 40 for titleExtraLarge and 12 over 16 for bodySmall. The
 * badge line height equals its font size, 12, and its letter spacing of 1.5 is in sp like the other
 * values, so changing units there needs the same care as the sizes.
 */
class Typography(
    val titleExtraLarge: TextStyle,
    val titleLarge: TextStyle,
    val titleMedium: TextStyle,
    val titleSmall: TextStyle,
    val sectionExtraLarge: TextStyle,
    val sectionExtraLargeLight: TextStyle,
    val sectionLarge: TextStyle,
    val sectionLargeBold: TextStyle,
    val sectionLargeLight: TextStyle,
    val sectionSmall: TextStyle,
    val subTitleExtraLarge: TextStyle,
    val subTitleLarge: TextStyle,
    val subTitleMedium: TextStyle,
    val subTitleSmall: TextStyle,
    val bodyLarge: TextStyle,
    val bodyMedium: TextStyle,
    val bodyMediumLight: TextStyle,
    val bodySmall: TextStyle,
    val bodySmallLight: TextStyle,
    val bodyMicro: TextStyle,
    val button: TextStyle,
    val badge: TextStyle,
) {
    // Every style gets the default font family applied before it is stored.
    constructor(
        defaultFontFamily: FontFamily = FontFamily.Default,
        titleExtraLarge: TextStyle = TextStyle(
            color = ThemeColors.palette().headingColor(),
            fontSize = 36.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 40.sp
        ),
        titleLarge: TextStyle = TextStyle(
            color = ThemeColors.palette().headingColor(),
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 36.sp
        ),
        titleMedium: TextStyle = TextStyle(
            color = ThemeColors.palette().headingColor(),
            fontSize = 28.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 32.sp
        ),
        titleSmall: TextStyle = TextStyle(
            color = ThemeColors.palette().headingColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.sp
        ),
        sectionExtraLarge: TextStyle = TextStyle(
            color = ThemeColors.palette().headingColor(),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 32.sp
        ),
        sectionExtraLargeLight: TextStyle = TextStyle(
            color = ThemeColors.palette().headingColor(),
            fontSize = 22.sp,
            fontWeight = FontWeight.Light,
            lineHeight = 32.sp
        ),
        sectionLarge: TextStyle = TextStyle(
            color = ThemeColors.palette().headingColor(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 21.sp
        ),
        sectionLargeBold: TextStyle = TextStyle(
            color = ThemeColors.palette().headingColor(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 21.sp
        ),
        sectionLargeLight: TextStyle = TextStyle(
            color = ThemeColors.palette().headingColor(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Light,
            lineHeight = 21.sp
        ),
        sectionSmall: TextStyle = TextStyle(
            color = ThemeColors.palette().headingColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Light,
            lineHeight = 20.sp
        ),
        subTitleExtraLarge: TextStyle = TextStyle(
            color = ThemeColors.palette().headingColor(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.sp
        ),
        subTitleLarge: TextStyle = TextStyle(
            color = ThemeColors.palette().headingColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.sp
        ),
        subTitleMedium: TextStyle = TextStyle(
            color = ThemeColors.palette().headingColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 18.sp
        ),
        subTitleSmall: TextStyle = TextStyle(
            color = ThemeColors.palette().headingColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 18.sp
        ),
        bodyLarge: TextStyle = TextStyle(
            color = ThemeColors.palette().bodyColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Light,
            lineHeight = 20.sp
        ),
        bodyMedium: TextStyle = TextStyle(
            color = ThemeColors.palette().bodyColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 18.sp
        ),
        bodyMediumLight: TextStyle = TextStyle(
            color = ThemeColors.palette().bodyColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Light,
            lineHeight = 18.sp
        ),
        bodySmall: TextStyle = TextStyle(
            color = ThemeColors.palette().bodyColor(),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 16.sp
        ),
        bodySmallLight: TextStyle = TextStyle(
            color = ThemeColors.palette().bodyColor(),
            fontSize = 12.sp,
            fontWeight = FontWeight.Light,
            lineHeight = 16.sp
        ),
        bodyMicro: TextStyle = TextStyle(
            color = ThemeColors.palette().bodyColor(),
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 16.sp
        ),
        button: TextStyle = TextStyle(
            color = ThemeColors.palette().headingColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.sp,
            lineHeight = 19.sp,
        ),
        badge: TextStyle = TextStyle(
            color = ThemeColors.palette().headingColor(),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 1.5.sp,
            lineHeight = 12.sp
        ),
    ) : this(
        defaultFontFamily.run {
            // Each style passes through applyWith with the chosen family as receiver before
            // reaching the primary constructor, in the same order as the primary constructor's
            // parameters. Since the arguments are positional, adding, removing or reordering a
            // role must be done in the primary parameter list, the secondary parameter list and
            // this delegation together, or styles land in the wrong role without a compile error,
            // as all share the type TextStyle. The copy function passes every role and no family,
            // so it calls the primary constructor and the styles it passes are stored as they
            // are, keeping their font family.
            titleExtraLarge.applyWith(this)
        },
        defaultFontFamily.run { titleLarge.applyWith(this) },
        defaultFontFamily.run { titleMedium.applyWith(this) },
        defaultFontFamily.run { titleSmall.applyWith(this) },
        defaultFontFamily.run { sectionExtraLarge.applyWith(this) },
        defaultFontFamily.run { sectionExtraLargeLight.applyWith(this) },
        defaultFontFamily.run { sectionLarge.applyWith(this) },
        defaultFontFamily.run { sectionLargeBold.applyWith(this) },
        defaultFontFamily.run { sectionLargeLight.applyWith(this) },
        defaultFontFamily.run { sectionSmall.applyWith(this) },
        defaultFontFamily.run { subTitleExtraLarge.applyWith(this) },
        defaultFontFamily.run { subTitleLarge.applyWith(this) },
        defaultFontFamily.run { subTitleMedium.applyWith(this) },
        defaultFontFamily.run { subTitleSmall.applyWith(this) },
        defaultFontFamily.run { bodyLarge.applyWith(this) },
        defaultFontFamily.run { bodyMedium.applyWith(this) },
        defaultFontFamily.run { bodyMediumLight.applyWith(this) },
        defaultFontFamily.run { bodySmall.applyWith(this) },
        defaultFontFamily.run { bodySmallLight.applyWith(this) },
        defaultFontFamily.run { bodyMicro.applyWith(this) },
        defaultFontFamily.run { button.applyWith(this) },
        defaultFontFamily.run { badge.applyWith(this) }
    )

    // The font family and sectionLargeBold are taken over from this instance as they are.
    fun copy(
        titleExtraLarge: TextStyle = this.titleExtraLarge,
        titleLarge: TextStyle = this.titleLarge,
        titleMedium: TextStyle = this.titleMedium,
        titleSmall: TextStyle = this.titleSmall,
        sectionExtraLarge: TextStyle = this.sectionExtraLarge,
        sectionExtraLargeLight: TextStyle = this.sectionExtraLargeLight,
        sectionLarge: TextStyle = this.sectionLarge,
        sectionLargeLight: TextStyle = this.sectionLargeLight,
        sectionSmall: TextStyle = this.sectionSmall,
        subTitleExtraLarge: TextStyle = this.subTitleExtraLarge,
        subTitleLarge: TextStyle = this.subTitleLarge,
        subTitleMedium: TextStyle = this.subTitleMedium,
        subTitleSmall: TextStyle = this.subTitleSmall,
        bodyLarge: TextStyle = this.bodyLarge,
        bodyMedium: TextStyle = this.bodyMedium,
        bodyMediumLight: TextStyle = this.bodyMediumLight,
        bodySmall: TextStyle = this.bodySmall,
        bodySmallLight: TextStyle = this.bodySmallLight,
        bodyMicro: TextStyle = this.bodyMicro,
        button: TextStyle = this.button,
        badge: TextStyle = this.badge,
    ): Typography = Typography(
        titleExtraLarge = titleExtraLarge,
        titleLarge = titleLarge,
        titleMedium = titleMedium,
        titleSmall = titleSmall,
        sectionExtraLarge = sectionExtraLarge,
        sectionExtraLargeLight = sectionExtraLargeLight,
        sectionLarge = sectionLarge,
        sectionLargeBold = this.sectionLargeBold,
        sectionLargeLight = sectionLargeLight,
        sectionSmall = sectionSmall,
        subTitleExtraLarge = subTitleExtraLarge,
        subTitleLarge = subTitleLarge,
        subTitleMedium = subTitleMedium,
        subTitleSmall = subTitleSmall,
        bodyLarge = bodyLarge,
        bodyMedium = bodyMedium,
        bodyMediumLight = bodyMediumLight,
        bodySmall = bodySmall,
        bodySmallLight = bodySmallLight,
        bodyMicro = bodyMicro,
        button = button,
        badge = badge,
    )
}

/** This style set in the given font family. */
private fun TextStyle.applyWith(fontFamily: FontFamily): TextStyle = copy(fontFamily = fontFamily)
