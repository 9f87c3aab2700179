/*
 * Koin component that gets its container from the interface's default implementation, which gives
 * ordinary code access to Koin.
 */
package com.veltavo.newCommons;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class KoinHolder implements KoinComponent {

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
