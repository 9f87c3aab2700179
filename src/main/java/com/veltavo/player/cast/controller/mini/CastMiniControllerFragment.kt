/*
 * Thin subclass of the Cast framework's mini controller fragment, adding no behavior.
 */
package com.veltavo.player.cast.controller.mini

import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment

internal class CastMiniControllerFragment : MiniControllerFragment()
