/*
 * Static one-call wrappers over Android framework APIs for color, camera output configuration,
 * audio focus, activity launch options and configuration color mode. No state is kept between
 * calls.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.hardware.camera2.params.OutputConfiguration;
import android.media.AudioFocusRequest;
import android.util.Size;

public abstract class FrameworkApiHelper {
    /**
     * Component index 1 is the color's second component. In an RGB space such as sRGB that is
     * green, but in another color model it may be a different channel.
     */
    public static float getGreen(Color color) {
        return color.getComponent(1);
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    /**
     * Builds the configuration from a size and a consumer class alone, without a Surface object in
     * hand.
     */
    public static OutputConfiguration newOutputConfiguration(Size size, Class klass) {
        return new OutputConfiguration(size, klass);
    }

    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(int i) {
        return new AudioFocusRequest.Builder(i);
    }

    public static void setLaunchDisplayId(ActivityOptions activityOptions, int i) {
        activityOptions.setLaunchDisplayId(i);
    }

    public static void setColorMode(Configuration configuration, int i) {
        // Writes the public field directly. colorMode packs several bit groups, so the int
        // replaces all of them at once.
        configuration.colorMode = i;
    }
}
