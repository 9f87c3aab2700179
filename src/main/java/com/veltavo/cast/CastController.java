/*
 * Contract for controlling a cast session. It attaches the media route button and mini controller
 * to the UI, and publishes current, selected and listed devices as RxJava Observables. It also
 * exposes connect, startCasting, disconnect2, seekTo2, messaging, mute, position and id setters,
 * and inherits CastEventSource.
 */
package com.veltavo.cast;

import androidx.fragment.app.FragmentActivity;
import androidx.mediarouter.app.MediaRouteButton;

import com.veltavo.player.cast.data.CastMediaMarker;
import com.veltavo.player.cast.data.CastTrack;

import io.reactivex.Observable;

import java.util.List;

public interface CastController extends CastEventSource {
    void attachMiniController(FragmentActivity activity);

    void attachRouteButton(MediaRouteButton mediaRouteButton);

    Observable<CastTrack> getCurrentDevice();

    Observable<List<CastTrack>> getDeviceList();

    Observable<List<CastTrack>> getDeviceListFlow();

    Observable<CastTrack> getSelectedDevice();

    boolean isCasting();

    void disconnect2();

    void seekTo2(long position);

    void sendMessage(String message, boolean flag);

    void setMediaData(CastMediaMarker castMediaMarker);

    long getCastPosition();

    void setDeviceId(String deviceId);

    void setMuted(String id, boolean muted);

    void setSessionId(String sessionId);

    boolean isConnected();

    void connect();

    void startCasting();
}
