/*
 * Comparator that applies one ordering rule, chosen by the type set at construction. Types 0 to 4
 * delegate to static comparisons in media and camera classes. Types 5 and 6 order picture-selector
 * media items and folders, and any other type compares Double values. Both arguments must be of
 * the class that the chosen type casts to.
 */
package unnamed;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.OptionsBundle;
import androidx.media3.common.Format;
import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.exoplayer.trackselection.BaseTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.metadata.mp4.SlowMotionData;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
    public final int type;

    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                return BaseTrackSelection.a((Format) obj, (Format) obj2);
            case 1:
                return DefaultTrackSelector.e((Integer) obj, (Integer) obj2);
            case 2:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) obj, (CacheSpan) obj2);
            case 3:
                return OptionsBundle.a((Config.Option) obj, (Config.Option) obj2);
            case 4:
                return SlowMotionData.Segment.a((SlowMotionData.Segment) obj, (SlowMotionData.Segment) obj2);
            case 5:
                // Descending order.
                LocalMedia localMedia = (LocalMedia) obj;
                LocalMedia otherMedia = (LocalMedia) obj2;
                // Example: an E of 5 for the first item and 9 for the second gives Long.compare(9,
                // 5) = 1, so the first item sorts after the second.
                long value = localMedia.E;
                long otherValue = otherMedia.E;
                return Long.compare(otherValue, value);
            case 6:
                LocalMediaFolder localMediaFolder = (LocalMediaFolder) obj;
                LocalMediaFolder otherFolder = (LocalMediaFolder) obj2;
                int result = 0;
                // When either folder's e() is null, the pair counts as equal and 0 is returned.
                // Otherwise field e is compared in reverse, so e of 3 against e of 8 gives 1 and
                // the folder with 8 comes first.
                if (!(localMediaFolder.e() == null || otherFolder.e() == null)) {
                    int folderValue = localMediaFolder.e;
                    result = Integer.compare(otherFolder.e, folderValue);
                }
                return result;
            default:
                // Ascending by Double.compareTo, which puts NaN above every other value and -0.0
                // below 0.0.
                return ((Double) obj).compareTo((Double) obj2);
        }
    }

    public ItemComparator(int i) {
        this.type = i;
    }
}
