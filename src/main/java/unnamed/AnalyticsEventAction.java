/*
 * Captures an analytics event time, a Format and a DecoderReuseEvaluation so that a ListenerSet
 * can later deliver them to each AnalyticsListener it holds. The branch fixed at construction
 * picks one of two static DefaultAnalyticsCollector helpers. Every other field is passed through
 * unchanged, with the argument of invoke cast to AnalyticsListener.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventAction implements ListenerSet.Event {
    public final int branch;
    public final AnalyticsListener.EventTime eventTime;
    public final Format format;
    public final DecoderReuseEvaluation evaluation;

    /**
     * branch is the last argument. 0 selects DefaultAnalyticsCollector.x, and any other value,
     * including negatives, selects DefaultAnalyticsCollector.l.
     */
    public AnalyticsEventAction(final AnalyticsListener.EventTime eventTime, final Format format, final DecoderReuseEvaluation evaluation, final int branch) {
        this.branch = branch;
        this.eventTime = eventTime;
        this.format = format;
        this.evaluation = evaluation;
    }

    @Override
    public final void invoke(final Object o) {
        // An argument that is not an AnalyticsListener fails the cast with ClassCastException
        // before either helper runs.
        switch (this.branch) {
            case 0: {
                final AnalyticsListener.EventTime eventTime = this.eventTime;
                final Format format = this.format;
                final DecoderReuseEvaluation evaluation = this.evaluation;
                final AnalyticsListener analyticsListener = (AnalyticsListener)o;
                DefaultAnalyticsCollector.x(eventTime, format, evaluation, analyticsListener);
                break;
            }
            default: {
                final AnalyticsListener.EventTime eventTime2 = this.eventTime;
                final Format format2 = this.format;
                final DecoderReuseEvaluation decoderReuseEvaluation = this.evaluation;
                final AnalyticsListener analyticsListener2 = (AnalyticsListener)o;
                DefaultAnalyticsCollector.l(eventTime2, format2, decoderReuseEvaluation, analyticsListener2);
                break;
            }
        }
    }
}
