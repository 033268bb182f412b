/*
 * Captures an event time and a long value so that a listener-set notification can be delivered
 * later to an analytics listener. The id chosen at construction routes both captured values,
 * together with the listener being notified, to one of four static collector helpers.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventAdapter implements ListenerSet.Event { 
   public final int functionId;
   public final AnalyticsListener.EventTime eventTime; 
   public final long value; 
   /**
    * The argument order is event time, value, id, which differs from the boolean event class that
    * takes the id before its value.
    */
   public AnalyticsEventAdapter(AnalyticsListener.EventTime eventTime, long value, int functionId) {
     this.functionId = functionId;
     this.eventTime = eventTime;
     this.value = value;
   } 
   
   @Override
   public final void invoke(Object eventListener) {
     // Ids 0, 1 and 2 each have a branch, and every other id uses the default helper.
     switch (functionId) {
      case 0: {
       long value = this.value;
       // The cast fails with ClassCastException if the notified object is not an
       // AnalyticsListener.
       AnalyticsListener listener = (AnalyticsListener) eventListener;
       DefaultAnalyticsCollector.V(eventTime, value, listener);
       return;
      }

       case 1: {
        long value = this.value;
        AnalyticsListener listener = (AnalyticsListener) eventListener;
        DefaultAnalyticsCollector.k0(eventTime, value, listener);
        return;
       }

       case 2: {
        long value = this.value;
        AnalyticsListener listener = (AnalyticsListener) eventListener;
        DefaultAnalyticsCollector.j(eventTime, value, listener);
        return;
       }

       default: {
        long value = this.value;
        AnalyticsListener listener = (AnalyticsListener) eventListener;
        DefaultAnalyticsCollector.h(eventTime, value, listener);
        return;
       }
     } 
   } 
 }
