/*
 * Builds the body of a video card from a VideoCardModel. VideoCardBody uses isWideEnough on the
 * card width to choose wide or narrow, takes the matching constraint set from constraints() and
 * lays out four tagged children: channel logo, download button, more-details icon and a text
 * column whose rows come from the smaller composables below. The tag strings tie each child to its
 * constraint block. Functions that take a changed bitmask read it as three bits per parameter
 * starting at bit 1, and all of them register a restart lambda that calls them again with bit 0
 * set.
 */
package com.veltavo.plus.common.ui.compositions.cards.video

import androidx.compose.animation.core.j
import androidx.compose.foundation.layout.g0
import androidx.compose.foundation.layout.j0
import androidx.compose.foundation.layout.k
import androidx.compose.foundation.layout.m0
import androidx.compose.runtime.a2
import androidx.compose.runtime.e1
import androidx.compose.runtime.g1
import androidx.compose.runtime.i
import androidx.compose.runtime.n1
import androidx.compose.runtime.o0
import androidx.compose.ui.f
import androidx.compose.ui.layout.u
import androidx.compose.ui.layout.z
import androidx.compose.ui.platform.l0
import androidx.compose.ui.platform.w1
import androidx.compose.ui.res.g
import androidx.compose.ui.semantics.o
import androidx.compose.ui.semantics.t
import androidx.compose.ui.semantics.v
import androidx.compose.ui.text.style.h
import androidx.compose.ui.unit.q
import androidx.constraintlayout.compose.d0
import androidx.constraintlayout.compose.f0
import androidx.constraintlayout.compose.l
import androidx.constraintlayout.compose.w
import com.veltavo.plus.common.ui.components.icons.MoreDetailsButton
import com.veltavo.plus.common.ui.components.text.TextDotDivider
import com.veltavo.plus.common.ui.components.text.TextStyles
import com.veltavo.plus.common.ui.compositions.metadata.IconList
import com.veltavo.plus.common.ui.main.compositions.StringResources
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.common.ui.theme.CardDimensions
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState
import com.veltavo.plus.components.presentation.models.icons.IconModel
import com.veltavo.plus.components.presentation.models.images.ImageLoaderState
import com.veltavo.plus.components.presentation.models.ratings.RatingState
import com.veltavo.plus.components.presentation.models.text.episode.EpisodeTextState
import com.veltavo.plus.components.presentation.models.text.time.TimeText
import com.veltavo.plus.components.presentation.models.text.title.TitleValue
import com.veltavo.plus.components.ui.buttons.downloads.DownloadButtons
import com.veltavo.plus.components.ui.images.ImageItem
import com.veltavo.plus.components.ui.ratings.RatingsRow
import com.veltavo.plus.components.ui.text.episode.episodeText
import com.veltavo.plus.components.ui.text.time.timestampText
import com.veltavo.plus.components.ui.text.title.kickerText
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel

/**
 * Top-level card body. It resolves its three argument slots, then either skips or composes a
 * constraint layout whose content is the four tagged children. The modifier can be defaulted
 * through flags bit 1, while the model and dimensions are always used as passed. The wide flag is
 * worked out once per call and shared by the constraint set, the outer modifier and the button
 * sizes inside the content.
 */
fun VideoCardBody(
    modifier: f,
    model: VideoCardModel,
    dimensions: CardDimensions,
    composer: i,
    changed: Int,
    flags: Int
) {
    val composer2: i = composer.g(-1935237048)
    var actualModifier: f = modifier
    var changed2 = changed
    // Slots: modifier uses 14, model 112 and dimensions 896. A set flags bit marks its argument as
    // defaulted and fills the slot with 6, 48 or 384. If the flags bit is clear and the caller
    // left the slot at zero, the slot gets 4 or 2 from the composer2.L result. For example, a
    // model reported true adds 32.
    if ((flags and 1) != 0) {
        changed2 = changed or 6
    } else if ((changed and 14) == 0) {
        changed2 = (if (composer2.L(modifier)) 4 else 2) or changed
    }
    if ((flags and 2) != 0) {
        changed2 = changed2 or 48
    } else if ((changed and 112) == 0) {
        changed2 = changed2 or (if (composer2.L(model)) 32 else 16)
    }
    if ((flags and 4) != 0) {
        changed2 = changed2 or 384
    } else if ((changed and 896) == 0) {
        changed2 = changed2 or (if (composer2.L(dimensions)) 256 else 128)
    }
    // 731 keeps bit 0 and the two low bits of each slot, and 146 is the pattern 2, 16, 128. The
    // skip branch runs only when bit 0 is clear, every slot reduces to 2 in those bits and
    // composer2.h() is true. The defaulted fillers 6, 48 and 384 also reduce to 2, 16 and 128, so
    // a defaulted argument never blocks skipping.
    if (((changed2 and 731) xor 146) == 0 && composer2.h()) {
        composer2.E()
    } else {
        // The default is applied only on the composing path. The restart lambda reads
        // actualModifier and passes flags again, so it ends up with f.a as well.
        if ((flags and 1) != 0) {
            actualModifier = f.a
        }
        // A narrow card also passes the outer modifier through j0.j, while a wide card uses it as
        // given.
        val isWide: Boolean = isWideEnough(dimensions.cardWidth, composer2, 0)
        val set: l = constraints(isWide)
        val modifier2: f = if (isWide) actualModifier else j0.j(actualModifier, 0f, 1, null)
        // dirty fixes the resolved bits for the content lambda, which forwards the model and
        // dimensions slots to ChannelLogo.
        val dirty = changed2
        val content = androidx.compose.runtime.internal.c.b(composer2, -819893626, true, { contentComposer: i, contentChanged: Int ->
            if (((contentChanged and 11) xor 2) == 0 && contentComposer.h()) {
                contentComposer.E()
            } else {
                // Shifting right by 3 moves each slot down one position. Model moves from bits 4-6
                // to bits 1-3, ChannelLogo's first slot, and dimensions moves from bits 7-9 to
                // bits 4-6. For example, a model slot of 32 becomes 4.
                ChannelLogo(
                    model,
                    dimensions,
                    contentComposer,
                    VideoCardModel.STABILITY or ((dirty shr 3) and 14) or (CardDimensions.STABILITY shl 3) or ((dirty shr 3) and 112)
                )
                val downloadState: DownloadButtonState = model.downloadState
                contentComposer.w(-2113016692)
                // The "downloadButton" tag, like the other tags, must equal the name passed to
                // scope.g in constraints(), or the reference and the child stop matching. Only the
                // narrow layout also passes the theme buttonSize to j0.o.
                val downloadModifier: f = if (isWide) {
                    androidx.compose.ui.layout.r.b(f.a, "downloadButton")
                } else {
                    j0.o(
                        androidx.compose.ui.layout.r.b(f.a, "downloadButton"),
                        AppTheme.dimensions(contentComposer, 8).buttons.buttonSize
                    )
                }
                contentComposer.K()
                DownloadButtons.DownloadStateButton(
                    downloadState,
                    downloadModifier,
                    contentComposer,
                    DownloadButtonState.STABILITY,
                    0
                )
                val showMoreDetails: Boolean = model.metadata.showMoreDetails
                val onMoreDetailsClick: Function0<Unit> = model.metadata.onMoreDetailsClick
                contentComposer.w(-2113016228)
                // No tag is added here because MoreDetailsIcon tags itself with "iconMoreDetails".
                // On a narrow card this modifier carries only the button size.
                val moreDetailsModifier: f = if (isWide) {
                    f.a
                } else {
                    j0.o(f.a, AppTheme.dimensions(contentComposer, 8).buttons.buttonSize)
                }
                contentComposer.K()
                // Passing 0 for both changed and flags supplies every argument, so MoreDetailsIcon
                // resolves each slot itself and defaults none.
                MoreDetailsIcon(showMoreDetails, onMoreDetailsClick, moreDetailsModifier, contentComposer, 0, 0)
                // The column spaces its children by dimensions.textSpacing. It is tagged
                // "textFieldsColumn", which is the reference the more-details block uses on a wide
                // card.
                val spaced = androidx.compose.foundation.layout.a.l(dimensions.textSpacing)
                val horizontal = androidx.compose.ui.a.a.f()
                val columnModifier: f = androidx.compose.ui.layout.r.b(f.a, "textFieldsColumn")
                contentComposer.w(-1113030915)
                val columnMeasurePolicy: z = k.a(spaced, horizontal, contentComposer, 48)
                contentComposer.w(1376089394)
                val density: androidx.compose.ui.unit.d = contentComposer.m(l0.d())
                val layoutDirection: q = contentComposer.m(l0.i())
                val viewConfiguration: w1 = contentComposer.m(l0.m())
                val factory = androidx.compose.ui.node.a.a
                val constructor = factory.a()
                val materialized = u.b(columnModifier)
                if (contentComposer.i() !is androidx.compose.runtime.e) {
                    androidx.compose.runtime.h.c()
                }
                contentComposer.A()
                if (contentComposer.f()) {
                    contentComposer.D(constructor)
                } else {
                    contentComposer.o()
                }
                contentComposer.B()
                val updater: i = a2.a(contentComposer)
                a2.c(updater, columnMeasurePolicy, factory.d())
                a2.c(updater, density, factory.b())
                a2.c(updater, layoutDirection, factory.c())
                a2.c(updater, viewConfiguration, factory.f())
                contentComposer.c()
                materialized.invoke(g1.a(g1.b(contentComposer)), contentComposer, 0)
                contentComposer.w(2058660585)
                contentComposer.w(276693625)
                // The column's children come in this order: kicker row, title, secondary title,
                // description, episode row. Each child hides itself on its own condition
                // (showKicker, blank text, showDescription), except the episode row, whose
                // timestamp always renders.
                TitleAndMetadata(
                    model.metadata.kickerTitle,
                    model.metadata.icons,
                    model.metadata.showKicker,
                    model.metadata.isLowerTabletPortrait,
                    contentComposer,
                    TitleValue.DEFAULT_TYPE or 64
                )
                Title(model.metadata.title, model.metadata.titleMaxLines, contentComposer, 0)
                SecondaryTitle(model.metadata.secondaryTitle, model.cardHasFocus, contentComposer, 0)
                TextDescription(
                    model.metadata.showDescription,
                    model.metadata.description,
                    model.metadata.descriptionMaxLines,
                    model.cardHasFocus,
                    contentComposer,
                    0
                )
                // hideEpisodeRowIcons is negated because EpisodeMetadata takes a show flag.
                EpisodeMetadata(
                    model.metadata.episode,
                    model.metadata.displayTime,
                    model.metadata.ratings,
                    model.metadata.icons,
                    !model.metadata.hideEpisodeRowIcons,
                    model.metadata.isLowerTabletPortrait,
                    model.cardHasFocus,
                    contentComposer,
                    EpisodeTextState.VERSION or 4672
                )
                contentComposer.K()
                contentComposer.K()
                contentComposer.q()
                contentComposer.K()
                contentComposer.K()
            }
        })
        composer2.w(-270262526)
        j.i(0, 0, null, 7, null)
        composer2.w(-270260735)
        composer2.w(-3687241)
        // Both values below are created only when the value read back equals empty.a(): a state
        // built with n1.f(0L, ...) and a new f0 measurer. Otherwise the earlier instances are
        // reused, so the measure policy, both semantics lambdas and the content all work with one
        // measurer.
        var rememberedState: Any? = composer2.x()
        val empty = i.a
        if (rememberedState == empty.a()) {
            rememberedState = n1.f(0L, null, 2, null)
            composer2.p(rememberedState)
        }
        composer2.K()
        val remeasureState = rememberedState as o0
        composer2.w(-3687241)
        var rememberedMeasurer: Any? = composer2.x()
        if (rememberedMeasurer == empty.a()) {
            rememberedMeasurer = f0()
            composer2.p(rememberedMeasurer)
        }
        composer2.K()
        val measurer = rememberedMeasurer as f0
        // The policy is built from the remembered state, the chosen constraint set and the
        // measurer. The set is then checked against w and d0 before the matching calls receive it.
        val measurePolicy: z = androidx.constraintlayout.compose.i.h(257, remeasureState, set, measurer, composer2, 4144)
        if (set is w) {
            set.j(remeasureState)
        }
        measurer.c(if (set is d0) set else null)
        // Both branches lay out the same content lambda with the same measure policy. Only a
        // non-NaN value from measurer.l() adds the wrapping box, applies that value to the
        // modifier through draw.o.a and ends with measurer.h.
        val forcedScaleFactor = measurer.l()
        if (!forcedScaleFactor.isNaN()) {
            composer2.w(-270260121)
            val scaledModifier: f = androidx.compose.ui.draw.o.a(modifier2, measurer.l())
            composer2.w(-1990474327)
            val boxModifier = f.a
            val boxMeasurePolicy: z = androidx.compose.foundation.layout.e.i(androidx.compose.ui.a.a.i(), false, composer2, 0)
            composer2.w(1376089335)
            val density: androidx.compose.ui.unit.d = composer2.m(l0.d())
            val layoutDirection: q = composer2.m(l0.i())
            val factory = androidx.compose.ui.node.a.a
            val constructor = factory.a()
            val materialized = u.b(boxModifier)
            if (composer2.i() !is androidx.compose.runtime.e) {
                androidx.compose.runtime.h.c()
            }
            composer2.A()
            if (composer2.f()) {
                composer2.D(constructor)
            } else {
                composer2.o()
            }
            composer2.B()
            val updater: i = a2.a(composer2)
            a2.c(updater, boxMeasurePolicy, factory.d())
            a2.c(updater, density, factory.b())
            a2.c(updater, layoutDirection, factory.c())
            composer2.c()
            materialized.invoke(g1.a(g1.b(composer2)), composer2, 0)
            composer2.w(2058660585)
            composer2.w(-1253629305)
            val boxScope = androidx.compose.foundation.layout.g
            u.a(
                o.b(scaledModifier, false, { semantics: v ->
                    androidx.constraintlayout.compose.i0.a(semantics, measurer)
                }, 1, null),
                androidx.compose.runtime.internal.c.b(composer2, -819901215, true, { innerComposer: i, innerChanged: Int ->
                    if (((innerChanged and 11) xor 2) == 0 && innerComposer.h()) {
                        innerComposer.E()
                    } else {
                        measurer.g(innerComposer, 8)
                        // 1572864 shifted right by 18 is 6, and 6 and 14 is still 6, so content
                        // always receives 6 as its changed value.
                        content.invoke(innerComposer, (1572864 shr 18) and 14)
                    }
                }),
                measurePolicy,
                composer2,
                48,
                0
            )
            measurer.h(boxScope, forcedScaleFactor, composer2, 518)
            composer2.K()
            composer2.K()
            composer2.q()
            composer2.K()
            composer2.K()
            composer2.K()
        } else {
            composer2.w(-270259531)
            u.a(
                o.b(modifier2, false, { semantics: v ->
                    androidx.constraintlayout.compose.i0.a(semantics, measurer)
                }, 1, null),
                androidx.compose.runtime.internal.c.b(composer2, -819901739, true, { innerComposer: i, innerChanged: Int ->
                    if (((innerChanged and 11) xor 2) == 0 && innerComposer.h()) {
                        innerComposer.E()
                    } else {
                        measurer.g(innerComposer, 8)
                        // Same content call as in the scaled branch, with the same changed value
                        // of 6.
                        content.invoke(innerComposer, (1572864 shr 18) and 14)
                    }
                }),
                measurePolicy,
                composer2,
                48,
                0
            )
            composer2.K()
        }
        composer2.K()
        composer2.K()
    }
    // The restart lambda calls the function again with bit 0 of changed set. That bit survives the
    // 731 mask, so the xor with 146 is nonzero and the restarted call always takes the composing
    // branch.
    val endRestartGroup: e1? = composer2.j()
    if (endRestartGroup != null) {
        endRestartGroup.a { restartComposer: i, _: Int ->
            VideoCardBody(actualModifier, model, dimensions, restartComposer, changed or 1, flags)
        }
    }
}

/**
 * Kicker row. When showKicker is true, it places in a row spaced by itemSpacing the kicker text
 * from kickerText, tagged "textGenre" with the genre string in its semantics block, followed by
 * IconList given iconListHeight through j0.u. There is no skip test, so the body runs on every
 * call. When showKicker is false, only the restart lambda is registered.
 */
fun TitleAndMetadata(
    titleValue: TitleValue,
    icons: List<IconModel>,
    showKicker: Boolean,
    isLowerTabletPortrait: Boolean,
    composer: i,
    changed: Int
) {
    val composer2: i = composer.g(140166167)
    if (showKicker) {
        val spaced = androidx.compose.foundation.layout.a.l(AppTheme.dimensions(composer2, 8).spacing.itemSpacing)
        val vertical = androidx.compose.ui.a.a.e()
        composer2.w(-1989997165)
        val modifier = f.a
        val rowMeasurePolicy: z = g0.b(spaced, vertical, composer2, 48)
        composer2.w(1376089394)
        val density: androidx.compose.ui.unit.d = composer2.m(l0.d())
        val layoutDirection: q = composer2.m(l0.i())
        val viewConfiguration: w1 = composer2.m(l0.m())
        val factory = androidx.compose.ui.node.a.a
        val constructor = factory.a()
        val materialized = u.b(modifier)
        if (composer2.i() !is androidx.compose.runtime.e) {
            androidx.compose.runtime.h.c()
        }
        composer2.A()
        if (composer2.f()) {
            composer2.D(constructor)
        } else {
            composer2.o()
        }
        composer2.B()
        val updater: i = a2.a(composer2)
        a2.c(updater, rowMeasurePolicy, factory.d())
        a2.c(updater, density, factory.b())
        a2.c(updater, layoutDirection, factory.c())
        a2.c(updater, viewConfiguration, factory.f())
        composer2.c()
        materialized.invoke(g1.a(g1.b(composer2)), composer2, 0)
        composer2.w(2058660585)
        composer2.w(-326682362)
        val contentDescription: String = g.b(StringResources.genre, composer2, 0)
        val genreModifier: f = androidx.compose.ui.layout.r.b(modifier, "textGenre")
        composer2.w(-3686930)
        val invalid = composer2.L(contentDescription)
        var semanticsBlock: Any? = composer2.x()
        // The semantics lambda is rebuilt only when composer2.L(contentDescription) is true or the
        // read-back value equals i.a.a(). Otherwise the stored lambda is reused.
        if (invalid || semanticsBlock == i.a.a()) {
            semanticsBlock = { semantics: v -> t.w(semantics, contentDescription) }
            composer2.p(semanticsBlock)
        }
        composer2.K()
        val textModifier: f = o.b(genreModifier, false, semanticsBlock as (v) -> Unit, 1, null)
        // changed and 14 forwards the titleValue slot to kickerText, and the kicker is limited to
        // one line.
        TextStyles.OverlineText(
            kickerText(titleValue, composer2, TitleValue.DEFAULT_TYPE or (changed and 14)),
            textModifier,
            AppTheme.colors(composer2, 8).defaultText,
            1,
            0,
            h.a.b(),
            composer2,
            199680,
            16
        )
        // isLowerTabletPortrait is the fourth parameter, in bits 10-12. Shifting right by 6 moves
        // it to bits 4-6, IconList's second slot, so 2048 becomes 32.
        IconList(
            icons,
            isLowerTabletPortrait,
            j0.u(modifier, AppTheme.dimensions(composer2, 8).spacing.iconListHeight),
            composer2,
            ((changed shr 6) and 112) or 8
        )
        composer2.K()
        composer2.K()
        composer2.q()
        composer2.K()
        composer2.K()
    }
    val endRestartGroup: e1? = composer2.j()
    if (endRestartGroup != null) {
        endRestartGroup.a { restartComposer: i, _: Int ->
            TitleAndMetadata(titleValue, icons, showKicker, isLowerTabletPortrait, restartComposer, changed or 1)
        }
    }
}

/**
 * Episode row spaced by itemSpacing. It shows an optional episode label followed by a separator,
 * then the timestamp, then a separator and the ratings when there are any, then the icons at a
 * fixed g.p(14) height when showIcons is true. Example: an empty label, two ratings and showIcons
 * false give timestamp, separator, ratings. Like TitleAndMetadata, it has no skip test.
 */
fun EpisodeMetadata(
    episode: EpisodeTextState,
    time: TimeText,
    ratings: List<RatingState>,
    icons: List<IconModel>,
    showIcons: Boolean,
    isLowerTabletPortrait: Boolean,
    isHighlighted: Boolean,
    composer: i,
    changed: Int
) {
    val composer2: i = composer.g(-114985364)
    val vertical = androidx.compose.ui.a.a.e()
    val spaced = androidx.compose.foundation.layout.a.l(AppTheme.dimensions(composer2, 8).spacing.itemSpacing)
    composer2.w(-1989997165)
    val modifier = f.a
    val rowMeasurePolicy: z = g0.b(spaced, vertical, composer2, 48)
    composer2.w(1376089394)
    val density: androidx.compose.ui.unit.d = composer2.m(l0.d())
    val layoutDirection: q = composer2.m(l0.i())
    val viewConfiguration: w1 = composer2.m(l0.m())
    val factory = androidx.compose.ui.node.a.a
    val constructor = factory.a()
    val materialized = u.b(modifier)
    if (composer2.i() !is androidx.compose.runtime.e) {
        androidx.compose.runtime.h.c()
    }
    composer2.A()
    if (composer2.f()) {
        composer2.D(constructor)
    } else {
        composer2.o()
    }
    composer2.B()
    val updater: i = a2.a(composer2)
    a2.c(updater, rowMeasurePolicy, factory.d())
    a2.c(updater, density, factory.b())
    a2.c(updater, layoutDirection, factory.c())
    a2.c(updater, viewConfiguration, factory.f())
    composer2.c()
    materialized.invoke(g1.a(g1.b(composer2)), composer2, 0)
    composer2.w(2058660585)
    composer2.w(-326682362)
    val episodeLabel: String = episodeText(episode, composer2, EpisodeTextState.VERSION or (changed and 14))
    composer2.w(-1723202794)
    // The separator follows the label only when the label is non-empty, so an empty label leaves
    // the timestamp first with no leading separator.
    if (episodeLabel.length > 0) {
        // isHighlighted is the seventh parameter, in bits 19-21. Shifting right by 9 puts it in
        // bits 10-12, LabeledText's fourth slot. 384 fills the slot for the literal tag, and since
        // 384 and 896 is nonzero, LabeledText never checks that argument itself.
        LabeledText(
            episodeLabel,
            g.b(StringResources.episodeNumbering, composer2, 0),
            "textEpisodeNumbering",
            isHighlighted,
            composer2,
            ((changed shr 9) and 7168) or 384
        )
        // isLowerTabletPortrait sits in bits 16-18. Shifting right by 15 and masking with 14 makes
        // it SeparatorOrSpacer's only slot.
        SeparatorOrSpacer(isLowerTabletPortrait, composer2, (changed shr 15) and 14)
    }
    composer2.K()
    LabeledText(
        timestampText(time, composer2, 8),
        g.b(StringResources.timeStamp, composer2, 0),
        "textTimeStamp",
        isHighlighted,
        composer2,
        ((changed shr 9) and 7168) or 384
    )
    composer2.w(-1723202184)
    // The separator before the ratings is drawn only together with them, so no separator trails
    // the timestamp when the list is empty.
    if (!ratings.isEmpty()) {
        SeparatorOrSpacer(isLowerTabletPortrait, composer2, (changed shr 15) and 14)
        RatingsRow(ratings, null, 0L, composer2, 8, 6)
    }
    composer2.K()
    if (showIcons) {
        // Shifting right by 12 moves isLowerTabletPortrait from bits 16-18 to bits 4-6, IconList's
        // second slot, as in TitleAndMetadata.
        IconList(
            icons,
            isLowerTabletPortrait,
            j0.u(modifier, androidx.compose.ui.unit.g.p(14)),
            composer2,
            ((changed shr 12) and 112) or 392
        )
    }
    composer2.K()
    composer2.K()
    composer2.q()
    composer2.K()
    composer2.K()
    val endRestartGroup: e1? = composer2.j()
    if (endRestartGroup != null) {
        endRestartGroup.a { restartComposer: i, _: Int ->
            EpisodeMetadata(
                episode,
                time,
                ratings,
                icons,
                showIcons,
                isLowerTabletPortrait,
                isHighlighted,
                restartComposer,
                changed or 1
            )
        }
    }
}

/**
 * Gap between items of the episode row: a TextDotDivider dot in lower tablet portrait, otherwise
 * m0.a with separatorPadding applied through z.j. With a single slot, the mask 11 against 2 allows
 * skipping only when the slot reads 2 and bit 0 is clear.
 */
fun SeparatorOrSpacer(isLowerTabletPortrait: Boolean, composer: i, changed: Int) {
    val composer2: i = composer.g(610942985)
    var changed2 = changed
    if ((changed and 14) == 0) {
        changed2 = (if (composer2.a(isLowerTabletPortrait)) 4 else 2) or changed
    }
    if (((changed2 and 11) xor 2) == 0 && composer2.h()) {
        composer2.E()
    } else if (isLowerTabletPortrait) {
        composer2.w(610943070)
        TextDotDivider.drawTextDot(null, 0L, composer2, 0, 3)
        composer2.K()
    } else {
        composer2.w(610943101)
        m0.a(
            androidx.compose.foundation.layout.z.j(f.a, AppTheme.dimensions(composer2, 8).spacing.separatorPadding, 0f, 2, null),
            composer2,
            0
        )
        composer2.K()
    }
    val endRestartGroup: e1? = composer2.j()
    if (endRestartGroup != null) {
        endRestartGroup.a { restartComposer: i, _: Int ->
            SeparatorOrSpacer(isLowerTabletPortrait, restartComposer, changed or 1)
        }
    }
}

/**
 * Shows the logo only when showChannelLogo is set. The image is tagged "channelLogo" and sized to
 * logoWidth by logoHeight through j0.w, and draw.a.a receives 1f on a focused card and 0.5f
 * otherwise. With two slots, the skip mask is 91 against 18.
 */
fun ChannelLogo(model: VideoCardModel, dimensions: CardDimensions, composer: i, changed: Int) {
    val composer2: i = composer.g(-336475623)
    var changed2 = changed
    if ((changed and 14) == 0) {
        changed2 = (if (composer2.L(model)) 4 else 2) or changed
    }
    if ((changed and 112) == 0) {
        changed2 = changed2 or (if (composer2.L(dimensions)) 32 else 16)
    }
    if (((changed2 and 91) xor 18) == 0 && composer2.h()) {
        composer2.E()
    } else if (model.metadata.showChannelLogo) {
        ImageItem.DisplayImage(
            model.metadata.channelLogo,
            j0.w(
                androidx.compose.ui.draw.a.a(
                    androidx.compose.ui.layout.r.b(f.a, "channelLogo"),
                    if (model.cardHasFocus) 1f else 0.5f
                ),
                dimensions.logoWidth,
                dimensions.logoHeight
            ),
            null,
            composer2,
            ImageLoaderState.STABILITY,
            4
        )
    }
    val endRestartGroup: e1? = composer2.j()
    if (endRestartGroup != null) {
        endRestartGroup.a { restartComposer: i, _: Int ->
            ChannelLogo(model, dimensions, restartComposer, changed or 1)
        }
    }
}

/**
 * Renders nothing for empty or whitespace-only text. Otherwise it shows one line of overline text
 * tagged "textSecondaryTitle", in highlightedText on a focused card and defaultText otherwise.
 */
fun SecondaryTitle(text: String, isHighlighted: Boolean, composer: i, changed: Int) {
    val composer2: i = composer.g(-138273950)
    var changed2 = changed
    if ((changed and 14) == 0) {
        changed2 = (if (composer2.L(text)) 4 else 2) or changed
    }
    if ((changed and 112) == 0) {
        changed2 = changed2 or (if (composer2.a(isHighlighted)) 32 else 16)
    }
    if (((changed2 and 91) xor 18) == 0 && composer2.h()) {
        composer2.E()
    } else if (!text.isBlank()) {
        val contentDescription: String = g.b(StringResources.secondaryTitle, composer2, 0)
        val modifier: f = j0.n(androidx.compose.ui.layout.r.b(f.a, "textSecondaryTitle"), 0f, 1, null)
        composer2.w(-3686930)
        val invalid = composer2.L(contentDescription)
        var semanticsBlock: Any? = composer2.x()
        if (invalid || semanticsBlock == i.a.a()) {
            semanticsBlock = { semantics: v -> t.w(semantics, contentDescription) }
            composer2.p(semanticsBlock)
        }
        composer2.K()
        val textSecondaryTitle: f = o.b(modifier, false, semanticsBlock as (v) -> Unit, 1, null)
        val color: Long
        if (isHighlighted) {
            composer2.w(-138273408)
            color = AppTheme.colors(composer2, 8).highlightedText
        } else {
            composer2.w(-138273377)
            color = AppTheme.colors(composer2, 8).defaultText
        }
        composer2.K()
        // changed2 and 14 hands the text slot straight to OverlineText, whose first argument is
        // also the text.
        TextStyles.OverlineText(text, textSecondaryTitle, color, 1, 0, h.a.b(), composer2, (changed2 and 14) or 199680, 16)
    }
    val endRestartGroup: e1? = composer2.j()
    if (endRestartGroup != null) {
        endRestartGroup.a { restartComposer: i, _: Int ->
            SecondaryTitle(text, isHighlighted, restartComposer, changed or 1)
        }
    }
}

/**
 * Single-line label, called from EpisodeMetadata for the episode number and the timestamp. It tags
 * the text with the given tag, puts contentDescription into its semantics block and colours it by
 * isHighlighted. Unlike Title and SecondaryTitle, it renders even an empty string.
 */
fun LabeledText(text: String, contentDescription: String, tag: String, isHighlighted: Boolean, composer: i, changed: Int) {
    var changed2 = changed
    val composer2: i = composer.g(571499274)
    if ((changed and 14) == 0) {
        changed2 = (if (composer2.L(text)) 4 else 2) or changed
    }
    if ((changed and 112) == 0) {
        changed2 = changed2 or (if (composer2.L(contentDescription)) 32 else 16)
    }
    if ((changed and 896) == 0) {
        changed2 = changed2 or (if (composer2.L(tag)) 256 else 128)
    }
    if ((changed and 7168) == 0) {
        changed2 = changed2 or (if (composer2.a(isHighlighted)) 2048 else 1024)
    }
    // With four slots, 5851 keeps bit 0 plus the two low bits of each slot, and 1170 is 2, 16, 128
    // and 1024. Skipping therefore needs every slot to reduce to 2 in those bits.
    if (((changed2 and 5851) xor 1170) == 0 && composer2.h()) {
        composer2.E()
    } else {
        val modifier: f = androidx.compose.ui.layout.r.b(f.a, tag)
        composer2.w(-3686930)
        val invalid = composer2.L(contentDescription)
        var semanticsBlock: Any? = composer2.x()
        if (invalid || semanticsBlock == i.a.a()) {
            semanticsBlock = { semantics: v -> t.w(semantics, contentDescription) }
            composer2.p(semanticsBlock)
        }
        composer2.K()
        val textModifier: f = o.b(modifier, false, semanticsBlock as (v) -> Unit, 1, null)
        val color: Long
        if (isHighlighted) {
            composer2.w(571499573)
            color = AppTheme.colors(composer2, 8).highlightedText
        } else {
            composer2.w(571499604)
            color = AppTheme.colors(composer2, 8).defaultText
        }
        composer2.K()
        TextStyles.LabelText(text, textModifier, color, 1, 0, h.a.b(), composer2, (changed2 and 14) or 199680, 16)
    }
    val endRestartGroup: e1? = composer2.j()
    if (endRestartGroup != null) {
        endRestartGroup.a { restartComposer: i, _: Int ->
            LabeledText(text, contentDescription, tag, isHighlighted, restartComposer, changed or 1)
        }
    }
}

/**
 * Shows MoreDetailsButton tagged "iconMoreDetails" only when showIcon is true. flags bits 1 and 2
 * only fill their slots with 6 and 48; only bit 4 replaces an argument, setting the modifier to
 * f.a.
 */
fun MoreDetailsIcon(showIcon: Boolean, onClick: Function0<Unit>, modifier: f, composer: i, changed: Int, flags: Int) {
    var changed2 = changed
    val composer2: i = composer.g(271300373)
    if ((flags and 1) != 0) {
        changed2 = changed or 6
    } else if ((changed and 14) == 0) {
        changed2 = (if (composer2.a(showIcon)) 4 else 2) or changed
    }
    if ((flags and 2) != 0) {
        changed2 = changed2 or 48
    } else if ((changed and 112) == 0) {
        changed2 = changed2 or (if (composer2.L(onClick)) 32 else 16)
    }
    var modifier2: f = modifier
    if ((flags and 4) != 0) {
        changed2 = changed2 or 384
    } else if ((changed and 896) == 0) {
        changed2 = changed2 or (if (composer2.L(modifier)) 256 else 128)
    }
    if (((changed2 and 731) xor 146) == 0 && composer2.h()) {
        composer2.E()
    } else {
        if ((flags and 4) != 0) {
            modifier2 = f.a
        }
        if (showIcon) {
            // onClick occupies bits 4-6 here. Shifting left by 3 moves it to bits 7-9,
            // MoreDetailsButton's third slot, so 32 becomes 256.
            MoreDetailsButton(
                androidx.compose.ui.layout.r.b(modifier2, "iconMoreDetails"),
                0L,
                onClick,
                composer2,
                (changed2 shl 3) and 896,
                2
            )
        }
    }
    val endRestartGroup: e1? = composer2.j()
    if (endRestartGroup != null) {
        endRestartGroup.a { restartComposer: i, _: Int ->
            MoreDetailsIcon(showIcon, onClick, modifier2, restartComposer, changed or 1, flags)
        }
    }
}

/**
 * Skips blank text. Otherwise it shows subtitle text tagged "textTitle", limited to maxLines and
 * always in highlightedText whatever the focus state.
 */
fun Title(text: String, maxLines: Int, composer: i, changed: Int) {
    val composer2: i = composer.g(539794287)
    var changed2 = changed
    if ((changed and 14) == 0) {
        changed2 = (if (composer2.L(text)) 4 else 2) or changed
    }
    if ((changed and 112) == 0) {
        changed2 = changed2 or (if (composer2.d(maxLines)) 32 else 16)
    }
    if (((changed2 and 91) xor 18) == 0 && composer2.h()) {
        composer2.E()
    } else if (!text.isBlank()) {
        val contentDescription: String = g.b(StringResources.title, composer2, 0)
        val modifier: f = j0.n(androidx.compose.ui.layout.r.b(f.a, "textTitle"), 0f, 1, null)
        composer2.w(-3686930)
        val invalid = composer2.L(contentDescription)
        var semanticsBlock: Any? = composer2.x()
        if (invalid || semanticsBlock == i.a.a()) {
            semanticsBlock = { semantics: v -> t.w(semantics, contentDescription) }
            composer2.p(semanticsBlock)
        }
        composer2.K()
        // The text slot passes through unchanged. maxLines moves from bits 4-6 to bits 10-12 by
        // shifting left 6, matching its place as SubtitleText's fourth argument.
        TextStyles.SubtitleText(
            text,
            o.b(modifier, false, semanticsBlock as (v) -> Unit, 1, null),
            AppTheme.colors(composer2, 8).highlightedText,
            maxLines,
            0,
            h.a.b(),
            composer2,
            196608 or (changed2 and 14) or ((changed2 shl 6) and 7168),
            16
        )
    }
    val endRestartGroup: e1? = composer2.j()
    if (endRestartGroup != null) {
        endRestartGroup.a { restartComposer: i, _: Int ->
            Title(text, maxLines, restartComposer, changed or 1)
        }
    }
}

/**
 * Gated by isVisible rather than by blankness, so a visible empty description still renders. The
 * colour follows isHighlighted and the line count is limited to maxLines.
 */
fun TextDescription(isVisible: Boolean, text: String, maxLines: Int, isHighlighted: Boolean, composer: i, changed: Int) {
    var changed2 = changed
    val composer2: i = composer.g(2135991819)
    if ((changed and 14) == 0) {
        changed2 = (if (composer2.a(isVisible)) 4 else 2) or changed
    }
    if ((changed and 112) == 0) {
        changed2 = changed2 or (if (composer2.L(text)) 32 else 16)
    }
    if ((changed and 896) == 0) {
        changed2 = changed2 or (if (composer2.d(maxLines)) 256 else 128)
    }
    if ((changed and 7168) == 0) {
        changed2 = changed2 or (if (composer2.a(isHighlighted)) 2048 else 1024)
    }
    if (((changed2 and 5851) xor 1170) == 0 && composer2.h()) {
        composer2.E()
    } else if (isVisible) {
        val contentDescription: String = g.b(StringResources.description, composer2, 0)
        val modifier: f = androidx.compose.ui.layout.r.b(f.a, "textDescription")
        composer2.w(-3686930)
        val invalid = composer2.L(contentDescription)
        var semanticsBlock: Any? = composer2.x()
        if (invalid || semanticsBlock == i.a.a()) {
            semanticsBlock = { semantics: v -> t.w(semantics, contentDescription) }
            composer2.p(semanticsBlock)
        }
        composer2.K()
        val textDescription: f = o.b(modifier, false, semanticsBlock as (v) -> Unit, 1, null)
        val color: Long
        if (isHighlighted) {
            composer2.w(2135992373)
            color = AppTheme.colors(composer2, 8).highlightedText
        } else {
            composer2.w(2135992404)
            color = AppTheme.colors(composer2, 8).defaultText
        }
        composer2.K()
        // Shifting right 3 moves text from bits 4-6 to bits 1-3, and shifting left 3 moves
        // maxLines from bits 7-9 to bits 10-12. These match OverlineText's first and fourth
        // arguments.
        TextStyles.OverlineText(
            text,
            textDescription,
            color,
            maxLines,
            0,
            h.a.b(),
            composer2,
            196608 or ((changed2 shr 3) and 14) or ((changed2 shl 3) and 7168),
            16
        )
    }
    val endRestartGroup: e1? = composer2.j()
    if (endRestartGroup != null) {
        endRestartGroup.a { restartComposer: i, _: Int ->
            TextDescription(isVisible, text, maxLines, isHighlighted, restartComposer, changed or 1)
        }
    }
}

/**
 * A card is wide when its width is strictly greater than twice the value j.e derives from c() of
 * the l0.m() composition local. Example: if that value is 50, a width of 101 is wide and 100 is
 * not.
 */
fun isWideEnough(width: Float, composer: i, changed: Int): Boolean {
    composer.w(-994794299)
    val isWide = width > androidx.compose.ui.unit.j.e(composer.m(l0.m()).c()) * 2
    composer.K()
    return isWide
}

// Constraints for the card parts, matched to their composables by layout id.
fun constraints(isWideEnough: Boolean): l {
    return androidx.constraintlayout.compose.i.a { scope: androidx.constraintlayout.compose.n ->
        val channelLogo = scope.g("channelLogo")
        val downloadButton = scope.g("downloadButton")
        val iconMoreDetails = scope.g("iconMoreDetails")
        val textFieldsColumn = scope.g("textFieldsColumn")
        scope.f(channelLogo, LogoConstraintSet)
        scope.f(downloadButton, DownloadConstraintSet)
        // Only the more-details and text-column blocks depend on isWideEnough, and each receives
        // the other's reference. That is why all four references are created before any block is
        // attached.
        scope.f(iconMoreDetails, IconMoreDetailsConstraint(isWideEnough, textFieldsColumn))
        scope.f(textFieldsColumn, TextFieldsConstraint(isWideEnough, iconMoreDetails))
    }
}
