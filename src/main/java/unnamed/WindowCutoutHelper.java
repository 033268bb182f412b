/*
 * Lets a window's content extend into display cutout areas on the short edges by setting the
 * cutout mode on its layout parameters; the change takes effect only once those params are applied
 * to the window.
 */
package unnamed;

import android.view.WindowManager;

public abstract class WindowCutoutHelper { 
   public static void setShortEdgesCutoutMode(WindowManager.LayoutParams params) {
     params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
   } 
 }
