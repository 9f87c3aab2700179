/*
 * Supplies the EPG screen's three factories through the FactoryProvider contract; each is created
 * once per provider, so repeated getter calls return the same instance.
 */
package com.veltavo.plus.epg.interactor;

import com.veltavo.plus.epg.ui.factories.EpgContentFactory;
import com.veltavo.plus.epg.ui.factories.EpgDayPageFactory;
import com.veltavo.plus.epg.ui.factories.EpgPageFactory;

public final class DefaultFactoryProvider implements FactoryProvider {
    /**
     * The getters narrow the interface return types to these concrete factory classes, so callers
     * holding this class get the EPG-specific types.
     */
    public final EpgPageFactory templateFactory = new EpgPageFactory();
    public final EpgDayPageFactory stateFactory = new EpgDayPageFactory();
    public final EpgContentFactory formatFactory = new EpgContentFactory();

    @Override
    public EpgContentFactory getFormatFactory() {
        return formatFactory;
    }

    @Override
    public EpgDayPageFactory getStateFactory() {
        return stateFactory;
    }

    @Override
    public EpgPageFactory getTemplateFactory() {
        return templateFactory;
    }
}
