package com.veltavo.plus.portability.messaging.di;

import com.veltavo.plus.portability.messaging.presentation.di.MessagingPresentationModuleKt;
import com.veltavo.plus.portability.messaging.view.di.MessagingViewModule;

import java.util.List;

import org.koin.core.module.Module;

public final class MessagingModules {
    /**
     * Builds the presentation module together with the view module, so both load as one list.
     */
    public static final List<a> messagingModules = MessagingPresentationModuleKt.getModule().h(MessagingViewModule.getMessagingModule());

    public static final List<a> getMessagingModules() {
        return messagingModules;
    }
}
