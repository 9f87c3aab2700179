/*
 * Turns clicks on this view into values on a LiveData stream, posting whatever getModelOnClick
 * returns for each click.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding

abstract class ClickableBindingView<T : Any, VB : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBindingView<T, VB>(context, attrs, defStyleAttr) {

    /**
     * Reading this stream for the first time installs onClick on the view as a side effect, so
     * clicks are not forwarded before then.
     */
    private val clickEventStream: MutableLiveData<Any> by lazy {
        setOnClickListener(onClick)
        MutableLiveData<Any>()
    }

    private val onClick: View.OnClickListener by lazy {
        View.OnClickListener {
            clickEventStream.setValue(getModelOnClick())
        }
    }

    /**
     * The default posts a new Any on every click; subclasses override it to post their model.
     */
    open fun getModelOnClick(): Any? = Any()
}
