/*
 * Wraps a javax.crypto Cipher built from a transformation, an opmode and a key, with optional
 * algorithm parameters. init() must run before any other method, because cipher is lateinit and
 * every other method reads it. Calling init() again reuses the same Cipher and re-initializes it,
 * which resets its state. transform() runs one doFinal pass, while the stream methods pass data
 * through the cipher as it is read or written.
 */
package security.crypto

import android.util.Base64

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.NoSuchAlgorithmException
import java.security.spec.AlgorithmParameterSpec

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

open class CipherWrapper(private val transformation: String, private val opmode: Int, private val key: Key?) {

    /**
     * Reading this before init() throws UninitializedPropertyAccessException.
     */
    lateinit var cipher: Cipher
    private var params: AlgorithmParameterSpec? = null

    constructor(transformation: String, opmode: Int, key: Key?, params: AlgorithmParameterSpec?) : this(transformation, opmode, key) {
        this.params = params
    }

    /**
     * Returns a [CipherInputStream] for the given [encryptedKey].
     */
    open fun decryptStream(encryptedKey: String): CipherInputStream {
        // The input is Base64 text, and the decoded bytes pass through the cipher only as the
        // returned stream is read.
        val bytes = Base64.decode(encryptedKey, Base64.DEFAULT)
        val inputStream = ByteArrayInputStream(bytes)
        return CipherInputStream(inputStream, cipher)
    }

    /**
     * Returns a [CipherOutputStream] wrapping the given [byteArrayOutputStream].
     */
    open fun encryptStream(byteArrayOutputStream: ByteArrayOutputStream): CipherOutputStream {
        return CipherOutputStream(byteArrayOutputStream, cipher)
    }

    /**
     * Perform encryption/decryption on the given [data].
     */
    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    open fun transform(data: ByteArray?): ByteArray {
        return cipher.doFinal(data)
    }

    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    open fun init(): CipherWrapper {
        // Only the first call creates the Cipher, and later calls re-initialize that same
        // instance.
        if (!this::cipher.isInitialized) {
            cipher = Cipher.getInstance(transformation)
        }

        // Params given to the secondary constructor are passed on. Without them, the provider may
        // generate its own IV when encrypting.
        if (params != null) {
            cipher.init(opmode, key, params)
        } else {
            cipher.init(opmode, key)
        }

        return this
    }

    /**
     * Returns This cipher's initialization vector (IV), [cipher.iv]
     */
    open fun getIv(): ByteArray {
        return cipher.iv
    }
}
