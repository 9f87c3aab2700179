/*
 * Maps a JSON:API linkingCode resource holding two strings, the code itself and a target URL.
 * Unknown attributes are ignored, and neither value is checked.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("linkingCode")
public final class SLinkingCode extends SBaseObject {
    private String linkingCode;
    private String targetUrl;

    public final String getLinkingCode() {
        return this.linkingCode;
    }

    public final String getTargetUrl() {
        return this.targetUrl;
    }

    public final void setLinkingCode(String linkingCode) {
        this.linkingCode = linkingCode;
    }

    public final void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
