/*
 * Guava function that applies a stored target to its argument, with kind fixing the target's type.
 * Kind 0 expects a Network and kind 1 a ValueGraph. Any other kind expects a
 * FragmentedMp4Extractor, whose modifyTrack receives the given Track.
 */
package unnamed;

import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;

import com.google.common.base.Function;
import com.google.common.graph.EndpointPair;
import com.google.common.graph.Network;
import com.google.common.graph.ValueGraph;

import java.util.Objects;

public final class FunctionAdapter2 implements Function {
    public final int kind;
    public final Object target;

    public FunctionAdapter2(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Object result = ((Network) target).j(obj);
                return result;
            case 1:
                // The endpoint pair's fields a and b are passed to h in that order. A null result
                // from h throws NullPointerException instead of being returned.
                EndpointPair endpointPair = (EndpointPair) obj;
                Object value = ((ValueGraph) target).h(endpointPair.a, endpointPair.b);
                Objects.requireNonNull(value);
                return value;
            default:
                Track modifyTrack = ((FragmentedMp4Extractor) target).modifyTrack((Track) obj);
                return modifyTrack;
        }
    }
}
