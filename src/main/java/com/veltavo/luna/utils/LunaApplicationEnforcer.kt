/*
 * A content provider init check. It returns quietly when the given context is a BaseApplication;
 * otherwise it throws a TypeCastException carrying a message framed by asterisk lines.
 */
package com.veltavo.luna.utils

import android.content.Context
import com.veltavo.luna.presentation.BaseApplication
import com.veltavo.newCommons.BaseContentProvider

internal class LunaApplicationEnforcer : BaseContentProvider() {

    private val separator = "*".repeat(80)

    override fun init(context: Context) {
        if (context is BaseApplication) return
        throw TypeCastException(
            """


            $separator
            - Application instance is not of type LunaApplication::class
            - Please read the setup guide in the documentation
            $separator


        """.trimIndent()
        )
    }
}
