/*
 * Guava supplier that runs one static builder helper on the renderers factory captured at
 * construction. Kind 0 calls DefaultPreloadManager.Builder.e; kinds 1, 2 and 3 call
 * ExoPlayer.Builder.a, f and q; any other kind calls ExoPlayer.Builder.n. Nothing is cached, so
 * every get call runs the helper again.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

import com.google.common.base.Supplier;

public final class PlayerBuilderSupplier implements Supplier {
    public final int kind;
    public final RenderersFactory factory;

    public PlayerBuilderSupplier(RenderersFactory renderersFactory, int kind) {
        this.kind = kind;
        this.factory = renderersFactory;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        int kind = this.kind;
        RenderersFactory renderersFactory = this.factory;
        switch (kind) {
            case 0:
                return DefaultPreloadManager.Builder.e(renderersFactory);
            case 1:
                return ExoPlayer.Builder.a(renderersFactory);
            case 2:
                return ExoPlayer.Builder.f(renderersFactory);
            case 3:
                return ExoPlayer.Builder.q(renderersFactory);
            default:
                return ExoPlayer.Builder.n(renderersFactory);
        }
    }
}
