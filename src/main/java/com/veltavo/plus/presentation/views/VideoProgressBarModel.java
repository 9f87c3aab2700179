/*
 * Immutable value pairing a progress number with a live flag, whose equality, hashing and text
 * form all use both fields.
 */
package com.veltavo.plus.presentation.views;

public final class VideoProgressBarModel {

    public final int progress;
    public final boolean live;

    public VideoProgressBarModel(int progress, boolean live) {
        this.progress = progress;
        this.live = live;
    }


    public final int getProgress() {
        return progress;
    }

    public final boolean isLive() {
        return live;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof VideoProgressBarModel)) {
            return false;
        } else {
            VideoProgressBarModel other = (VideoProgressBarModel) object;
            // Two models are equal only when progress and live both match, which keeps equals
            // consistent with hashCode.
            if (this.progress != other.progress) {
                return false;
            } else {
                return this.live == other.live;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.progress;
        boolean isLive = this.live;
        result = result * 31;
        if (isLive) {
            isLive = true;
        }

        // The hash is progress * 31 plus 1 when live: progress 40 gives 1241 when live and 1240
        // when not; for very large progress the int multiplication wraps silently.
        return result + (isLive ? 1 : 0);
    }

    @Override
    public String toString() {
        return "VideoProgressBarModel(progress=" + this.progress + ", isLive=" + this.live + ")";
    }


}
