/*
 * Measures media streams and sends audience measurement requests. At construction it collects
 * device and app identifiers, keeps a map of OpenMeasurementConfig streams that two periodic tasks
 * refresh and poll, and turns each track call into a request URL. Requests are either sent at once
 * on a single-thread executor or, in offline mode, stored in a persistent RingBuffer that doSend
 * drains on a timer and whenever an activity stops. URLs are built by serialize, which writes
 * nested maps, iterables and arrays as comma, plus and semicolon groups with percent-escaped
 * values. The market passed to the constructor sets the static host that the cookie store
 * directory and applyConfig both depend on, so setMarket runs first. The streams map is the shared
 * state, and every access to it synchronizes on the map itself.
 */
package de.spring.mobile;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import de.spring.util.android.BraneLioAdapter;
import de.spring.util.android.KeyHash;
import de.spring.util.android.PersistentCookieStore;
import de.spring.util.android.RingBuffer;
import de.spring.util.android.TimestampedItem;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public abstract class StreamTracker {
    /**
     * Maps a market code to the domain used as the request host; setMarket is its only reader and
     * rejects codes that are not keys here.
     */
    private static final Map<String, String> hostmap;
    /**
     * Static, so setMarket on any instance changes the host for all instances; buildUrl appends it
     * after the site, and applyConfig uses it as the key into the config JSON.
     */
    public static String host = "";
    public static String brand = "";
    /**
     * Passed to BraneLioAdapter.register inside the constructor, so it must be assigned before an
     * instance is created to take effect there.
     */
    public static String secret = "";

    static {
        hostmap = new HashMap();
        hostmap.put("NO", "tns-cs.net");
        hostmap.put("DK", "tns-gallup.dk");
        hostmap.put("UK", "2cnt.net");
        hostmap.put("FI", "2cnt.net");
    }

    /**
     * Time slices for the player timer in ms.
     */
    public static int timerPeriod = 200;
    /**
     * Milliseconds between pollStreams runs; the poll task reposts itself with this delay and also
     * passes it to each stream as the elapsed time.
     */
    public static int delayPeriod = 2000;

    public PersistentCookieStore cache = null;
    /**
     * One scheduler thread runs refreshStreams at a fixed rate; timerTask keeps the future so
     * stopTimers can cancel it.
     */
    public ScheduledThreadPoolExecutor timerExecutor = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(1);
    /**
     * new Handler() binds to the Looper of the thread that calls startTimers, so that thread must
     * have a Looper, such as the main thread; pollHandler reposts flushThread and timerHandler
     * reposts pollThread.
     */
    public Handler pollHandler;
    public Handler timerHandler;
    public ScheduledFuture<?> timerTask = null;
    public Thread timerThread;
    public Thread pollThread;
    public Thread flushThread;

    /**
     * Version of the SpringStreams library
     */
    public String version = "A 1.8.1";

    public String market = "";
    public Context context;

    /**
     * Sent as the "app" parameter by addCommonParams.
     */
    public String application;

    public String getApplication() {
        return this.application;
    }

    /**
     * Becomes the first host label of every request URL in buildUrl.
     */
    public String site;

    /***
     * Debug flag: enables request notifications to observers and the isDebug parameter
     */
    public boolean debug = false;

    /**
     * At most one stream per getKey() value; putStream replaces and stops an older stream with the
     * same key.
     */
    public final Map<String, OpenMeasurementConfig> streams;

    /**
     * Value representing the global tracker is enabled or disabled
     * Default is enabled
     */
    public boolean isEnabled = true;

    /**
     * ID of the device, read from the telephony service
     */
    public String deviceId = "";

    /**
     * Android id from the secure settings
     */
    public String androidId = "";
    /**
     * These four flags decide which of an, av, os and osv addCommonParams sends; applyConfig
     * resets each one to its configured value or to true.
     */
    public boolean useAppVersion = true;
    public boolean useSystemName = true;
    public boolean useSystemVersion = true;
    public boolean useAppName = true;

    /**
     * Version of the app. Initialized at start
     */
    public String appVersion = "";

    /**
     * Name of the app. Initialized at start
     */
    public String appName = "";

    /**
     * The advertisingId which is provided by google. If it is not provided or cannot be retrieved null will be set.
     */
    public String advertisingId = null;

    /**
     * User Agent of the WebView, sent with each request
     */
    public String userAgent = "";

    /**
     * Field representing if the thread which tries to retrieve the advertising id is ready or not.
     */
    public boolean adIdReady = false;

    /**
     * Fallback for invalid entries in the configured syncrates
     */
    public int defaultSyncRate = 20;

    public int retryLimit = 6;

    public int bufferLimit = 100;

    /**
     * Stays null until a config entry with a "syncrates" array is applied.
     */
    public int[] syncRates = null;

    /**
     * Set from KeyHash.compute in the constructor and sent as the "kid" parameter.
     */
    public String keyId = null;

    /**
     * When true, track stores requests in the ring buffer instead of sending them.
     */
    public boolean offlineMode = false;
    public RingBuffer buffer = null;
    /**
     * Capacity handed to RingBuffer when the buffer is created.
     */
    public int bufferSize = 500;
    /**
     * Milliseconds between the flush task's doSend runs; at most offlineSendCount buffered
     * requests go out per run.
     */
    public int offlineSendDelay = 10 * 1000;
    public int offlineSendCount = 20;
    /**
     * Most recently put stream; track in offline mode and buildUrl read its time offset, so a
     * stream must have been created before either runs.
     */
    public OpenMeasurementConfig currentStream;

    /**
     * Connect timeout in milliseconds, applied by setRequestHeaders.
     */
    public int connectTimeout = 10 * 1000;

    /**
     * True when the package manager reports a non-empty installer package; the constructor then
     * forces debug off.
     */
    public boolean installedFromStore = false;

    public StreamTracker(String site, String application, Context context, String market) {
        this.log("creating new instance with site " + site + " and application " + application );

        // market must be non-null; an empty market leaves the static host as it was.
        if (!market.isEmpty()) {
            setMarket(market);
        }

        if (site == null || site.length() == 0) {
            throw new IllegalArgumentException("site is null or empty");
        }

        if (application == null || application.length() == 0) {
            throw new IllegalArgumentException("application is null or empty");
        }

        this.site = site;
        this.context = context;
        this.application = application;

        // The identifier block runs only with a context.
        if (context != null) {
            this.observer = new AlexaConfig();

            // load AdvertisingId
            Thread tx = new Thread(() -> loadAdvertisingId(context));
            tx.start();

            // device id, needs READ_PHONE_STATE
            String did = null;
            // The device ID is read only when this process holds READ_PHONE_STATE.
            if (context.checkPermission(Manifest.permission.READ_PHONE_STATE, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
                did = this.readDeviceId();
                if (did != null) {
                    this.deviceId = did;
                }
            }

            // Normalized to an empty string because the hashing getters treat empty as absent and
            // return null.
            if (this.deviceId == null) {
                this.deviceId = "";
            }

            // detect whether the app was installed from a store
            try {
                this.installedFromStore = !TextUtils.isEmpty(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
                if (this.installedFromStore) {
                    this.debug = false;
                }
            } catch (Exception ex) {
                logError("Detect app source failed", ex);
            }

            // Kept as an empty string when the secure setting is missing.
            this.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (this.androidId == null) {
                this.androidId = "";
            }

            this.keyId = KeyHash.compute(context, "MD5", 0);

            // The hashed Android ID passed here is null when androidId is empty.
            BraneLioAdapter.register(context, this.getHashedAndroidId(), this.keyId, secret);

            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                // versionCode is boxed and turned into its decimal string, such as 42 into "42".
                this.appVersion = ((Integer) info.versionCode).toString();
                this.appName = (String) manager.getApplicationLabel(context.getApplicationInfo());
                log("AppName: " + this.appName + ", AppVersion: " + this.appVersion);
            } catch (Exception e) {

            }

            // Uses the static default user agent on API 17 and up; the throw on older levels sends
            // control to the catch, which falls back to a WebView instance's user agent.
            try {
                // use the default user-agent string of a WebView
                if (Build.VERSION.SDK_INT >= 17) {
                    this.userAgent = WebSettings.getDefaultUserAgent(context);
                    log("retrieved default User-Agent used by a WebView: " + userAgent);
                } else {
                    throw new UnsupportedOperationException("API not supported for that OS level");
                }
            } catch (Exception e) {
                try {
                    WebView myWebView = new WebView(context);
                    this.userAgent = myWebView.getSettings().getUserAgentString();
                    log("retrieved the WebView's user-agent string: " + this.userAgent);
                } catch (Exception we) {
                    logError("Cannot retrieve user-agent string", we);
                }
            }
        }

        try {
            // Both the cookie store and the ring buffer live in app-private directories; the
            // shared ".springstreams" directory holds the buffer, so requests persist across runs.
            // Any failure here is logged, and the constructor continues.
            this.cache = new PersistentCookieStore(context.getDir("." + host + ".spring", Context.MODE_PRIVATE), context.getDir(".springstreams", Context.MODE_PRIVATE), site);
            // initialize offline buffer
            buffer = new RingBuffer(bufferSize, context.getDir(".springstreams", Context.MODE_PRIVATE), new RingBufferListener());
            // Logs the uid of each request left in the buffer from earlier runs.
            for (Object itemWrapper : buffer.getItems()) {
                this.log("Buffer contains a request with uid: " + ((ActionButtonKt) ((TimestampedItem) itemWrapper).getItem()).getUid());
            }
        } catch (Throwable t) {
            logError(t.getMessage(), new Exception(t));
        }

        // The default config changes fields only when the current host is one of its keys.
        this.applyConfig(this.buildDefaultConfig());
        this.streams = new HashMap<String, OpenMeasurementConfig>();
        // A single thread sends online requests one at a time in the order track queued them.
        this.sendExecutor = Executors.newSingleThreadExecutor();
        ((Application) this.context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity activity) {
                // onActivityStopped is the only callback that acts: it flushes the buffer on a new
                // one-off executor so the lifecycle thread does not wait for network calls, and
                // shutdown lets the task finish before the thread ends.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(() -> doSend());
                executor.shutdown();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }
        });

        // Timers start on the constructing thread, which therefore owns both Handlers.
        this.startTimers();
    }

    private void loadAdvertisingId(Context context) {
        this.advertisingId = this.fetchGoogleAdvertisingId(context);
        this.adIdReady = true;
    }

    /**
     * Runs on sendExecutor: exceptions from sendRequest are logged here, and its boolean result is
     * dropped.
     */
    private void sendRequestSafely(String requestUrl) {
        try {
            this.sendRequest(requestUrl);
        } catch (Exception e) {
            logError(e.getMessage(), e);
        }
    }

    /**
     * Tries to read the Google Play AdvertisingId and returns it in case of success.
     * Returns null in case of any exception
     */
    public final String fetchGoogleAdvertisingId(Context ctx) {
        // Calls the static getAdvertisingIdInfo reflectively, then getId on the returned object;
        // any failure, including a missing method, yields null.
        String advertisingId = null;
        try {
            Method method = AdvertisingIdClient.class.getMethod("getAdvertisingIdInfo", new Class[]{Context.class});
            Object cinfo = method.invoke(null, ctx);
            Method method1 = cinfo.getClass().getMethod("isLimitAdTrackingEnabled");
            method1.invoke(cinfo);
            Method method2 = cinfo.getClass().getMethod("getId");
            advertisingId = (String) method2.invoke(cinfo);
        } catch (Exception e) {
            logError("getGoogleAdvertisingId", e);
        }
        return advertisingId;
    }

    /**
     * Returns the 16-character truncated MD5 of the advertising ID, or null when it is null or
     * empty; the Android ID and device ID getters follow the same rule.
     */
    public final String getHashedAdvertisingId() {
        if (this.advertisingId != null && !this.advertisingId.equals("")) {
            return this.md5(this.advertisingId);
        } else {
            return null;
        }
    }

    public final String getHashedAndroidId() {
        if (this.androidId != null && !this.androidId.equals("")) {
            return this.md5(this.androidId);
        } else {
            return null;
        }
    }


    /**
     * Builds a config keyed by host domain. The "2cnt.net" entry gets sync rates 3, 7, 10, 10, 10,
     * 10, 10, 60 and offline mode off only when the static brand is "barb" or the market is UK;
     * otherwise it stays empty, and applyConfig keeps the current values. The "oewabox.at" entry
     * turns on all four use flags.
     */
    public final JSONObject buildDefaultConfig() {
        JSONObject config = new JSONObject();
        try {
            // default configuration
            JSONObject configTns = new JSONObject();
            config.put("2cnt.net", configTns);
            JSONArray syncrates = new JSONArray();
            syncrates.put(3).put(7).put(10).put(10).put(10).put(10).put(10).put(60);
            if (brand.equals("barb") || market.equals("UK")) {
                configTns.put("syncrates", syncrates);
                configTns.put("offlinemode", false);
            }
        } catch (JSONException e) {
            this.logError("could not read configuration: " + e.getMessage(), e);
        }

        // OEWA
        try {
            JSONObject configTns = new JSONObject();
            config.put("oewabox.at", configTns);
            configTns.put("useAppVersion", true);
            configTns.put("useSystemName", true);
            configTns.put("useSystemVersion", true);
            configTns.put("useAppName", true);
        } catch (JSONException e) {
            this.logError("could not read configuration: " + e.getMessage(), e);
        }
        return config;
    }

    /**
     * Returns null on any failure, such as a missing service or a SecurityException, so callers
     * keep the deviceId they already have.
     */
    public final String readDeviceId() {
        try {
            TelephonyManager tm = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
        }
        return null;
    }

    public final String getHashedDeviceId() {
        if (this.deviceId != null && !this.deviceId.equals("")) {
            return this.md5(this.deviceId);
        } else {
            return null;
        }
    }

    /**
     * JSONObject getters throw on a missing key or an unconvertible value, so both cases return
     * the given default.
     */
    public final boolean getBooleanOrDefault(JSONObject configTns, String key, boolean _default) {
        try {
            return configTns.getBoolean(key);
        } catch (Exception e) {
            return _default;
        }
    }

    public final int getIntOrDefault(JSONObject configTns, String key, int _default) {
        try {
            return configTns.getInt(key);
        } catch (Exception e) {
            return _default;
        }
    }

    public int[] getSyncRates() {
        return syncRates;
    }

    /**
     * With musicModuleOnly it keeps the token after the first space under a "C" prefix: "A 1.8.1"
     * gives "C 1.8.1". version must contain a space.
     */
    public String getVersionString(boolean musicModuleOnly) {
        String[] parts = version.split(" ");
        if (musicModuleOnly) {
            return "C " + parts[1];
        }
        return version;
    }

    public final void startTimers() {
        log("initTimers");
        if (timerHandler == null) {
            timerHandler = new Handler();
        }
        if (timerHandler.hasMessages(0)) {
            // already has timer running
        } else {

            // Only run() is used: the executor calls it every timerPeriod ms, and the Thread
            // itself is never started.
            timerThread = new Thread() {
                @Override
                public void run() {
                    refreshStreams(timerPeriod);
                }
            };
            this.timerTask = this.timerExecutor.scheduleAtFixedRate(this.timerThread, 0, timerPeriod, TimeUnit.MILLISECONDS);

            // Started once as a real thread, then reposted to timerHandler every delayPeriod ms,
            // so every later run happens on the Handler's Looper thread.
            pollThread = new Thread() {
                @Override
                public void run() {
                    // Waits at most 30 × 10 ms = 300 ms for the advertising ID so early requests
                    // can carry gid; after that it polls whether or not the ID is ready.
                    if (!adIdReady) {
                        for (int i = 0; i < 30; ++i) {
                            if (adIdReady) {
                                break;
                            }
                            try {
                                Thread.sleep(10);
                            } catch (Exception ex) {
                                logError("asynchron wait: " + ex.getMessage(), ex);
                            }
                        }
                    }
                    pollStreams(delayPeriod);
                    timerHandler.postDelayed(this, delayPeriod);
                }
            };
            pollThread.start();
        }

        if (pollHandler == null) {
            pollHandler = new Handler();
        }
        if (pollHandler.hasMessages(0)) {
            // already has timer running
        } else {
            // The flush task works the same way: after the same wait it hands doSend to a one-off
            // executor and reposts itself every offlineSendDelay ms, 10,000 by default.
            flushThread = new Thread() {
                @Override
                public void run() {
                    if (!adIdReady) {
                        for (int i = 0; i < 30; ++i) {
                            if (adIdReady) {
                                break;
                            }
                            try {
                                Thread.sleep(10);
                            } catch (Exception ex) {
                                logError("asynchron wait: " + ex.getMessage(), ex);
                            }
                        }
                    }
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(() -> doSend());
                    executor.shutdown();
                    pollHandler.postDelayed(this, offlineSendDelay);
                }
            };
            flushThread.start();
        }
    }

    public boolean isOfflineMode() {
        return offlineMode;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public ExecutorService sendExecutor;

    public final void sendAsync(final String requestUrl) throws Exception {
        sendExecutor.execute(() -> sendRequestSafely(requestUrl));
    }

    /**
     * Create and track a Stream
     */
    public OpenMeasurementConfig createStream(final Player2 player, final Map<String, Object> labels, final String extId) {
        // The stream name comes from the "stream" label, or from "name" when "stream" is absent,
        // and must not be blank after trimming.
        if (player == null || labels == null) {
            throw new NullPointerException("the stream and atts parameter may not be null");
        }
        String streamName = (String) labels.get("stream");
        if (streamName == null) {
            streamName = (String) labels.get("name");
        }
        if (streamName == null) {
            throw new IllegalArgumentException("missing mandatory 'stream' property in atts");
        }
        if (streamName.trim().isEmpty()) {
            throw new IllegalArgumentException("mandatory 'stream' property in atts is empty");
        }
        OpenMeasurementConfig stream = new OpenMeasurementConfig(this, streamName, player, labels, extId);
        this.putStream(stream);
        return stream;
    }

    public final void putStream(OpenMeasurementConfig stream) {
        synchronized (this.streams) {
            // currentStream is updated even when the key already exists; the old stream is stopped
            // under the lock before its entry is overwritten.
            OpenMeasurementConfig oldStream = this.streams.get(stream.getKey());
            this.currentStream = stream;
            if (oldStream != null) {
                oldStream.stop();
            }
            this.streams.put(stream.getKey(), stream);
        }
    }

    /**
     * trigger the end of all running streams, stop timers
     */
    public void shutdown() {
        // On the main thread the streams are stopped on a new thread, so stopTimers here may run
        // before they finish stopping.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            StreamFlusher flusher = new StreamFlusher(this.streams);
            Thread flushThread = new Thread(flusher);
            flushThread.start();
        } else {
            synchronized (this.streams) {
                // Iterating over a snapshot array keeps the loop valid even if stop() changes the
                // map.
                OpenMeasurementConfig[] stopStreams = this.streams.values().toArray(new OpenMeasurementConfig[0]);
                for (OpenMeasurementConfig stream : stopStreams) {
                    stream.stop();
                }
            }
        }
        stopTimers();
    }

    public final void stopTimers() {
        // cancel(false) lets a refresh that is already running finish.
        this.timerTask.cancel(false);
        if (this.timerHandler != null && this.pollThread != null) {
            // Removing the callbacks drops the pending reposts, which ends the poll and flush
            // loops.
            this.timerHandler.removeCallbacks(this.pollThread);
            this.timerHandler.removeMessages(0);
        }
        if (this.pollHandler != null && this.flushThread != null) {
            this.pollHandler.removeCallbacks(this.flushThread);
            this.pollHandler.removeMessages(0);
        }

    }

    /**
     * Mark a stream for removal immediately by passing the OpenMeasurementConfig Object.
     * Start a new Thread if this method called from the main Thread.
     */
    public void removeStream(OpenMeasurementConfig stream) {
        // On the main thread the removal runs on a new thread because it may wait for the map lock
        // held by the poll or refresh loops; on other threads it runs inline.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            StreamRemover streamRemover = new StreamRemover(stream);
            Thread thread = new Thread(streamRemover);
            thread.start();
        } else {
            synchronized (this.streams) {
                this.streams.remove(stream.getKey());
            }
        }

    }

    /**
     * Send a track event to the server
     */
    public void track(Player2.PlayerInfo playerInfo, Map<String, Object> labels, boolean okmstype) {
        // track does nothing while the tracker is disabled.
        if (!isEnabled()) {
            return;
        }
        Map<String, String> vars = new HashMap<String, String>();

        // Concatenating "" turns each player value into a string, so a null value becomes "null".
        vars.put("pl", playerInfo.getPlayerName() + "");
        vars.put("plv", playerInfo.getPlayerVersion() + "");
        vars.put("sx", playerInfo.getScreenWidth() + "");
        vars.put("sy", playerInfo.getScreenHeight() + "");

        if (this.isOfflineMode()) {
            // lt is elapsed seconds since boot plus the stream's offset: 3,600,000 ms elapsed and
            // an offset of 5 give 3605. It is both the request's dp timestamp and the buffer
            // entry's timestamp.
            final long lt = SystemClock.elapsedRealtime() / 1000 + this.currentStream.getTimeOffset();
            String uid = (String) labels.get("uid");

            Object data = this.addCommonParams(vars, labels, okmstype);

            // The nesting is [[lt, [svars, labels]]], which serialize writes as nested comma and
            // semicolon groups.
            Object dpParam = new Object[]{new Object[]{lt, data}};
            String requestUrl = this.buildUrl(dpParam);
            // The uid label pairs with the URL so buffer logs can trace each request.
            ActionButtonKt request = new ActionButtonKt(uid, requestUrl);
            TimestampedItem requestWrapper = new TimestampedItem(request, lt);

            this.log("adding request to buffer. Uid: " + request.getUid() + ", ringBuffer: " + buffer.hashCode());
            this.buffer.add(requestWrapper);
            this.log("buffer size: " + this.buffer.size() + ", ringBuffer: " + buffer.hashCode());
        } else {
            try {
                // Online path: the URL is queued on sendExecutor, and errors in building or
                // queuing it are logged here.
                String requestUrl = this.buildRequestUrl(vars, labels, okmstype);
                this.sendAsync(requestUrl);
            } catch (Exception e) {
                this.logError("error sending request", e);
            }
        }

    }

    public final boolean sendRequest(final String requestUrl) throws Exception {

        // requestUrl has no scheme; https is always added here.
        String url = "https://" + requestUrl;
        URL sURL = new URL(url);

        // check client id cookie(s)
        if (this.cache != null) {
            this.cache.addSpringCookies(sURL.toURI());

            // The client id is cached in shared preferences. On first use it is read from the
            // cookie store and saved, and "&c=" is appended only when a non-empty value is found.
            SharedPreferences settings = this.context.getSharedPreferences("i00", 0);
            String cIDFromPreferences = settings.getString("c-param", null);
            if (cIDFromPreferences == null) {
                cIDFromPreferences = this.cache.getSpringCookieValue(sURL.toURI());
                if (!(cIDFromPreferences == null || cIDFromPreferences.isEmpty())) {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("c-param", cIDFromPreferences);
                    editor.apply();
                    url += "&c=" + cIDFromPreferences;
                }
            } else {
                url += "&c=" + cIDFromPreferences;
            }
        }

        // only for debugging
        int pstindex = url.indexOf("pst");

        // The connection is opened through the instrumentation wrapper and cast to HTTPS, which
        // matches the https scheme above.
        HttpsURLConnection connection = (HttpsURLConnection) URLConnectionInstrumentation.openConnection(new URL(url).openConnection());
        this.setRequestHeaders(connection);
        connection.setRequestMethod("GET");
        int status = 0;

        try {
            connection.connect();
            // getResponseCode performs the request; if anything fails before it returns, status
            // stays 0, and that is the value observers see in the catch.
            status = connection.getResponseCode();
            connection.disconnect();

            if (this.cache != null) {
                this.cache.addDefaultCookies(sURL.toURI());
            }

            // Observers hear about requests only in debug mode and only when at least one is
            // registered.
            if (this.observer.countObservers() > 0 && this.debug) {
                Map<String, String> values = new HashMap<String, String>();
                values.put("Request", url);
                values.put("Statuscode", "" + status);
                this.observer.notifyRequest(values);
            }

            log("sendRequest: " + url);

            //only debugging
            if (-1 != pstindex) {
                log("sendRequest: " + url.substring(url.indexOf("pst")));
            }
            log("sendRequest: Status: " + status);

            // Only status 200 counts as success, so doSend keeps any other result in the buffer
            // and stops draining.
            return 200 == status;
        } catch (Exception e) {

            if (this.observer.countObservers() > 0 && this.debug) {
                Map<String, String> values = new HashMap<String, String>();
                values.put("Request", url);
                values.put("Statuscode", "" + status);
                this.observer.notifyRequest(values);
            }

            logError("Cannot send request: " + url, e);
            //only debugging
            if (-1 != pstindex) {
                log("sendRequest: " + url.substring(url.indexOf("pst")));
            }
            // Closing the error stream releases the connection; failures while closing are
            // ignored.
            try {
                if (connection.getErrorStream() != null) {
                    connection.getErrorStream().close();
                }
            } catch (Exception e2) {
            }
            return false;
        }
    }

    public AlexaConfig observer;

    public void log(Object s) {
        if (debug) {
            String string = null;
            if (s != null) {
                string = s.toString();
            }
            String log = "(" + this.getVersionString(false) + ") " + string;
        }
    }

    /**
     * Unlike log, this always writes to the Android log with the tag "SpringStreams" and the
     * exception's stack trace.
     */
    public void logError(Object message, Exception e) {
        String string = null;
        if (message != null) {
            string = message.toString();
        }
        String log = "(" + this.getVersionString(false) + ") " + string;
        Log.e("SpringStreams", log, e);
    }

    public final void setMarket(String market) {
        // Unknown codes throw before any field changes; a known code also rewrites the static host
        // for all instances.
        if (!hostmap.containsKey(market)) {
            throw new RuntimeException("Unknown Market provided. Please choose from list [DK, NO, UK, FI] of markets supported");
        }
        this.market = market;
        host = hostmap.get(market);
    }

    public final void setRequestHeaders(HttpsURLConnection connection) {
        connection.setRequestProperty("User-Agent", this.userAgent);
        // connectTimeout limits only connection setup; the read timeout is not set here.
        connection.setConnectTimeout(this.connectTimeout);
        connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
    }

    public final String buildUrl(Object jdata) {
        // Shape: site.host/j0=serialized?lt=, where lt is elapsed milliseconds plus the stream
        // offset in base 36. For example, 36,000 gives "rs0".
        return this.getSite(jdata) + "." + host + "/j0=" + this.serialize(jdata) + "?lt=" + Long.toString(SystemClock.elapsedRealtime() + currentStream.getTimeOffset(), 36);
    }

    public final void parseSyncRates(JSONArray syncrates) {
        // A null array leaves the previous rates; entries that are not integers fall back to
        // defaultSyncRate, so [3, "x", 10] gives {3, 20, 10}.
        if (syncrates != null) {
            this.syncRates = new int[syncrates.length()];
            for (int i = 0; i < syncrates.length(); i++) {
                try {
                    this.syncRates[i] = syncrates.getInt(i);
                } catch (JSONException ex) {
                    this.logError("error in configuration 'syncrates'. invalid integer. set config to default syncrate " + ex.getMessage(), ex);
                    this.syncRates[i] = this.defaultSyncRate;
                }
            }
        }
    }

    public final void applyConfig(JSONObject config) {
        try {
            // Only the entry under the current host is used; a config without it changes nothing.
            JSONObject configTns = (!config.has(host)) ? null : config.getJSONObject(host);
            if (configTns == null) {
                return;
            }
            try {
                this.parseSyncRates(configTns.getJSONArray("syncrates"));
            } catch (Exception ex) {
                // Without syncrates the earlier rates stay and the other settings are still read.
                this.log("syncrate not configured");
            }
            this.offlineMode = this.getBooleanOrDefault(configTns, "offlinemode", this.offlineMode);
            this.offlineSendDelay = this.getIntOrDefault(configTns, "offlineSendDelay", this.offlineSendDelay);
            this.offlineSendCount = this.getIntOrDefault(configTns, "offlineSendCount", this.offlineSendCount);
            // Unlike the offline settings, a missing key here resets the flag to true instead of
            // keeping its current value.
            this.useAppVersion = this.getBooleanOrDefault(configTns, "useAppVersion", true);
            this.useSystemName = this.getBooleanOrDefault(configTns, "useSystemName", true);
            this.useSystemVersion = this.getBooleanOrDefault(configTns, "useSystemVersion", true);
            this.useAppName = this.getBooleanOrDefault(configTns, "useAppName", true);
        } catch (JSONException ex) {
            this.logError("error in configuration. check structure: " + ex.getMessage(), ex);
        }
    }

    private static final char PLUS = '+';
    private static final char COMMA = ',';
    private static final char EQUALS = '=';
    private static final char SEMI_COLON = ';';

    /**
     * Sends at most offlineSendCount buffered requests, taking the item peek returns each time. A
     * failed send stops the run so that item stays for the next one; an exception is logged and
     * the loop peeks again, and that pass still counts.
     */
    public final void doSend() {
        this.log("doSend with buffer size: " + this.buffer.size());
        for (int i = 0; i < this.offlineSendCount; i++) {
            TimestampedItem wrapper = null;
            try {
                wrapper = (TimestampedItem) this.buffer.peek();
            } catch (NoSuchElementException nex) {
                break;
            }

            try {
                if (wrapper.getItem() instanceof ActionButtonKt) {
                    ActionButtonKt item = (ActionButtonKt) wrapper.getItem();

                    this.log("processing request from buffer. Uid: " + item.getUid() + ", ringBuffer: " + buffer.hashCode());
                    if (this.sendRequest(item.getUrl())) {
                        Object removedItem = this.buffer.remove(wrapper);
                        this.log("removing request from buffer. Uid: " + item.getUid() + ", buffer size: " + this.buffer.size() + ", dropped: " + (removedItem != null) + ", ringBuffer: " + buffer.hashCode());
                    } else {
                        break;
                    }
                } else {
                    // Items that are not ActionButtonKt requests are dropped without being sent.
                    this.buffer.remove(wrapper);
                }
            } catch (Exception e) {
                this.logError("error sending request", e);
            }
        }
        return;
    }

    public final void pollStreams(final long ms) {
        synchronized (this.streams) {
            // The poll and refresh calls run while the map lock is held, so putStream and
            // removeStream wait until a pass ends.
            OpenMeasurementConfig[] _streams = this.streams.values().toArray(new OpenMeasurementConfig[0]);
            for (OpenMeasurementConfig stream : _streams) {
                stream.poll(ms);
            }
        }
    }

    public final void refreshStreams(final long ms) {
        synchronized (this.streams) {
            OpenMeasurementConfig[] _streams = this.streams.values().toArray(new OpenMeasurementConfig[0]);
            for (OpenMeasurementConfig stream : _streams) {
                stream.refresh(ms);
            }
        }
    }

    public final String getSite(Object jdata) {
        return this.site;
    }

    public final String serialize(Object item) {
        StringBuffer buf = new StringBuffer();
        appendValue(item, buf);
        return buf.toString();
    }

    /**
     * URLEncoder form-encodes the value, turning a space into '+' and leaving '*' as it is; the
     * switch rewrites those characters, so "a b*c" becomes "a%20b%2Ac". No encoded value ever
     * holds a raw ';', '=', ',' or '+', which appendValue uses as delimiters.
     */
    public final String encodeValue(String value) {
        StringBuffer b = new StringBuffer();
        try {
            String enc = URLEncoder.encode(value, "UTF-8");
            for (int i = 0; i < enc.length(); i++) {
                char c = enc.charAt(i);
                switch (c) {
                    case SEMI_COLON:
                        b.append("%3B");
                        continue;
                    case EQUALS:
                        b.append("%3D");
                        continue;
                    case COMMA:
                        b.append("%2C");
                        continue;
                    case PLUS:
                        b.append("%20");
                        continue;
                    case '~':
                        b.append("%7E");
                        continue;
                    case '*':
                        b.append("%2A");
                        continue;
                }
                b.append(c);
            }
        } catch (UnsupportedEncodingException e) {
            this.logError(e.getMessage(), e);
        }
        return b.toString();
    }

    /**
     * The grammar writes null as "null", strings encoded, and numbers and booleans as text. A map
     * becomes ",k=v+k=v;" in its iteration order, and an iterable or object array becomes ",a+b;".
     * The map {x="1 2"} gives ",x=1%202;". Other types throw IllegalArgumentException.
     */
    public final void appendValue(final Object value, StringBuffer buf) {
        if (value == null) {
            buf.append("null");
        } else if (value instanceof String) {
            buf.append(this.encodeValue(value.toString()));
        } else if (value instanceof Number) {
            buf.append(value);
        } else if (value instanceof Boolean) {
            buf.append((boolean) value);
        } else if (value instanceof Map<?, ?>) {
            Map<?, ?> obj = (Map<?, ?>) value;
            Set<?> keys = obj.keySet();
            boolean first = true;
            buf.append(COMMA);
            for (Object key : keys) {
                if (first) {
                    first = false;
                } else {
                    buf.append(PLUS);
                }
                buf.append(this.encodeValue(key.toString()));
                buf.append(EQUALS);
                this.appendValue(obj.get(key), buf);
            }
            buf.append(SEMI_COLON);
        } else {
            if (value instanceof Iterable<?>) {
                Iterable<Object> obj = (Iterable<Object>) value;
                boolean first = true;
                buf.append(COMMA);
                for (Object item : obj) {
                    if (first) {
                        first = false;
                    } else {
                        buf.append(PLUS);
                    }
                    this.appendValue(item, buf);
                }
                buf.append(SEMI_COLON);
            } else {
                if (value.getClass().isArray()) {
                    Object[] obj = (Object[]) value;
                    boolean first = true;
                    buf.append(COMMA);
                    for (int i = 0; i < obj.length; i++) {
                        if (first) {
                            first = false;
                        } else {
                            buf.append(PLUS);
                        }
                        this.appendValue(obj[i], buf);
                    }
                    buf.append(SEMI_COLON);
                } else {
                    throw new IllegalArgumentException("class not supported: " + value.getClass());
                }
            }
        }
    }

    /**
     * addCommonParams changes svars in place and returns [svars, labels], which buildUrl
     * serializes as two groups.
     */
    public final Object addCommonParams(Map<String, String> svars, Map<String, Object> labels, boolean okmstype) {
        String hashedDid;
        String hashedAid;
        String hashedGid;

        svars.put("app", this.getApplication());
        svars.put("v", this.getVersionString(okmstype));
        if (this.useAppName) {
            svars.put("an", this.appName);
        }
        if (this.useAppVersion) {
            svars.put("av", this.appVersion);
        }
        if (this.useSystemName) {
            svars.put("os", "Android");
        }
        if (this.useSystemVersion) {
            svars.put("osv", Build.VERSION.RELEASE);
        }
        if (this.debug) {
            svars.put("isDebug", "1");
        }

        // Without a stored device ID it reads it again when READ_PHONE_STATE is now granted,
        // stores it, and sends its hash.
        hashedDid = this.getHashedDeviceId();
        if (hashedDid != null) {
            svars.put("did", hashedDid);
        } else if (this.context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            String did = this.readDeviceId();
            if (did != null) {
                this.deviceId = did;
                svars.put("did", this.getHashedDeviceId());
            }
        }

        hashedAid = this.getHashedAndroidId();
        if (hashedAid != null) {
            svars.put("aid", hashedAid);
        }

        hashedGid = this.getHashedAdvertisingId();
        if (hashedGid != null) {
            svars.put("gid", hashedGid);
        }

        String kid = this.keyId;
        if (kid != null) {
            svars.put("kid", kid);

        }

        return new Object[]{svars, labels};
    }

    public final String buildRequestUrl(Map<String, String> vars, Map<String, Object> labels, boolean okmstype) {
        // The extra wrapping array gives the online URL the shape ",,,a=1;+,b=2;;;" for svars
        // {a=1} and labels {b=2}.
        return buildUrl(new Object[]{this.addCommonParams(vars, labels, okmstype)});
    }

    public final String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset; keeping 16 hex characters keeps only the
            // first 8 digest bytes.
            byte[] hash = digest.digest(s.getBytes());
            return toHex(hash).substring(0, 16);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public final String toHex(byte[] buf) {
        StringBuilder sb = new StringBuilder(buf.length * 2);
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xf0 and 0x0f treats each byte as unsigned, so (byte) -1 gives "ff" and
            // 0x0A gives "0a".
            sb.append(Character.forDigit((buf[i] & 0xf0) >> 4, 16));
            sb.append(Character.forDigit(buf[i] & 0x0f, 16));
        }
        return sb.toString();
    }

    /**
     * Stops every stream off the main thread while holding the map lock; the streams stay in the
     * map.
     */
    public class StreamFlusher implements Runnable {
        public Map<String, OpenMeasurementConfig> streams;

        public StreamFlusher(Map<String, OpenMeasurementConfig> streams) {
            this.streams = streams;
        }

        @Override
        public void run() {
            synchronized (this.streams) {
                OpenMeasurementConfig[] _streams = this.streams.values().toArray(new OpenMeasurementConfig[0]);
                for (OpenMeasurementConfig stream : _streams) {
                    stream.stop();
                }
            }
        }
    }

    /**
     * Removes the stream by key while holding the outer tracker's streams lock, the same lock the
     * poll and refresh loops take.
     */
    public class StreamRemover implements Runnable {

        public OpenMeasurementConfig stream;

        public StreamRemover(OpenMeasurementConfig _stream) {
            this.stream = _stream;
        }

        @Override
        public void run() {
            synchronized (streams) {
                log("remove: " + this.stream.getKey());
                streams.remove(this.stream.getKey());
            }
        }
    }
}
