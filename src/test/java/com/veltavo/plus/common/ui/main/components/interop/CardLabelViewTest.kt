/*
 * Renders a card label view in a real activity and reads the text it shows from the Compose
 * semantics tree. The test sets a custom badge, attaches the view and idles the main looper so
 * composition runs. It then finds the Compose root by walking the view tree and collects every
 * Text entry in the semantics nodes.
 */
package com.veltavo.plus.common.ui.main.components.interop

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import arrow.core.some
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A card's label view draws its badge's text in capitals inside the app's theme. */
@RunWith(RobolectricTestRunner::class)
class CardLabelViewTest {
    @Test
    fun aCustomBadgeShowsItsLabelInCapitals() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = CardLabelView(activity)
        // Both the label and the colour string are wrapped in Arrow's Option through some().
        view.setBadge(VideoCardBadge.Custom("New episode", "#449922DD".some()).some())
        activity.setContentView(view)
        // Runs the pending main-looper work so the composition exists before its semantics are
        // read.
        ShadowLooper.idleMainLooper()

        // The unmerged tree keeps each node's text separate, so no text is merged into a parent.
        val root = findRoot(view)!!.semanticsOwner.unmergedRootSemanticsNode
        assertEquals(listOf("NEW EPISODE"), texts(root))
    }

    /**
     * Depth-first: returns the first ViewRootForTest found, or null if the tree holds none.
     */
    private fun findRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Takes the node's own Text values (none when the property is absent), then its children's in
     * order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
