package com.veltavo.plus.presentation.fragments

import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** Base of the app's dialogs that cover the whole screen, with no title bar. */
abstract class BaseFullScreenDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }
}
