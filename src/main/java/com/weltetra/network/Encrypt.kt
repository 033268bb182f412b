/*
 * Applies AES in CBC mode with PKCS5 padding plus Base64 to body text, taking the key and IV from
 * NetConfig.
 */
package com.weltetra.network

import android.util.Base64
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.StringUtils
import java.util.Objects

object Encrypt {
    const val CipherMode = "AES/CBC/PKCS5Padding"


    /**
     * Decrypts only when RetrofitUtils.isEncrypt is set and otherwise returns the text as is; a
     * missing NetConfig yields empty key and IV strings.
     */
    fun decode(data: String): String {
        if (RetrofitUtils.isEncrypt) {
            val aesKey = NetConfig.instance?.aesKey() ?: ""
            val aesIv = NetConfig.instance?.aesIv() ?: ""
            return decrypt(data, aesKey, aesIv)
        } else {
            return data
        }
    }

    /**
     * Base64-decodes the text, decrypts it with the UTF-8 bytes of the key and IV, and builds a
     * UTF-8 string; empty input returns unchanged, and a null decryption result throws.
     */
    fun decrypt(data: String, key: String, iv: String): String {
        var data = data
        if (StringUtils.isEmpty(data)) return data
        val decode: ByteArray?
        decode = if (data.isEmpty()) ByteArray(0)
        else Base64.decode(data, Base64.NO_WRAP)
        val decrypt = EncryptUtils.decryptAES(
            decode, key.toByteArray(), CipherMode, iv.toByteArray()
        )
        data = String(Objects.requireNonNull(decrypt)!!)
        return data
    }

    /**
     * Returns the text unchanged, or an empty string for null.
     */
    fun encrypt(data: String?): String {
        if (data == null) {
            return ""
        }

        return data
    }

    /**
     * Mirrors decrypt using the NetConfig key and IV: it encrypts the UTF-8 bytes and
     * Base64-encodes them, returning null for empty input or a failed encryption.
     */
    fun encryptAES(data: String): String? {
        if (StringUtils.isEmpty(data)) {
            return null
        }
        val decrypt: ByteArray? = EncryptUtils.encryptAES(
            data.toByteArray(),
            (NetConfig.instance?.aesKey() ?: "").toByteArray(),
            CipherMode,
            (NetConfig.instance?.aesIv() ?: "").toByteArray()
        )
        if (decrypt == null) {
            return null
        }
        return EncodeUtils.base64Encode2String(decrypt)
    }
}
