package com.veltavo.plus.presentation.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's own activities that are not Luna screens: an AppCompat activity, so the
 * support fragment manager, view models and the app's TV theme are at hand.
 */
abstract class BaseActivity : AppCompatActivity()
