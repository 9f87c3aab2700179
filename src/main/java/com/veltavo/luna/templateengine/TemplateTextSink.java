package com.veltavo.luna.templateengine;

/**
 * Receives a single text value.
 */
public interface TemplateTextSink {

    /**
     * Called with a text value
     *
     * @param url the value
     */
    void onText(String url);
}
