// Stands in for XPopup's SimpleCallback (com.lxj.xpopup.interfaces), which no reachable registry
// serves: a small replacement, an XPopupCallback that does nothing unless overridden.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onShow(BasePopupView popupView) {
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
    }
}
