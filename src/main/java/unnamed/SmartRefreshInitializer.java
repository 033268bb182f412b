/*
 * Connects SmartRefreshLayout's global setup hooks to static methods in the app class. One object
 * serves as initializer, header creator and footer creator, and each hook passes the same stored
 * three-argument function along with the context and layout.
 */
package unnamed;

import android.content.Context;

import com.weltetra.core.BaseApp;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;

import kotlin.jvm.functions.Function3;

public final class SmartRefreshInitializer implements DefaultRefreshInitializer, DefaultRefreshHeaderCreator, DefaultRefreshFooterCreator {
    /**
     * Shared by all three hooks, so header, footer and layout setup all get the same configuration
     * function.
     */
    public final Function3 function;

    public SmartRefreshInitializer(Function3 function3) {
        this.function = function3;
    }

    @Override
    public final RefreshFooter c(Context context, SmartRefreshLayout smartRefreshLayout) {
        // Returns the footer built by the app class for this layout.
        return BaseApp.createRefreshFooter(this.function, context, smartRefreshLayout);
    }

    @Override
    public final RefreshHeader a(Context context, SmartRefreshLayout smartRefreshLayout) {
        return BaseApp.createRefreshHeader(this.function, context, smartRefreshLayout);
    }

    @Override
    public final void b(Context context, SmartRefreshLayout smartRefreshLayout) {
        // Gives the layout its default setup before header and footer use.
        BaseApp.initRefreshLayout(this.function, context, smartRefreshLayout);
    }
}
