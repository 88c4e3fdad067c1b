package id.co.mivivik.simsalestracker.helper

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec

/** DES (CBC, PKCS5 padding, the key as IV) with Base64 text, for the saved login fields. */
object EncryptionUtils {

    private fun cipher(mode: Int, key: String): Cipher {
        val secret = SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(key.toByteArray()))
        return Cipher.getInstance("DES/CBC/PKCS5Padding").apply {
            init(mode, secret, IvParameterSpec(key.toByteArray().copyOf(8)))
        }
    }

    fun encryptDES(plain: String, key: String): String =
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.toByteArray()), Base64.NO_WRAP)

    /** Null when the text was not made by encryptDES with this key. */
    fun decryptDES(encrypted: String, key: String): String? = try {
        String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(encrypted, Base64.NO_WRAP)))
    } catch (e: Exception) {
        null
    }
}
