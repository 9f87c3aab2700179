/*
 * Holds the attributes of a JSON:API resource of type badge as strings, read and written through
 * plain getters and setters. The jsonapi-converter library picks this class by the type name, and
 * Jackson drops any attribute without a matching field instead of failing.
 */
package com.veltavo.sonicclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;

/**
 * The value must equal the type string in the payload, or these resources won't map to this class.
 */
@Type("badge")
@JsonIgnoreProperties(ignoreUnknown = true)
public final class SBadge extends SBaseObject {

    private String accessibilityText;
    /**
     * Stored unparsed; no color format is checked, so whatever text arrives is kept as is, and the
     * same holds for fontColor.
     */
    private String backgroundColor;
    private String badgeType;
    private String displayText;
    private String fontColor;

    public String getAccessibilityText() {
        return accessibilityText;
    }

    public void setAccessibilityText(String accessibilityText) {
        this.accessibilityText = accessibilityText;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBadgeType() {
        return badgeType;
    }

    public void setBadgeType(String badgeType) {
        this.badgeType = badgeType;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

}
