/*
 * Owns the single bridge web view that shows an ad and relays commands between its JavaScript and
 * the app. setContext must be called before openUrl, which builds and configures a BridgeWebView,
 * starts a 15 second timeout, registers the "onBLBridgeCmdReceived" handler and loads the URL,
 * adding the view to the container when one was set beforehand. Commands from the page reach
 * handleBridgeCommand, which updates the shared CoreManager state and calls the AdEventListener.
 * Tear-down goes through destroyWebView, which posts its work to the Handler; the timeout runs on
 * the Timer's own thread and shares the webView, container and overlayOpen fields with those
 * calls.
 */
package com.brightline.blsdk.UI;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brightline.blsdk.BLAnalytics.Event;
import com.brightline.blsdk.BLAnalytics.EventBus;
import com.brightline.blsdk.BLAnalytics.EventNames;
import com.brightline.blsdk.BLConfig.ConfigManager;
import com.brightline.blsdk.BLCore.CoreManager;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@Instrumented
public class WebViewManager {

    public static final WebViewManager instance = new WebViewManager();

    public BridgeWebView webView = null;
    public WeakReference<Context> context;
    public WeakReference<ViewGroup> container;
    public Timer timer = new Timer();
    public boolean overlayOpen = false;
    /**
     * Built when the singleton is initialized, so it is bound to the Looper of whichever thread
     * first loads this class; destroyWebView relies on it to run view removal there.
     */
    public Handler handler = new Handler();
    public AdEventListener listener = null;

    public static WebViewManager getInstance() {
        return instance;
    }

    public BridgeWebView getWebView() {
        return webView;
    }

    /**
     * Unlike openUrl, adds the view without checking whether it is already a child, and it needs a
     * web view that openUrl has already created.
     */
    public void attachToContainer(WeakReference<ViewGroup> container) {

        // nothing to attach or nowhere to attach it
        if (container == null || webView == null) {
            return;
        }

        this.container = container;
        container.get().addView(webView);
        webView.requestFocus();
    }

    public void openUrl(String url) {

        // return if no context set
        if (context == null) {
            return;
        }

        // Each call replaces the previous web view reference without destroying it; destroyWebView
        // handles removal of leftover instances through the content description set next.
        webView = new BridgeWebView(context.get());
        webView.setContentDescription("BLBridgeWebView");
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.clearCache(true);
        // enables Chrome dev tools for debuggable builds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isDebuggable()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // allow media to play without a user gesture
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient() {
        });

        // give up on the ad if no overlay or selector opened within 15 seconds
        overlayOpen = false;
        final BridgeWebView scheduledView = webView;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // overlayOpen is reset by each openUrl call, and a timeout only acts on the web
                // view it was scheduled for.
                if (!overlayOpen && scheduledView == webView) {

                    // destroyWebView only posts the removal, so the unavailable event and the
                    // CoreManager listener callback run here on the timer thread before the view
                    // is actually torn down.
                    destroyWebView();
                    EventBus.getInstance().dispatch(new Event(EventNames.onAdUnavailable, null));

                    CoreManager
                            .getInstance()
                            .listenerRef
                            .get().onAdUnavailable();

                }
            }
        }, 15000);

        webView.registerHandler("onBLBridgeCmdReceived", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                handleBridgeCommand(data, function);
            }
        });


        // start loading url
        webView.loadUrl(url);

        // The view is attached automatically only when a container was set before this call and
        // does not already hold it; otherwise attachToContainer must be called afterwards.
        if (container != null && container.get().indexOfChild(webView) < 0) {
            container.get().addView(webView);
            webView.requestFocus();
        }
    }

    private boolean isDebuggable() {
        Context ctx = context != null ? context.get() : null;
        // Reads the FLAG_DEBUGGABLE bit of the app's flags; with no context set this returns
        // false, so debugging stays off.
        return ctx != null && (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void detachWebView() {


        // make sure webView is displayed by container
        if (container == null || container.get().getChildAt(container.get().indexOfChild(webView)) == null) {
            return;
        }

        container.get().removeView(webView);
        // Clearing container means a later openUrl will not attach its view until a container is
        // set again.
        container = null;
    }

    public void destroyWebView() {


        if (webView == null) {
            // no need to destroy a null webView so return
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // detach it first if container available
                if (container != null) {
                    // When the web view is found in the container at a position above zero, the
                    // whole root view is searched for views described as "BLBridgeWebView", so
                    // every such instance is removed and destroyed, not just the current one.
                    if (container.get().indexOfChild(webView) > 0) {
                        ArrayList<View> viewList = new ArrayList<View>();
                        container.get().getRootView().findViewsWithText(viewList, "BLBridgeWebView", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                        for (int i = 0; i < viewList.size(); ++i) {
                            webView = (BridgeWebView) viewList.get(i);
                            // detach it first
                            ((ViewManager) webView.getParent()).removeView(webView);
                            webView.destroy();
                            webView = null;
                        }
                    }
                }

                // Fallback for a web view that the search above did not clear: it is removed from
                // whatever parent it has and destroyed, and any exception during this is ignored.
                if (webView != null) {
                    try {
                        // detach it first
                        if (webView.getParent() != null) {
                            ((ViewManager) webView.getParent()).removeView(webView);
                        }
                        webView.destroy();
                        webView = null;
                    } catch (Exception ignored) {
                    }
                }

                // The container is always forgotten after tear-down, so each new ad needs its
                // container set again.
                container = null;
            }
        });
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void setContainer(WeakReference<ViewGroup> container) {
        this.container = container;
    }

    public void setContext(WeakReference<Context> context) {
        this.context = context;
    }

    /**
     * The data must be a JSON object of string values with a "cmd" key; a null parse result or a
     * missing cmd ends processing, and unknown commands are ignored. listener is called without a
     * null check, so setListener must run before the page sends commands.
     */
    public void handleBridgeCommand(String data, CallBackFunction function) {

        Map<String, String> params;
        params = GsonInstrumentation.fromJson(new Gson(), data, new TypeToken<HashMap<String, String>>() {
        }.getType());
        if (params == null || params.get("cmd") == null) {
            return;
        }
        String cmd = params.get("cmd");

        if (cmd.equals("onOverlayOpen")) {
            // Marking the overlay as open stops the pending 15 second timeout from destroying this
            // view; onSelectorOpen has the same effect.
            overlayOpen = true;
            CoreManager.getInstance().state.setOverlayOpen(true);
            listener.onOverlayOpen();
        } else if (cmd.equals("onOverlayClose")) {
            CoreManager.getInstance().state.setOverlayOpen(false);
            listener.onOverlayClose();
        } else if (cmd.equals("onMicrositeOpen")) {
            CoreManager.getInstance().state.setMicrositeOpen(true);
            listener.onMicrositeOpen();
        } else if (cmd.equals("onMicrositeClose")) {
            if (webView != null) {
                // Closing the microsite also tears down the whole web view, not just the
                // microsite.
                destroyWebView();
            }
            CoreManager.getInstance().state.setMicrositeOpen(false);
            listener.onMicrositeClose();
        } else if (cmd.equals("onSelectorOpen")) {
            overlayOpen = true;
            CoreManager.getInstance().state.setSelectorOpen(true);
            listener.onSelectorOpen();
        } else if (cmd.equals("onSelectorComplete")) {
            CoreManager.getInstance().state.setSelectorOpen(false);
            listener.onSelectorComplete();
        } else if (cmd.equals("onEventRaised")) {
            String deepLink = params.get("conversionDeepLink");
            listener.onEventRaised(deepLink);
        } else if (cmd.equals("onAdLoaded")) {
            listener.onAdLoaded();
        } else if (cmd.equals("onAdUnavailable")) {
            // All three open flags in the shared state are cleared before the listener hears that
            // the ad is unavailable.
            CoreManager.getInstance().state.setMicrositeOpen(false);
            CoreManager.getInstance().state.setOverlayOpen(false);
            CoreManager.getInstance().state.setSelectorOpen(false);
            listener.onAdUnavailable();
        } else if (cmd.equals("onDeviceInfo")) {
            try {
                // Replies to the page through the bridge callback with the configuration JSON; any
                // failure is ignored and the page gets no reply.
                function.onCallBack(ConfigManager.getInstance().getConfigJson());
            } catch (Exception ignored) {
            }
        }
    }
}
