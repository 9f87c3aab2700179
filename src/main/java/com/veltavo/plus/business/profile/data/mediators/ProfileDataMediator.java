package com.veltavo.plus.business.profile.data.mediators;

import kotlin.coroutines.Continuation;

/**
 * Whether the config turns the toolbar's profile icon on for this app version.
 */
public interface ProfileDataMediator {
    Object isToolbarProfileIconEnabled(Continuation<? super Boolean> continuation);
}
