/*
 * A Guava Function that captures a fade start, a fade provider and a render position. It passes
 * them, together with each applied Pair, to a static DefaultGainProvider.Builder helper.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.common.audio.DefaultGainProvider;

import com.google.common.base.Function;

public final class GainFadeFunction implements Function {
    public final long fadeStart;
    public final DefaultGainProvider.FadeProvider manager;
    public final long renderPositionUs;

    /**
     * The constructor takes both longs first and the provider last, whereas apply passes the fade
     * start, the provider, the render position and then the pair.
     */
    public GainFadeFunction(long j, long j2, DefaultGainProvider.FadeProvider fadeProvider) {
        this.fadeStart = j;
        this.manager = fadeProvider;
        this.renderPositionUs = j2;
    }

    @Override
    public final Object apply(Object obj) {
        return DefaultGainProvider.Builder.a(this.fadeStart, this.manager, this.renderPositionUs, (Pair) obj);
    }
}
