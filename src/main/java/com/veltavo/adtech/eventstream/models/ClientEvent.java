/*
 * Describes a client-side playback event by name, visibility, category and type, where the enums
 * supply fixed codes or identifiers.
 */
package com.veltavo.adtech.eventstream.models;

public interface ClientEvent extends PlaybackEvent {
    /**
     * The string argument is not stored, so these constants expose only their names.
     */
    enum ClientVisibility { USER_FACING("userFacing"), INTERNAL("internal") ;
        ClientVisibility(String value) {}
    }
    enum ClientSeverity { DEBUG, INFO, WARN, ERROR, FATAL }
    /**
     * Each category maps to a numeric code held as a string, for example PAUSE_AD to 1040, read
     * through value or getValue.
     */
    enum ClientCategory { PLAYER("1010"), PING("1030") , PAUSE_AD("1040"), BRIGHT_LINE("1041"), INTERACTIVE_AD("1050");
        public final String value;

        ClientCategory(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }
    }
    /**
     * Each type carries a string identifier, read through value or getValue.
     */
    enum ClientType {
        PING("adtech-adPing"),
        PAUSE_AD("adtech-pauseAd"),
        BRIGHT_LINE("adtech-branelio"),
        INTERACTIVE_AD("adtech-interactiveAd"),
        PLAYBACK_ERROR("player-playbackError");

        public final String value;

        ClientType(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }
    }

    ClientVisibility getVisibility();
    String getName();
    ClientCategory getCategory();
    ClientType getType();

}
