/*
 * Joins the modules from MessagingPresentationModuleKtKt.getModule and
 * MessagingViewModuleKt.getMessagingModule into one Koin module list. The list is built once when
 * the class initializes, and the getter returns it unchanged.
 */
package com.veltavo.plus.portability.messaging.di;

import com.veltavo.plus.portability.messaging.presentation.di.MessagingPresentationModuleKtKt;
import com.veltavo.plus.portability.messaging.view.di.MessagingViewModuleKt;

import java.util.List;

import org.koin.core.module.Module;

public final class MessagingModules {
    public static final List<Module> messagingModules = MessagingPresentationModuleKtKt.getModule().plus(MessagingViewModuleKt.getMessagingModule());

    public static final List<Module> getMessagingModules() {
        return messagingModules;
    }
}
