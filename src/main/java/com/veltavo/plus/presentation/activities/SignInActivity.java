/*
 * Activity that inflates the sign-in layout after ScreenLoadActivity has run its own onCreate
 * setup.
 */
package com.veltavo.plus.presentation.activities;

import android.os.Bundle;

import com.veltavo.discoveryplus.androidtv.R;

public final class SignInActivity extends ScreenLoadActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_signin_account);
    }
}
