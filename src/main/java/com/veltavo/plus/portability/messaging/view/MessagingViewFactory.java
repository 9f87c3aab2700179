/*
 * Contract for building a MessagingFrameView from an Android Context.
 */
package com.veltavo.plus.portability.messaging.view;

import android.content.Context;

public interface MessagingViewFactory {

    MessagingFrameView createView(Context context);
}
