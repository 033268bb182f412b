/*
 * Packages view work as a Runnable whose run passes the captured view to a static helper. Id 0
 * uses the bottom app bar helper, id 1 the date selector helper, and any other id the app's own
 * view-posted handler.
 */
package unnamed;

import android.view.View;

import com.weltetra.core.WStandardKt;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.datepicker.DateSelector;

public final class ViewDispatchRunnable implements Runnable { 
   public final int functionId;
   /**
    * The view is fixed at construction, so run acts on that view even if the caller later refers
    * to another.
    */
   public final View view; 
   public ViewDispatchRunnable(View view, int functionId) {
     this.functionId = functionId;
     this.view = view;
   } 
   @Override // java.lang.Runnable 
   public final void run() {
     final int functionId = this.functionId;
     final View view = this.view;
     switch (functionId) {
       case 0:
         BottomAppBar.a(view);
         return;

       case 1:
         DateSelector.q(view);
         return;

       default:
         WStandardKt.onViewPosted(view);
         return;
     } 
   } 
 }
