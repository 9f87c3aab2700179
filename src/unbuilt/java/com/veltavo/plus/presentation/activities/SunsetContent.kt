/*
 * Renders the sunset screen as a composable lambda that takes a composer and a change mask. It
 * reads the background image flow from the activity's view model and collects it as state inside a
 * replaceable group. It then copies any "sunset_background" intent extra into that flow. Finally
 * it passes the activity and the collected state to SunsetScreenContent, wrapped in AppTheme.
 */
package com.veltavo.plus.presentation.activities

import composablelambda.ComposableLambdaFactory
import composeruntime.FlowStateCollector
import composeruntime.GroupComposer

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import theme.AppTheme

class SunsetContent(val activity: SunsetActivity) : Lambda<Unit>(2), Function2<GroupComposer, Int, Unit> {
    override fun invoke(composer: GroupComposer, changed: Int) {
        // Nothing changed since the last composition: skip this group.
        if ((changed and 11) == 2 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val backgroundImage = activity.viewModelLazy.value.backgroundImage
            composer.startReplaceableGroup(-1439883919)
            val backgroundState = FlowStateCollector.collectAsState(
                backgroundImage, backgroundImage.value, EmptyCoroutineContext, composer, 0
            )
            composer.endReplaceableGroup()
            val stringExtra = activity.intent.getStringExtra("sunset_background")
            // This branch runs on every composition that is not skipped, so the extra is written
            // into the flow again on each recomposition.
            if (stringExtra != null) {
                val value = activity.viewModelLazy.value
                value.backgroundImage.value = stringExtra
            }
            AppTheme.content(
                ComposableLambdaFactory.composableLambda(composer, -1981288799, SunsetScreenContent(activity, backgroundState)),
                composer,
                6
            )
        }
    }
}
