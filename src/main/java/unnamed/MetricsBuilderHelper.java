/*
 * Static wrappers that fill platform media-metrics builders. They cover playback fields such as
 * stream, DRM and playback type, duration, and player name and version; track-change fields such
 * as MIME types, codec, size, channel count, sample rate and bitrate; and a check on the log
 * session id. Each performs only the wrapped call, and integer constants are passed straight
 * through without validation.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public abstract class MetricsBuilderHelper { 
   /**
    * The stream, DRM and playback types are integer constants defined by PlaybackMetrics, passed
    * as given.
    */
   public static void setStreamType(PlaybackMetrics.Builder builder, int streamType) {
     builder.setStreamType(streamType);
   } 
   /**
    * The player name is a fixed literal instead of a caller value, and the builder is returned so
    * that calls can be chained.
    */
   public static PlaybackMetrics.Builder setPlayerName(PlaybackMetrics.Builder builder) {
     return builder.setPlayerName("AndroidXMedia3");
   } 
   public static void setDrmType(PlaybackMetrics.Builder builder, int drmType) {
     builder.setDrmType(drmType);
   } 
   /**
    * Expects the duration in milliseconds.
    */
   public static void setMediaDurationMillis(PlaybackMetrics.Builder builder, long durationMillis) {
     builder.setMediaDurationMillis(durationMillis);
   } 
   public static void setPlaybackType(PlaybackMetrics.Builder builder, int playbackType) {
     builder.setPlaybackType(playbackType);
   } 
   /**
    * Compares by equals against the platform's none session id, so a null id throws
    * NullPointerException.
    */
   public static boolean isNoneSessionId(LogSessionId id) {
     return id.equals(LogSessionId.LOG_SESSION_ID_NONE);
   } 
   /**
    * Like the player name, the version is a fixed literal, and the builder is returned for
    * chaining.
    */
   public static PlaybackMetrics.Builder setPlayerVersion(PlaybackMetrics.Builder builder) {
     return builder.setPlayerVersion("1.9.2");
   } 
   public static void setContainerMimeType(TrackChangeEvent.Builder builder, String mimeType) {
     builder.setContainerMimeType(mimeType);
   } 
   /**
    * Width and height are set separately and are not checked against each other.
    */
   public static void setHeight(TrackChangeEvent.Builder builder, int height) {
     builder.setHeight(height);
   } 
   public static void setSampleMimeType(TrackChangeEvent.Builder builder, String mimeType) {
     builder.setSampleMimeType(mimeType);
   } 
   public static void setCodecName(TrackChangeEvent.Builder builder, String codecName) {
     builder.setCodecName(codecName);
   } 
   public static void setWidth(TrackChangeEvent.Builder builder, int width) {
     builder.setWidth(width);
   } 
   public static void setChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
     builder.setChannelCount(channelCount);
   } 
   public static void setAudioSampleRate(TrackChangeEvent.Builder builder, int sampleRate) {
     builder.setAudioSampleRate(sampleRate);
   } 
   public static void setBitrate(TrackChangeEvent.Builder builder, int bitrate) {
     builder.setBitrate(bitrate);
   } 
 }
