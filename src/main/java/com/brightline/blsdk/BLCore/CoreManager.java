/*
 * Singleton bridge between the host app and the ad web view. initialize keeps weak references to
 * the app context and host listener, makes a fresh PlaybackState, checks arguments, network and
 * both URLs, and then points the config and analytics managers at them. show parses a VAST tag
 * into vastLoader and hands the companion url to WebViewManager with this object as its listener,
 * so WebViewManager's callbacks come back into the AdEventListener methods here. Those methods
 * forward to the host CoreEventListener and some also fire the companion's tracking URLs; complete
 * tears the web view down and resets the playback flags.
 */
package com.brightline.blsdk.BLCore;

import android.content.Context;
import android.view.ViewGroup;

import com.brightline.blsdk.BLAnalytics.AnalyticsManager;
import com.brightline.blsdk.BLAnalytics.Event;
import com.brightline.blsdk.BLAnalytics.EventBus;
import com.brightline.blsdk.BLAnalytics.EventNames;
import com.brightline.blsdk.BLConfig.ConfigManager;
import com.brightline.blsdk.BLUtil.DeviceInfo2;
import com.brightline.blsdk.BLUtil.NetworkUtils;
import com.brightline.blsdk.UI.AdEventListener;
import com.brightline.blsdk.UI.WebViewManager;
import com.brightline.blsdk.Vast.VastTracker;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

//this class allows us to initialize our configuration file, analytics endpoint, and app context
public class CoreManager implements AdEventListener {

    /**
     * Public and not final, so it can be replaced; most handlers below reach the listener and
     * state through getInstance() rather than this, so they act on whatever instance this field
     * holds.
     */
    public static CoreManager instance = new CoreManager();
    public boolean ready = false;
    public WeakReference<Context> contextRef;
    public WeakReference<CoreEventListener> listenerRef;
    /**
     * Shared between show, which parses each tag into it, and the callbacks, which read its
     * companion, so a callback works on the companion of the most recently parsed tag.
     */
    public VastTracker vastLoader;
    public PlaybackState state;

    public static synchronized CoreManager getInstance(){
        return instance;
    }

    public CoreManager(){
        vastLoader = new VastTracker();
    }

    @Override
    public void onOverlayOpen() {
        // Like each forwarding callback here, this dereferences the listener reference directly,
        // so initialize must have stored a non-null listener and the host must still hold it; a
        // cleared WeakReference returns null and the call throws.
        CoreManager.getInstance().getListener().get().onAdShown();
    }

    @Override
    public void onError(String error) {
        CoreManager.getInstance().getListener().get().onAdError(error);
    }

    @Override
    public void onMicrositeOpen() {
        CoreManager.getInstance().getListener().get().onAdAccepted();
        try {
            // Tracking runs only after the listener call. A null companion or a missing
            // trackingEvents or acceptInvitation key throws and is caught, so no URLs fire while
            // the listener call above still stands.
            JSONObject companion = vastLoader.getCompanion().getCompanion();
            JSONObject trackingEvents = companion.getJSONObject("trackingEvents");
            JSONArray trackers = trackingEvents.getJSONArray("acceptInvitation");
            vastLoader.fireTrackingUrls(trackers);
        } catch (Exception ex) {

        }
    }


    @Override
    public void onAdLoaded() {
        CoreManager.getInstance().getListener().get().onAdImpression();
        try {
            JSONObject companion = vastLoader.getCompanion().getCompanion();
            JSONObject trackingEvents = companion.getJSONObject("trackingEvents");
            // Same lookup as in onMicrositeOpen, but reading the impression array of the
            // companion's trackingEvents.
            JSONArray trackers = trackingEvents.getJSONArray("impression");
            vastLoader.fireTrackingUrls(trackers);
        } catch (Exception ex) {

        }
    }

    @Override
    public void onOverlayClose() {
        CoreManager.getInstance().getListener().get().onAdClosed();
    }

    @Override
    public void onSelectorOpen() {
        CoreManager.getInstance().getListener().get().onAdExpanded();
    }

    @Override
    public void onMicrositeClose() {
        CoreManager.getInstance().getListener().get().onAdEnded();
    }

    @Override
    public void onAdUnavailable() {
        reportFailure();
    }

    @Override
    public void onEventRaised(String eventName) {
        CoreManager.getInstance().getListener().get().onEventRaised(eventName);
    }

    @Override
    public void onSelectorComplete() {
        CoreManager.getInstance().getListener().get().onAdCompleted();
        try {
            JSONObject companion = vastLoader.getCompanion().getCompanion();
            JSONObject trackingEvents = companion.getJSONObject("trackingEvents");
            JSONArray trackers = trackingEvents.getJSONArray("acceptInvitation");
            vastLoader.fireTrackingUrls(trackers);
        } catch (Exception ex) {

        }
    }

    public void reportFailure(){
        CoreManager.getInstance().getListener().get().onAdUnavailable();
        // Failure is reported on two channels: to the host listener, and as an onAdUnavailable
        // event on the EventBus with no payload.
        EventBus.getInstance().dispatch(new Event(EventNames.onAdUnavailable, null));
    }

    public WeakReference<CoreEventListener> getListener() {
        return this.listenerRef;
    }

    public void complete() {
        EventBus.getInstance().dispatch(new Event(EventNames.onDestroy, null));
        WebViewManager.getInstance().destroyWebView();
        // state is created only in initialize, so calling complete before initialize throws here.
        if(state.isStarted())
            CoreManager.getInstance().getListener().get().onAdExpanded();
        // Flags are reset only after the started check above; resetting first would make that
        // check always false.
        CoreManager.getInstance().state.setStarted(false);
        CoreManager.getInstance().state.setCompleted(false);
        CoreManager.getInstance().state.setVisible(false);
        CoreManager.getInstance().getListener().get().onAdFinished();
    }

    //wrapping the listener and context in a weak reference to allow garbage collection to properly happen
    public void initialize(String initUrl, String analyticsUrl, WeakReference<CoreEventListener> blListener , WeakReference<Context> appContext){

        contextRef = appContext;
        listenerRef = blListener;
        // A new PlaybackState is made on every call, even when the checks below then fail.
        state = new PlaybackState();

        // When blListener itself is null, listenerRef is null too, so there is no listener to
        // report this error to.
        if(contextRef==null || initUrl==null || analyticsUrl==null || blListener==null){
            if(listenerRef!=null)
                listenerRef.get().onInitializationError(DeviceInfo2.getInstance().getSdkVersion(), "Error: Check if the appContext,configuration url, or analytics url, BLCoreEventListener is valid");
        }

        else if(!NetworkUtils.isNetworkAvailable(contextRef)){
            listenerRef.get().onInitializationError(DeviceInfo2.getInstance().getSdkVersion(), "No Network Connection");
        }

        else if(DeviceInfo2.getInstance().isValidUrl(initUrl) && DeviceInfo2.getInstance().isValidUrl(analyticsUrl)){
            AnalyticsManager.getInstance().start();
            ConfigManager.getInstance().setEndpointUrl(initUrl);
            AnalyticsManager.getInstance().setEndpoint(analyticsUrl);
            ConfigManager.getInstance().fetchAdvertisingId();
        }


        else
            listenerRef.get().onInitializationError(DeviceInfo2.getInstance().getSdkVersion(), "Error: The configuration and/or analytics url is not valid");

    }

    public boolean isReady(){
        return ready;
    }

    public WeakReference<Context> getContext(){
        return contextRef;
    }

    public void show(WeakReference<ViewGroup> container, String vastTag) {

        // Checks run in this order: network first, then arguments. With no network the host gets
        // onAdUnavailable, while a null container or an empty tag such as "" returns silently with
        // no report at all.
        if(NetworkUtils.isNetworkAvailable(contextRef)) {

            if (container == null || vastTag == null || vastTag.length() <= 0)
                return;

            // Any exception while parsing the tag or reading the companion is reported as a
            // failure, so a malformed tag produces an onAdUnavailable report.
            try {

                vastLoader.parseResponse(vastTag);
                // Registering this object as the listener routes the web view's overlay, selector
                // and microsite callbacks into the methods above.
                WebViewManager.getInstance().setListener(this);
                WebViewManager.getInstance().setContext(contextRef);
                WebViewManager.getInstance().setContainer(container);

                String url = vastLoader.getCompanion().getCompanion().getString("url");

                // Only a non-empty url opens the web view; the onAdRequested event goes to the
                // EventBus before the host listener hears of it.
                if(url!=null && url.length() > 0){
                    WebViewManager.getInstance().openUrl(url);
                    EventBus.getInstance().dispatch(new Event(EventNames.onAdRequested, null));
                    CoreManager.getInstance().getListener().get().onAdRequested();
                }
                else
                    reportFailure();
            }

            catch(Exception ex){
                reportFailure();
            }
        }

        else
            reportFailure();
    }

    public void dismiss(WeakReference<ViewGroup> container) {
       // Detaching comes first, then the shared web view is attached to the given container.
       WebViewManager.getInstance().detachWebView();
       WebViewManager.getInstance().attachToContainer(container);
    }
}
