/*
 * Names of the chapter, ad-break, ad, content, stream and player events the Permutive module
 * tracks. Each constant carries its name as a PascalCase string.
 */
package com.veltavo.adtech.permutive.models;

public enum PermutiveEventName {

    CHAPTER_START("ChapterStart"),
    CHAPTER_END("ChapterEnd"),
    CHAPTER_SKIP("ChapterSkip"),

    AD_BREAK_START("AdBreakStart"),
    AD_BREAK_END("AdBreakEnd"),

    AD_START("AdStart"),
    AD_END("AdEnd"),
    AD_PAUSE("AdPause"),
    AD_RESUME("AdResume"),
    AD_PROGRESS("AdProgress"),
    AD_CLICK("AdClick"),
    AD_FIRST_QUARTILE("AdFirstQuartile"),
    AD_MIDPOINT("AdMidpoint"),
    AD_THIRD_QUARTILE("AdThirdQuartile"),

    CONTENT_START("ContentStart"),
    CONTENT_END("ContentEnd"),

    STREAM_START("StreamStart"),
    STREAM_COMPLETE("StreamComplete"),

    PAUSE("Pause"),
    PLAYING("Playing"),
    PROGRESS("Progress"),
    STOP("Stop"),
    SEEK_START("SeekStart"),
    SEEK_STOP("SeekStop");


    /**
     * The adapter tracks each PermutiveEvent under this value, so AD_FIRST_QUARTILE is sent as
     * "AdFirstQuartile".
     */
    public final String value;

    PermutiveEventName(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
