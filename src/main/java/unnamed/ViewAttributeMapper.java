/*
 * Static wrappers for inspector property mapping, window-inset building and shortcut building.
 * Each map method registers one named attribute with a PropertyMapper and returns the int id that
 * the mapper assigns. A view's readProperties step later uses that id to report the value through
 * the PropertyReader call of the matching type: object, boolean or int. Each builder method
 * forwards exactly one setter.
 */
package unnamed;

import android.app.Person;
import android.content.LocusId;
import android.content.pm.ShortcutInfo;
import android.view.WindowInsets;
import android.view.inspector.PropertyMapper;

public abstract class ViewAttributeMapper {
    /**
     * The int parameter is the attribute resource id. The return value is the property id assigned
     * by the mapper, not that resource id.
     */
    public static int mapTrackTint(PropertyMapper properties, int trackView) {
        return properties.mapObject("trackTint", trackView);
    }

    public static int mapTrackTintMode(PropertyMapper properties, int trackView) {
        return properties.mapObject("trackTintMode", trackView);
    }

    public static int mapShowText(PropertyMapper properties, int trackView) {
        // Mapped as a boolean, so the value must later be reported with readBoolean under the
        // returned id.
        return properties.mapBoolean("showText", trackView);
    }

    public static int mapSplitTrack(PropertyMapper properties, int trackView) {
        return properties.mapBoolean("splitTrack", trackView);
    }

    /**
     * Unlike most methods here, the attribute id is fixed to the platform imeOptions attribute
     * instead of being passed in.
     */
    public static int mapImeOptions(PropertyMapper properties) {
        return properties.mapInt("imeOptions", android.R.attr.imeOptions);
    }

    public static int mapIconifiedByDefault(PropertyMapper properties, int trackView) {
        return properties.mapBoolean("iconifiedByDefault", trackView);
    }

    /**
     * Returns a new, empty builder on each call.
     */
    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static void setShortcutLocusId(ShortcutInfo.Builder builder, LocusId locus) {
        builder.setLocusId(locus);
    }

    public static void setShortcutLongLived(ShortcutInfo.Builder builder, boolean isLongLived) {
        builder.setLongLived(isLongLived);
    }

    public static void setShortcutPersons(ShortcutInfo.Builder builder, Person[] persons) {
        builder.setPersons(persons);
    }

    public static int mapMaxWidth(PropertyMapper properties) {
        return properties.mapInt("maxWidth", android.R.attr.maxWidth);
    }

    public static int mapQueryHint(PropertyMapper properties, int trackView) {
        return properties.mapObject("queryHint", trackView);
    }

    /**
     * Int-typed mappings like this one must be paired with readInt on the returned id.
     */
    public static int mapSwitchMinWidth(PropertyMapper properties, int trackView) {
        return properties.mapInt("switchMinWidth", trackView);
    }

    public static int mapSwitchPadding(PropertyMapper properties, int trackView) {
        return properties.mapInt("switchPadding", trackView);
    }

    /**
     * The textOff and textOn mappings use fixed platform attribute ids, while the track and thumb
     * entries take theirs from the caller.
     */
    public static int mapTextOff(PropertyMapper properties) {
        return properties.mapObject("textOff", android.R.attr.textOff);
    }

    public static int mapThumbTextPadding(PropertyMapper properties, int trackView) {
        return properties.mapInt("thumbTextPadding", trackView);
    }

    public static int mapTextOn(PropertyMapper properties) {
        return properties.mapObject("textOn", android.R.attr.textOn);
    }

    public static int mapThumbTint(PropertyMapper properties, int trackView) {
        return properties.mapObject("thumbTint", trackView);
    }

    public static int mapThumb(PropertyMapper properties) {
        return properties.mapObject("thumb", android.R.attr.thumb);
    }

    public static int mapThumbTintMode(PropertyMapper properties, int trackView) {
        return properties.mapObject("thumbTintMode", trackView);
    }

    public static int mapTrack(PropertyMapper properties, int trackView) {
        return properties.mapObject("track", trackView);
    }
}
