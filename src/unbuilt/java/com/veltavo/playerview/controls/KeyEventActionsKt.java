/*
 * Turns a hardware key event into a player action by key code alone, so whether the key is going
 * down or up and its repeat count are ignored; mapKeyEvent only passes through to
 * resolveKeyAction.
 */
package com.veltavo.playerview.controls;

import android.view.KeyEvent;

public final class KeyEventActionsKt {
    public static final PlayerControls.PlayerAction mapKeyEvent(KeyEvent keyEvent) {
        return resolveKeyAction(keyEvent);
    }

    public static final PlayerControls.PlayerAction resolveKeyAction(KeyEvent keyEvent) {
        PlayerControls.PlayerAction playerAction;
        // Left D-pad and the rewind key both yield a rewind action, and right D-pad and fast
        // forward both yield fast forward; play-pause toggles, while play and pause map to fixed
        // singletons.
        switch (keyEvent.getKeyCode()) {
            case 21: // KEYCODE_DPAD_LEFT
                // A new seek action object is built for each event, unlike the shared toggle, play
                // and pause instances.
                playerAction = new PlayerControls.PlayerAction.RewindAction(0, 1, null);
                break;
            case 22: // KEYCODE_DPAD_RIGHT
                playerAction = new PlayerControls.PlayerAction.FastForwardAction(0, 1, null);
                break;
            case 85: // KEYCODE_MEDIA_PLAY_PAUSE
                playerAction = PlayerControls.PlayerAction.PlaybackToggleAction.INSTANCE;
                break;
            case 89: // KEYCODE_MEDIA_REWIND
                playerAction = new PlayerControls.PlayerAction.RewindAction(0, 1, null);
                break;
            case 90: // KEYCODE_MEDIA_FAST_FORWARD
                playerAction = new PlayerControls.PlayerAction.FastForwardAction(0, 1, null);
                break;
            case 126: // KEYCODE_MEDIA_PLAY
                playerAction = PlayerControls.PlayerAction.PlayAction.INSTANCE;
                break;
            case 127: // KEYCODE_MEDIA_PAUSE
                playerAction = PlayerControls.PlayerAction.PauseAction.INSTANCE;
                break;
            // Any other key, such as D-pad up or down, returns null, so callers must check for
            // null before acting.
            default:
                playerAction = null;
                break;
        }
        return playerAction;
    }
}
