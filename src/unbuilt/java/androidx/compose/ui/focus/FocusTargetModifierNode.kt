package androidx.compose.ui.focus

import androidx.leanback.widget.j_2
import b2.e_2
import b2.n_2
import b2.o_2
import b2.p_2
import b2.q_2
import b2.r_2
import b2.t_2
import b2.y_2
import s2.f1_2
import s2.g1_2
import s2.i_2
import s2.p0_2
import y1.g_2

/**
 * Focus target node. It holds its current focus state in [v], builds the default focus
 * properties and clears focus when it is no longer focusable.
 */
class FocusTargetModifierNode :
    g_2.c_2(),
    f1_2,
    r2.g_2 {
    /**
     * A new node starts Inactive, so no focus is cleared or handed on until this value changes.
     */
    var v = y_2.Inactive

    override fun e(): j_2 = r2.b_2.a

    /**
     * Returns the value provided by the closest ancestor that holds this modifier local,
     * or the local's default value.
     */
    override fun <T> r2.j_2<T>.n(): T {
        val startNode = this@FocusTargetModifierNode.a
        // Fails with IllegalArgumentException when u is false, before any node is read.
        require(startNode.u)
        check(startNode.u)
        var node = startNode.d
        var layout = i_2.e(this@FocusTargetModifierNode)
        while (layout != null) {
            // A layout is only walked node by node when this bit is set in it; otherwise the walk
            // moves straight to the next layout up.
            if ((layout.M.e.c and 0x20) != 0) {
                while (node != null) {
                    if ((node.b and 0x20) != 0 && node is r2.g_2) {
                        // The first match wins, so a nearer ancestor hides any farther one holding
                        // the same local.
                        if (node.e().c(this)) {
                            @Suppress("UNCHECKED_CAST")
                            return node.e().d(this) as T
                        }
                    }
                    node = node.d
                }
            }
            layout = layout.D()
            node = layout?.M?.d
        }
        return this.a.invoke()
    }

    fun K(): q_2 {
        // Start with a fresh focus properties instance and sets the defaults.
        val focusPropertyScope = q_2().apply {
            a = true
            b = t_2.b
            c = t_2.b
            d = t_2.b
            e = t_2.b
            f = t_2.b
            g = t_2.b
            h = t_2.b
            i = t_2.b
            j = o_2.a
            k = p_2.a
        }
        // Let the ancestors apply their focus properties, up to the closest focus target.
        val startNode = a
        check(startNode.u)
        var node = startNode.d
        var layout = i_2.e(this)
        while (layout != null) {
            if ((layout.M.e.c and 0xc00) != 0) {
                while (node != null) {
                    val kindSet = node.b
                    if ((kindSet and 0xc00) != 0) {
                        // Returns before applying this node, so neither it nor anything above it
                        // changes the properties.
                        if ((kindSet and 0x400) != 0) {
                            return focusPropertyScope
                        }
                        check(node is r_2)
                        node.q(focusPropertyScope)
                    }
                    node = node.d
                }
            }
            layout = layout.D()
            node = layout?.M?.d
        }
        return focusPropertyScope
    }

    fun L() {
        // If this currently focused item is being disabled, we clear the focus so that we don't have
        // a focused item that is not focusable.
        if (v == y_2.Active || v == y_2.Captured) {
            lateinit var focusProperties: n_2
            // The block must run before the next line, or reading the lateinit focusProperties
            // throws.
            g1_2.a(this) { focusProperties = K() }
            if (!focusProperties.b()) {
                i_2.f(this).focusOwner.l(true)
            }
        }
    }

    override fun J() {
        when (v) {
            // The state is left as is here; only ActiveParent is reset below.
            y_2.Active, y_2.Captured -> i_2.f(this).focusOwner.l(true)
            y_2.ActiveParent -> {
                M()
                v = y_2.Inactive
            }
            y_2.Inactive -> M()
            else -> {}
        }
    }

    override fun m() {
        val previousFocusState = v
        L()
        // Compares with the state taken before L, so b2.g_2.b runs only when L changed v.
        if (previousFocusState != v) b2.g_2.b(this)
    }

    /**
     * Hands every ancestor focus event node that is not itself a focus target to the focus owner.
     */
    fun M() {
        val startNode = a
        check(startNode.u)
        var node = startNode.d
        var layout = i_2.e(this)
        while (layout != null) {
            if ((layout.M.e.c and 0x1400) != 0) {
                while (node != null) {
                    val kindSet = node.b
                    // Nodes carrying 0x400 are skipped, but the walk goes on past them, unlike K,
                    // which stops at the first one.
                    if ((kindSet and 0x1400) != 0 && (kindSet and 0x400) == 0) {
                        check(node is e_2)
                        i_2.f(this).focusOwner.g(node)
                    }
                    node = node.d
                }
            }
            layout = layout.D()
            node = layout?.M?.d
        }
    }

    object FocusTargetModifierElement : p0_2<FocusTargetModifierNode>() {
        override fun a() = FocusTargetModifierNode()

        /**
         * The element has no fields, so the existing node is returned unchanged.
         */
        override fun d(node: FocusTargetModifierNode) = node

        override fun hashCode(): Int {
            // The constant hash agrees with identity equality, since this object is the only
            // instance.
            return 1739042953
        }

        override fun equals(other: Any?): Boolean {
            return other === this
        }
    }
}
