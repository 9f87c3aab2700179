/*
 * Shows one Channel or Video in a TV player widget that fills the screen. The companion launchers
 * store the item under a single extra key. onCreate builds the widget and sets it as the content
 * view; onPostCreate then runs bindContent, which picks the load method by the item's type.
 * Because of this order, the widget exists before any content is bound.
 */
package com.veltavo.plus.presentation.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.presentation.LunaBaseActivity
import com.veltavo.plus.ui.components.views.player.PlayerBasicWidgetTV
import timber.log.Timber

class TVPlayerActivity : LunaBaseActivity() {

    /**
     * Read from the intent once, on first access. It is null when the extras or this key are
     * absent.
     */
    private val content: Parcelable? by lazy {
        intent?.extras?.getParcelable("EXTRA_PLAYER_CONTENT")
    }

    var playerWidget: PlayerBasicWidgetTV? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playerWidget = PlayerBasicWidgetTV(context = this, lifecycleOwner = this, viewModelStoreOwner = this)
        setContentView(playerWidget)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        bindContent()
    }

    /**
     * Any value other than Channel or Video, including null, is only logged at debug level, so the
     * player stays empty.
     */
    fun bindContent() {
        val value = content
        if (value is Channel) {
            playerWidget?.loadChannelItem(value)
        } else if (value is Video) {
            playerWidget?.loadVideoItem(value)
        } else {
            Timber.d("TVPlayerActivity failed to bind player content: $value")
        }
    }

    companion object {

        fun launchChannel(context: Context, channel: Channel) {
            val intent = Intent(context, TVPlayerActivity::class.java).apply {
                // The cast selects the Parcelable overload of putExtra, which matches the
                // getParcelable read.
                putExtra("EXTRA_PLAYER_CONTENT", channel as Parcelable)
            }
            context.startActivity(intent)
        }

        fun launchVideo(context: Context, video: Video) {
            val intent = Intent(context, TVPlayerActivity::class.java).apply {
                putExtra("EXTRA_PLAYER_CONTENT", video as Parcelable)
            }
            context.startActivity(intent)
        }
    }
}
