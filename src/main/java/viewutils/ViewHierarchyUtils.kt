package viewutils

import android.view.View
import android.view.ViewGroup

/**
 * Finds views in a view hierarchy.
 */
object ViewHierarchyUtils {
    /**
     * The first view of the given type under root, root included, searched depth first; null when
     * there is none.
     */
    fun <T : View> findViewOfType(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                findViewOfType(root.getChildAt(i), type)?.let { return it }
            }
        }
        return null
    }
}
