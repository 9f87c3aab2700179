/*
 * Collects the player's string resource ids in one place. Each field is an id to pass to getString
 * or a similar resources call, so the text itself comes from the resources of the running locale
 * and configuration.
 */
package com.veltavo.videoplayer;

/**
 * String resource ids of the player.
 */
public final class PlayerStrings {
    public static final int OVERLAY_TRIGGERING_PATTERN = R.string.player_overlay_triggering_pattern;
    public static final int SKIP_INTRO_LABEL = R.string.player_skip_intro_label;
    public static final int SKIP_RECAP_LABEL = R.string.player_skip_recap_label;
    public static final int audio_lang_title = R.string.player_audio_lang_title;
    public static final int caption_lang_title = R.string.player_caption_lang_title;
    public static final int countFormat = R.string.player_count_format;
    public static final int dpad_center_key_label = R.string.player_dpad_center_key_label;
    public static final int dpad_down_key_down = R.string.player_dpad_down_key_down;
    public static final int dpad_left_key_label = R.string.player_dpad_left_key_label;
    public static final int dpad_right_key_label = R.string.player_dpad_right_key_label;
    public static final int dpad_up_key_label = R.string.player_dpad_up_key_label;
    public static final int hold_button_instruction = R.string.player_hold_button_instruction;
    public static final int instructions_header = R.string.player_instructions_header;
    public static final int none_track_label = R.string.player_none_track_label;
    public static final int press_button_instruction = R.string.player_press_button_instruction;
    /**
     * season_episode_format and seasonEpisodeFormat hold the same id, so both names resolve to one
     * string, and a change to that resource reaches callers of either.
     */
    public static final int season_episode_format = R.string.player_season_episode_format;
    public static final int seasonEpisodeFormat = R.string.player_season_episode_format;
    public static final int touch_disable_step_instruction = R.string.player_touch_disable_step_instruction;
    /**
     * The four firebase_ fields hold only ids; the configuration strings they point at live in the
     * string resources and are read at runtime.
     */
    public static final int firebase_api_key = R.string.player_firebase_api_key;
    public static final int firebase_application_id = R.string.player_firebase_application_id;
    public static final int firebase_gcm_sender_id = R.string.player_firebase_gcm_sender_id;
    public static final int firebase_project_id = R.string.player_firebase_project_id;
}
