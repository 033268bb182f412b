/*
 * Static wrappers around the platform media-metrics builders. The create methods return fresh
 * builders. Every setter writes one field into the builder it is given and returns nothing, so the
 * caller keeps that builder, sets fields in any order and calls build itself. A field set twice
 * keeps its last value.
 */
package unnamed;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

public abstract class PlaybackMetricsBuilders {

    // Factory methods
    public static PlaybackMetrics.Builder createPlaybackMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }

    public static TrackChangeEvent.Builder createTrackChangeEventBuilder(int type) {
        // Only this builder takes a constructor argument, so the track type is fixed at creation,
        // while the setters below fill in the other fields.
        return new TrackChangeEvent.Builder(type);
    }

    public static PlaybackStateEvent.Builder createPlaybackStateEventBuilder() {
        return new PlaybackStateEvent.Builder();
    }

    public static PlaybackErrorEvent.Builder createPlaybackErrorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    public static NetworkEvent.Builder createNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    // PlaybackMetrics.Builder methods
    public static void setAudioUnderrunCount(PlaybackMetrics.Builder builder, int count) {
        // Each setter drops the builder that the platform call returns, because the same builder
        // is changed in place.
        builder.setAudioUnderrunCount(count);
    }

    public static void setNetworkTransferDurationMillis(PlaybackMetrics.Builder builder, long duration) {
        builder.setNetworkTransferDurationMillis(duration);
    }

    public static void setNetworkBytesRead(PlaybackMetrics.Builder builder, long bytes) {
        builder.setNetworkBytesRead(bytes);
    }

    public static void setStreamSource(PlaybackMetrics.Builder builder, int source) {
        builder.setStreamSource(source);
    }

    public static void setVideoFramesDropped(PlaybackMetrics.Builder builder, int frames) {
        builder.setVideoFramesDropped(frames);
    }

    public static void setVideoFramesPlayed(PlaybackMetrics.Builder builder, int frames) {
        builder.setVideoFramesPlayed(frames);
    }

    // TrackChangeEvent.Builder methods
    public static void setTrackLanguage(TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }

    public static void setTrackLanguageRegion(TrackChangeEvent.Builder builder, String region) {
        builder.setLanguageRegion(region);
    }

    public static void setTrackVideoFrameRate(TrackChangeEvent.Builder builder, float frameRate) {
        builder.setVideoFrameRate(frameRate);
    }

    public static void setTrackStateOn(TrackChangeEvent.Builder builder) {
        // This method and setTrackStateOff are the only way this class sets the track state; they
        // pass the platform's ON or OFF constant.
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
    }

    public static void setTrackStateOff(TrackChangeEvent.Builder builder) {
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
    }

}
