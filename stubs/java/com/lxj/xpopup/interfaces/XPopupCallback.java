// Stands in for XPopup's XPopupCallback (com.lxj.xpopup.interfaces), which no reachable registry
// serves: a small replacement. Java, so that overrides may declare the popup nullable or not.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/** Told when a popup has been shown and when it has been dismissed. */
public interface XPopupCallback {
    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);
}
