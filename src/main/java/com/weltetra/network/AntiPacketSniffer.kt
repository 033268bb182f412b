package com.weltetra.network

import java.net.NetworkInterface
import java.net.Socket
import java.security.KeyStore
import java.security.MessageDigest

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object AntiPacketSniffer {

  /**
   * Any failure to connect counts as closed; a successful connection is closed at once.
   */
  private fun isPortOpen(host: String, port: Int): Boolean {
    return try {
      val socket = Socket(host, port)
      socket.close()
      true
    } catch (e: Exception) {
      false
    }
  }

  private fun toMD5(bytes: ByteArray): String {
    // Uppercase hex pairs joined by colons, e.g. bytes 0x0A, 0xFF give "0A:FF", the same form as
    // the entries in the certificate list.
    return MessageDigest.getInstance("MD5").digest(bytes).joinToString(":") { String.format("%02X", it) }
  }

  /**
   * Checks for network interfaces typically created by traffic capture/VPN tools.
   */
  fun hasCaptureInterface(): Boolean = try {
    // An interface that is up and named "tun" plus digits counts, as does any lowercased name
    // containing one of the other words; a failure to list interfaces counts as no match.
    NetworkInterface.getNetworkInterfaces().toList().any { nif ->
      val name = nif.name.lowercase()
      (nif.isUp && Regex("tun\\d+").matches(name)) || name.contains("proxy") || name.contains("charles") || name.contains("fiddler")
    }
  } catch (e: Exception) {
    false
  }

  /**
   * Checks if any potentially malicious network interception is detected.
   */
  fun isBeingSniffed(): Boolean {
    // Stops at the first check that returns true, so the port probes in isProxyDetected always run
    // first.
    return isProxyDetected() || isPacketCaptureCertificateInstalled() || hasCaptureInterface()
  }

  /**
   * Checks if a packet capturing certificate is installed in the system.
   */
  fun isPacketCaptureCertificateInstalled(): Boolean {
    val packetCaptureCertificates = listOf(
      "DC:4C:1E:86:28:21:03:ED:92:0D:CA:3E:61:EB:7E:9A",
      "1A:79:8A:80:96:8B:D3:1D:19:13:2F:E8:2A:3D:6C:13",
      "3C:8D:26:3D:B9:17:88:62:12:AD:13:B3:5E:68:56:6C",
      "7F:C2:A8:96:2A:81:1B:1F:19:2E:2F:5E:90:13:0F:0B",
      "09:C0:39:59:E9:12:11:57:6F:17:71:8A:11:2F:70:81"
    )
    return try {
      val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
      // A null key store makes the factory use the platform's default trusted certificates.
      trustManagerFactory.init(null as KeyStore?)
      val x509TrustManagers = trustManagerFactory.trustManagers
      if (x509TrustManagers.isNotEmpty()) {
        (x509TrustManagers[0] as X509TrustManager).acceptedIssuers.any { cert ->
          packetCaptureCertificates.contains(toMD5(cert.signature))
        }
      } else false
    } catch (e: Exception) {
      false
    }
  }

  /**
   * Checks if a proxy is configured on the device or a local proxy port is open.
   */
  fun isProxyDetected(): Boolean {
    val proxyHost = System.getProperty("http.proxyHost")
    val proxyPort = System.getProperty("http.proxyPort")

    // Check for manual proxy settings
    if (!proxyHost.isNullOrBlank() && proxyPort != "0") {
      return true
    }

    // Check for local proxy ports used by common sniffing tools (e.g., Charles, Fiddler)
    val commonProxyPorts = listOf(8888, 8080, 8899, 8321)
    for (port in commonProxyPorts) {
      // Both loopback forms are tried, and the first open port ends the scan.
      if (isPortOpen("127.0.0.1", port) || isPortOpen("localhost", port)) {
        return true
      }
    }

    return false
  }
}
