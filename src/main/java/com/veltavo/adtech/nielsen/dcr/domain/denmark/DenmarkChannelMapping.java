/*
 * Translates channel slugs into a short code and a longer id through two static tables, each read
 * by a getter with its own fallback. Only the code table holds the last six slugs, animal-planet
 * through dplus-sport-sport, so those slugs get a code but no id.
 */
package com.veltavo.adtech.nielsen.dcr.domain.denmark;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class DenmarkChannelMapping {

    /**
     * Alias slugs share a value: "eurosport-1" and "eurosport-1-denmark-sport" both give "c08".
     */
    public static final Map<String, String> channelCodes = MapsKt.mapOf(
            TuplesKt.to("kanal-5", "c01"),
            TuplesKt.to("kanal-4", "c02"),
            TuplesKt.to("6eren", "c03"),
            TuplesKt.to("investigation-discovery", "c04"),
            TuplesKt.to("discovery", "c05"),
            TuplesKt.to("tlc", "c06"),
            TuplesKt.to("canal-9", "c07"),
            TuplesKt.to("eurosport-1", "c08"),
            TuplesKt.to("eurosport-1-denmark-sport", "c08"),
            TuplesKt.to("eurosport-2", "c09"),
            TuplesKt.to("eurosport-2-denmark-sport", "c09"),
            TuplesKt.to("animal-planet", "c10"),
            TuplesKt.to("discovery-science", "c11"),
            TuplesKt.to("food-network", "c17"),
            TuplesKt.to("travel-channel", "c18"),
            TuplesKt.to("discoveryplus", "c19"),
            TuplesKt.to("dplus-sport-sport", "c20")
    );

    /**
     * Same keys and alias pairs as channelCodes, minus its last six.
     */
    public static final Map<String, String> nielsenIds = MapsKt.mapOf(
            TuplesKt.to("kanal-5", "GNAA173K6Y6N84T"),
            TuplesKt.to("kanal-4", "GN1MCR7M3PQG0WN"),
            TuplesKt.to("6eren", "GNFB0MY5ESBEV42"),
            TuplesKt.to("investigation-discovery", "GNASNSNV1N0WP7Y"),
            TuplesKt.to("discovery", "GN4RTR5E3CS7M1F"),
            TuplesKt.to("tlc", "GN50PNF74AERF7E"),
            TuplesKt.to("canal-9", "GN2BGRAV3WJ4QZV"),
            TuplesKt.to("eurosport-1", "GN2WKN1GKE4163B"),
            TuplesKt.to("eurosport-1-denmark-sport", "GN2WKN1GKE4163B"),
            TuplesKt.to("eurosport-2", "GNCPQRHAPJJPQN9"),
            TuplesKt.to("eurosport-2-denmark-sport", "GNCPQRHAPJJPQN9")
    );


    /**
     * Any absent slug gives an empty string, including a slug that has a code, such as
     * "discoveryplus".
     */
    public static final String getNielsenId(final String channelName) {
        return nielsenIds.getOrDefault(channelName, "");
    }

    /**
     * Lookup is exact and case-sensitive, so any slug that is not listed, such as "Kanal-5", gives
     * "c21".
     */
    public static final String getChannelCode(final String channelName) {
        return channelCodes.getOrDefault(channelName, "c21");
    }
}
