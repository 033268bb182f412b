/*
 * Opens an XPopup image viewer when an item of a BaseQuickAdapter holding map items is clicked.
 * Both kinds collect each item's "resourceUrl" into a list, and the clicked position i picks the
 * starting image in that list. The kinds differ in how the source ImageView is found, in the
 * boolean passed to the builder, and in the extra handler that only the default kind supplies.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltetra.effectstools.R;
import com.weltetra.effectstools.helper.ExtractResultHelper;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class PicsItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ExtractResultHelper.PicsHelper helper;
    public final int kind;

    public PicsItemClickListener(ExtractResultHelper.PicsHelper picsHelper, int kind) {
        this.kind = kind;
        this.helper = picsHelper;
    }

    @Override // com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener
    public final void b(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (this.kind) {
            case 0:
                // The URLs are gathered in one list and then copied into arrayList, which is the
                // list handed to the viewer.
                ArrayList arrayList = new ArrayList();
                Iterable items = baseQuickAdapter.getItems();
                ArrayList arrayList2 = new ArrayList(CollectionsKt.m(items, 10));
                Iterator it = items.iterator();
                while (it.hasNext()) {
                    String str = (String) ((Map) it.next()).get("resourceUrl");
                    // A missing or null URL becomes "" instead of being skipped, so URL indices
                    // stay aligned with adapter positions. For example, with items [a, null, c],
                    // clicking position 2 still opens c.
                    if (str == null) {
                        str = "";
                    }
                    arrayList2.add(str);
                }
                arrayList.addAll(arrayList2);
                // The builder uses the context of the helper's binding root, not the context of
                // the clicked view.
                XPopup.Builder builder = new XPopup.Builder(this.helper.binding.getRoot().getContext());
                // Kind 0 finds the thumbnail by R.id.image inside the clicked item view.
                ImageView imageView = (ImageView) view.findViewById(R.id.image);
                SmartGlideImageLoader smartGlideImageLoader = new SmartGlideImageLoader();
                // The background is the opaque dark grey rgb(32, 36, 46). The fourth argument is
                // true here but false in the default kind.
                builder.a(imageView, i, arrayList, true, Color.rgb(32, 36, 46), null, smartGlideImageLoader).show();
                return;
            default:
                ArrayList arrayList3 = new ArrayList();
                Iterator it2 = baseQuickAdapter.getItems().iterator();
                while (it2.hasNext()) {
                    String str2 = (String) ((Map) it2.next()).get("resourceUrl");
                    if (str2 == null) {
                        str2 = "";
                    }
                    arrayList3.add(str2);
                }
                // The default kind casts the item view to ViewGroup and takes child 0 as the
                // ImageView, so that layout must put the image first.
                new XPopup.Builder(this.helper.binding.getRoot().getContext()).a((ImageView) ((ViewGroup) view).getChildAt(0), i, arrayList3, false, Color.rgb(32, 36, 46), new CompositeHandler(28), new SmartGlideImageLoader()).show();
                return;
        }
    }
}
