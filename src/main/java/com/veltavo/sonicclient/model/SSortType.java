/*
 * Maps each sort choice to the comma-separated field string used as a sort value; getValue returns
 * it unchanged, so Latest gives "-publishStart".
 */
package com.veltavo.sonicclient.model;

public enum SSortType {
    Name("name"),
    Season("seasonNumber"),
    Episode("episodeNumber,videoType"),
    Earliest("publishStart"),
    Latest("-publishStart"),
    Popular("-views.lastMonth"),
    SeasonDescEpisodeDesc("-seasonNumber,-episodeNumber,videoType,earliestPlayableStart"),
    EarliestPlayableStart("earliestPlayableStart");

    private final String value;

    SSortType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
