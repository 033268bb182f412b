/*
 * Geocoder listener that passes each address list it receives, together with a stored Kotlin
 * callback, to one of three location helper methods picked by a type code.
 */
package unnamed;

import android.location.Geocoder;

import com.weltetra.core.LocationUtils;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Dispatches Geocoder listener callbacks to LocationUtils.
public final class GeocodeDispatcher implements Geocoder.GeocodeListener {

    /**
     * 0 selects deliverAddressList, 1 selects deliverAddressesToListener, and any other value
     * selects deliverAddresses.
     */
    public final int type;

    public final Function1 callback;

    public GeocodeDispatcher(Function1 function1, int i) {
        this.type = i;
        this.callback = function1;
    }

    @Override // android.location.Geocoder.GeocodeListener
    public final void onGeocode(List list) {
        int i = this.type;
        Function1 function1 = this.callback;
        switch (i) {
            case 0:
                LocationUtils.deliverAddressList(function1, list);
                return;
            case 1:
                LocationUtils.deliverAddressesToListener(function1, list);
                return;
            default:
                LocationUtils.deliverAddresses(function1, list);
                return;
        }
    }
}
