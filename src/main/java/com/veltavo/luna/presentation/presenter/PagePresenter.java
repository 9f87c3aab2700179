package com.veltavo.luna.presentation.presenter;

import com.veltavo.luna.core.models.data.Channel;
import com.veltavo.luna.core.models.data.Video;

/**
 * Interface for presenting a page.
 */
public interface PagePresenter {

	/**
	 * Loads a video by its id.
	 * @param pageLoadData
	 * @param clean
	 */
	public void loadVideoById(String pageLoadData, boolean clean);

	/**
	 * Load a channel for watching.
	 * @param data
	 * @param clean
	 */
	public void loadChannel(Channel data, boolean clean);

	/**
	 * Load a video.
	 * @param data
	 * @param clean
	 * @param openPlayer
	 */
	public void loadVideo(Video data, boolean clean, boolean openPlayer);

	final class DefaultImpls {
		// Bits set in mask select the parameters that take their default values.
		public static void loadChannel$default(PagePresenter presenter, Channel data, boolean clean, int mask, Object handler) {
			// A non-null handler means a super call, which is not supported here, so it throws.
			if (handler != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadChannel");
			}
			// Bit 1 makes data null and bit 2 makes clean false, e.g. mask 2 keeps data and passes
			// clean false.
			presenter.loadChannel((mask & 1) != 0 ? null : data, (mask & 2) != 0 ? false : clean);
		}

		public static void loadVideo$default(PagePresenter presenter, Video data, boolean clean, boolean openPlayer, int mask, Object handler) {
			if (handler != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadVideo");
			}
			// Data is always passed as given; bit 2 clears clean and bit 4 clears openPlayer, e.g.
			// mask 6 gives (data, false, false).
			presenter.loadVideo(data, (mask & 2) != 0 ? false : clean, (mask & 4) != 0 ? false : openPlayer);
		}

		public static void loadVideoById$default(PagePresenter presenter, String pageLoadData, boolean clean, int mask, Object handler) {
			if (handler != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadVideo");
			}
			// Bit 1 makes pageLoadData null and bit 2 makes clean false.
			presenter.loadVideoById((mask & 1) != 0 ? null : pageLoadData, (mask & 2) != 0 ? false : clean);
		}
	}
}
