/*
 * Supplies TLS settings for HTTPS connections: a socket factory backed by the platform's default
 * trust managers, a hostname check that delegates to HttpsURLConnection's default verifier, and a
 * hostname verifier object. getSSLSocketFactory gets its trust managers from getTrustManager.
 */
package com.weltetra.network;

import android.text.TextUtils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import unnamed.SslHostnameVerifier;
import unnamed.ThrowUtils;

public class SSLSocketClient {
    /**
     * Shared by all callers; addHost appends without checking for duplicates.
     */
    private static final List<String> VERIFY_HOST_NAME_ARRAY = new ArrayList<>();

    public static boolean verifyHostname(String hostname, SSLSession session) {
        // A null or empty hostname is rejected before the default verifier sees it.
        if (TextUtils.isEmpty(hostname)) {
            return false;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    public static void addHost(String host) {
        VERIFY_HOST_NAME_ARRAY.add(host);
    }

    public static HostnameVerifier getHostnameVerifier() {
        return new SslHostnameVerifier();
    }

    public static SSLSocketFactory getSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // A null key manager array means no client certificate is presented.
            sc.init(null, getTrustManager(), new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            // Failures end here, including the IllegalStateException from getTrustManager; if
            // handle returns, the method returns null.
            ThrowUtils.handle(e);
        }
        return ssfFactory;
    }

    public static TrustManager[] getTrustManager() {
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
