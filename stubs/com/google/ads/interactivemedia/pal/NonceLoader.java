package com.google.ads.interactivemedia.pal;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google PAL's NonceLoader (PAL is not served): an ad SDK that generates no nonce.
 * Every load fails, so callers go on without one.
 */
public final class NonceLoader {

    public NonceLoader(Context context, ConsentSettings consentSettings) {
    }

    public Task<NonceManager> loadNonceManager(NonceRequest request) {
        return Tasks.forException(new IllegalStateException("Google PAL is not available; no nonce is generated"));
    }
}
