/*
 * Immutable pair of flags, one for the show being a favorite and one for the video, with value
 * equality. equals compares both flags, and hashCode agrees with it, so instances can serve as map
 * keys.
 */
package com.veltavo.plus.mylist.presentation.mappers;

/**
 * A parameter model class that is used to work out whether the item is saved in MyList
 */
public final class IsSavedMapperParam {
    public final boolean isShowFavorite;
    public final boolean isVideoFavorite;

    public IsSavedMapperParam(boolean isShowFavorite, boolean isVideoFavorite) {
        this.isShowFavorite = isShowFavorite;
        this.isVideoFavorite = isVideoFavorite;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IsSavedMapperParam)) {
            return false;
        }
        IsSavedMapperParam isSavedMapperParam = (IsSavedMapperParam) obj;
        return this.isShowFavorite == isSavedMapperParam.isShowFavorite && this.isVideoFavorite == isSavedMapperParam.isVideoFavorite;
    }

    public final boolean getIsShowFavorite() {
        return this.isShowFavorite;
    }

    public final boolean getIsVideoFavorite() {
        return this.isVideoFavorite;
    }

    /**
     * Maps each flag to 1 when true and 0 when false, then combines them as show*31 + video.
     * videoHash starts at 1 and is set to 0 only when the video flag is false. Example: (true,
     * false) gives 1*31 + 0 = 31, and (true, true) gives 32.
     */
    public int hashCode() {
        boolean showFavorite = this.isShowFavorite;
        int videoHash = 1;
        int showHash = showFavorite ? 1 : 0;
        int result = showHash * 31;
        boolean videoFavorite = this.isVideoFavorite;
        if (!videoFavorite) {
            videoHash = videoFavorite ? 1 : 0;
        }
        return result + videoHash;
    }

    public String toString() {
        return "IsSavedMapperParam(isShowFavorite=" + this.isShowFavorite + ", isVideoFavorite=" + this.isVideoFavorite + ')';
    }
}
