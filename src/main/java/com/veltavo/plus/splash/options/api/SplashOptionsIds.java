/*
 * Holds the two splash button view IDs, copied from the generated resource class when the class
 * initialises.
 */
package com.veltavo.plus.splash.options.api;

import com.veltavo.discoveryplus.androidtv.R;

final public class SplashOptionsIds {

     public static final int firstButtonId;
     public static final int secondButtonId;

    static {
        firstButtonId = R.id.first_button;
        secondButtonId = R.id.second_button;
    }
}
