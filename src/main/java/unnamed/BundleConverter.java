/*
 * Guava function that converts media track objects to and from Bundles, with kind picking the type
 * and direction. Kind 0 builds a TrackGroup from a Bundle. Kinds 1 and 2 turn a
 * TrackSelectionOverride into a Bundle and back. Kind 3 turns a Tracks.Group into a Bundle, and
 * any other kind rebuilds a Tracks.Group from a Bundle. An input of the wrong type fails its cast
 * with ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;

import com.google.common.base.Function;

public final class BundleConverter implements Function {
    public final int kind;

    public BundleConverter(int kind) {
        this.kind = kind;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return TrackGroup.fromBundle((Bundle) obj);
            case 1:
                return ((TrackSelectionOverride) obj).toBundle();
            case 2:
                return TrackSelectionOverride.fromBundle((Bundle) obj);
            case 3:
                return ((Tracks.Group) obj).toBundle();
            default:
                return Tracks.Group.fromBundle((Bundle) obj);
        }
    }
}
