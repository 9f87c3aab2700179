/*
 * Declares three factories that an EPG consumer obtains from one provider: two view-component
 * factories and one plain component factory.
 */
package com.veltavo.plus.epg.interactor;

import com.veltavo.luna.templateengine.ComponentFactory;
import com.veltavo.luna.templateengine.ViewComponentFactory;

public interface FactoryProvider {

    ViewComponentFactory getTemplateFactory();

    ComponentFactory getFormatFactory();

    ViewComponentFactory getStateFactory();
}
