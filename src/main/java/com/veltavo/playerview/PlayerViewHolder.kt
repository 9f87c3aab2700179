package com.veltavo.playerview

import android.content.Context
import android.util.AttributeSet

/**
 * This is central place where we hold the un-recreatable view objects across multiple config change.
 */
object PlayerViewHolder {

    /**
     * One shared instance survives configuration changes; the first caller's context and attrs
     * win.
     */
    private var view: PlayerViewAttributes? = null

    @Synchronized
    fun getOrCreateView(context: Context, attrs: AttributeSet?): PlayerViewAttributes {
        if (view == null) {
            view = PlayerViewAttributes(context, attrs)
        }
        return view!!
    }

    /**
     * Throws if called before getOrCreateView or after reset.
     */
    fun getView(): PlayerViewAttributes = view!!

    fun reset() {
        view = null
    }
}
