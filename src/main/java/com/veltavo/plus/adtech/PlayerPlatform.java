/*
 * Player platforms, each holding a fixed player name string; all returns a new array in
 * declaration order, which here starts with ANDROID_TV rather than MOBILE.
 */
package com.veltavo.plus.adtech;

public enum PlayerPlatform {
    ANDROID_TV("dplus_android_tv_player_ver5.26.0"),
    FIRE_TV("dplus_firetv_player_ver5.26.0"),
    MOBILE("dplus_android_player_ver5.26.0");

    public final String playerName;

    private PlayerPlatform(String playerName) {
        this.playerName = playerName;
    }

    public final String getPlayerName() {
        return this.playerName;
    }

    public static final PlayerPlatform[] all() {
        return new PlayerPlatform[]{ANDROID_TV, FIRE_TV, MOBILE};
    }
}
