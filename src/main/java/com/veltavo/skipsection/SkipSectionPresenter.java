/*
 * Declares a presenter that attaches to a player, shows a skip-intro or skip-recap section, and
 * dismisses or cleans up, driving a view that shows and hides skip buttons.
 */
package com.veltavo.skipsection;

import com.veltavo.videoplayer.common.core.PlaybackControl;
import com.veltavo.videoplayer.common.core.PlayerObservables;
import com.veltavo.videoplayer.common.core.Playlist;

public interface SkipSectionPresenter {
    <V extends PlayerObservables & Playlist & PlaybackControl> void attachPlayer(V player);

    void dismiss();

    void showSection(SectionType sectionType);

    void cleanUp();

    interface SkipSectionView {
        void hideSkipButton();

        int getSkipIntroRecapTimeOutInSeconds();

        void showSkipIntro();

        void showSkipRecap();
    }

    /**
     * Lists the two section kinds showSection accepts, each matched by a show method on the view.
     */
    enum SectionType {
        SKIP_INTRO,
        SKIP_RECAP
    }

}
