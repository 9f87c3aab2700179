/*
 * Keeps the player's play-when-ready flag, window index and position so they survive a view's
 * instance-state save and restore. captureState copies them from a live player into instanceState.
 * saveState packs that snapshot and the parent's super state into one Bundle, and restoreState
 * unpacks both and returns the super state for the caller to pass on. applyState pushes the
 * snapshot back onto a player and seeks only while restoring is set. resetState replaces the
 * snapshot with defaults.
 */
package com.veltavo.exoplayer

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer

class ExoPlaybackState {

    /**
     * Becomes null after restoreState if the bundle has no matching InstanceState, and then
     * capture and apply do nothing.
     */
    var instanceState: InstanceState? = InstanceState()
    /**
     * Set by callers; only applyState reads it, to decide whether to seek.
     */
    var restoring: Boolean = false

    class InstanceState(
        var playWhenReady: Boolean = true,
        var currentWindowIndex: Int = 0,
        var currentPosition: Long = C.TIME_UNSET
    ): Parcelable {
        companion object CREATOR : Parcelable.Creator<InstanceState> {
            /**
             * Reads in the same order writeToParcel writes: boolean as int (nonzero is true), then
             * window index, then position; both sides must change together.
             */
            override fun createFromParcel(parcel: Parcel): InstanceState {
                return InstanceState(
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<InstanceState?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (playWhenReady) 1 else 0)
            out.writeInt(currentWindowIndex)
            out.writeLong(currentPosition)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InstanceState) return false
            if (playWhenReady != other.playWhenReady) return false
            if (currentWindowIndex != other.currentWindowIndex) return false
            if (currentPosition != other.currentPosition) return false
            return true
        }

        override fun hashCode(): Int {
            var result = if (playWhenReady) 1 else 0
            result = 31 * result + currentWindowIndex
            result = 31 * result + currentPosition.hashCode()
            return result
        }

        override fun toString(): String {
            return "InstanceState(playWhenReady=$playWhenReady, currentWindowIndex=$currentWindowIndex, currentPosition=$currentPosition)"
        }
    }

    /**
     * Setup player instance state.
     */
    fun applyState(player: ExoPlayer?, mediaItemCount: Long?) {
        instanceState?.run {
            player?.playWhenReady = playWhenReady
            if (this@ExoPlaybackState.restoring) {
                if (mediaItemCount != null) {
                    // A seek happens only when the count is exactly 0 and a player exists; a null
                    // count skips it. Example: restoring true, count 0, window 2, position 5000
                    // gives seekTo(2, 5000).
                    if (mediaItemCount == 0L && player != null) {
                        player.seekTo(currentWindowIndex, currentPosition)
                    }
                }
            }
        }
    }

    fun captureState(player: ExoPlayer?) {
        val _player = player ?: return
        // Stored as true regardless of the player's own flag; only window and position come from
        // the player.
        instanceState?.playWhenReady = true
        instanceState?.currentWindowIndex = _player.currentWindowIndex
        instanceState?.currentPosition = _player.currentPosition
    }

    fun resetState() {
        instanceState = InstanceState()
    }

    fun restoreState(state: Parcelable?): Parcelable? {
        // The state must be a non-null Bundle, or this cast throws.
        val bundle = state as Bundle
        // as? yields null when the entry is missing or of another type.
        this.instanceState = bundle.getParcelable<Parcelable>("instance_state_key_for_exo_player") as? InstanceState
        return bundle.getParcelable("instance_state_key_for_super_state")
    }

    fun saveState(superState: Parcelable?): Parcelable {
        val bundle = Bundle()
        // Keys must match those read in restoreState.
        bundle.putParcelable("instance_state_key_for_exo_player", instanceState)
        bundle.putParcelable("instance_state_key_for_super_state", superState)
        return bundle
    }

    companion object
}
