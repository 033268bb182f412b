/*
 * Gathers thin wrappers over newer platform APIs: SDK extension version, resources loaders and
 * providers, media router callbacks, CloseGuard and memfd. Each is a single call or cast, and two
 * methods do nothing.
 */
package unnamed;

import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import android.media.MediaRouter2;
import android.media.RouteDiscoveryPreference;
import android.os.ParcelFileDescriptor;
import android.os.ext.SdkExtensions;
import android.system.ErrnoException;
import android.system.Os;
import android.util.CloseGuard;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.List;

public abstract class ResourcesApiHelper {
    public static void performNoOp() {
        // Intentionally empty.
    }

    public static int getSdkExtensionVersion() {
        // Asks for the extension version tied to SDK level 30, the Android R extensions.
        return SdkExtensions.getExtensionVersion(30);
    }

    public static ResourcesLoader newResourcesLoader() {
        return new ResourcesLoader();
    }

    public static ResourcesProvider loadResourcesProvider(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        // Builds the provider from the resource table in the descriptor; the null second argument
        // means no assets provider.
        return ResourcesProvider.loadFromTable(parcelFileDescriptor, null);
    }

    public static MediaRouter2.ControllerCallback asControllerCallback(Object obj) {
        // Both cast helpers throw ClassCastException if the object does not implement the callback
        // type.
        return (MediaRouter2.ControllerCallback) obj;
    }

    public static MediaRouter2.RouteCallback asRouteCallback(Object obj) {
        return (MediaRouter2.RouteCallback) obj;
    }

    public static RouteDiscoveryPreference.Builder newRouteDiscoveryBuilder(List list) {
        // The false argument turns active scanning off for the route discovery preference.
        return new RouteDiscoveryPreference.Builder(list, false);
    }

    public static CloseGuard newCloseGuard() {
        return new CloseGuard();
    }

    public static FileDescriptor createMemfd() throws ErrnoException {
        // Creates an anonymous in-memory file with no flags; the name only labels it and never
        // appears on disk.
        return Os.memfd_create("temp.arsc", 0);
    }

    public static void idleNoOp() {
        // Intentionally empty.
    }

    public static void openGuard(CloseGuard closeGuard) {
        // The string passed to open is the call hint a CloseGuard reports if the guarded resource
        // is never closed.
        closeGuard.open("response.body().close()");
    }
}
