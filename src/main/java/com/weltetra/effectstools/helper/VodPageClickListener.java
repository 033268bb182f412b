/*
 * Handles a click by gathering the resourceUrl value of every adapter item held by the page
 * helper. It then starts downloadVods on the application-wide coroutine scope, so the work is not
 * tied to the clicked view.
 */
package com.weltetra.effectstools.helper;

import android.view.View;

import com.weltetra.effectstools.App;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class VodPageClickListener implements View.OnClickListener {
    public final ExtractResultHelper.VodPageHelper vodPageHelper;

    public VodPageClickListener(ExtractResultHelper.VodPageHelper helper) {
        this.vodPageHelper = helper;
    }

    // Collects the resource URLs of all adapter items and resolves them in the app scope.
    @Override
    public final void onClick(View it) {
        List list = new ArrayList();
        ExtractResultHelper.VodPageHelper helper = this.vodPageHelper;
        Iterable items = helper.getAdapter().getItems();
        // collectionSizeOrDefault uses the item count when items is a Collection and 10 otherwise;
        // the value only sets the list's starting capacity.
        List urls = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (Object item : items) {
            Map map = (Map) item;
            // Each item must be a Map, and an item that lacks the key adds null.
            urls.add((String) map.get("resourceUrl"));
        }
        BuildersKt.launch(App.Companion.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> VodDownloaderKt.downloadVods((ArrayList) list, urls, continuation));
    }
}
