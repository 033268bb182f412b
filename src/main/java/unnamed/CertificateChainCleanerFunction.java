/*
 * Deferred task that, when invoked, runs the CertificateChainCleaner read from the pinner over the
 * list returned by the handshake, and returns whatever the cleaner produces for a value taken from
 * the address.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;

import okhttp3.Address;
import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.internal.tls.CertificateChainCleaner;

public final class CertificateChainCleanerFunction implements Function0 {
    public final Address address;
    public final Handshake handshake;
    public final CertificatePinner pinner;

    public CertificateChainCleanerFunction(final CertificatePinner pinner, final Handshake handshake, final Address address) {
        this.pinner = pinner;
        this.handshake = handshake;
        this.address = address;
    }

    @Override
    public final Object invoke() {
        final CertificateChainCleaner cleaner = this.pinner.b;
        // getClass() serves as a null check, so a pinner whose field b is null fails here with
        // NullPointerException before the handshake is touched.
        cleaner.getClass();
        final List certificates = this.handshake.a();
        return cleaner.a(this.address.i.d, certificates);
    }
}
