/*
 * Enumerates template styles, each carrying the lowercase, hyphenated string value that names it.
 */
package com.veltavo.luna.templateengine.enums

enum class TemplateStyle(val value: String) {
    BASIC("basic"),
    BASIC_MINI("basic-mini"),
    CAROUSEL("carousel"),
    COMPACT("compact"),
    HERO("hero"),
    PRIMARY("primary"),
    SECONDARY("secondary");

    companion object
}
