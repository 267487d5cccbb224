package security.crypto

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.NoSuchAlgorithmException
import java.security.spec.AlgorithmParameterSpec

import javax.crypto.NoSuchPaddingException

/**
 * Simple factory for [CipherWrapper]
 */
open class CipherFactory {

    /**
     * Create a [CipherWrapper] with the given [transformation], [opmode] and [key].
     */
    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    open fun create(transformation: String, opmode: Int, key: Key?): CipherWrapper {
        // The wrapper comes back already initialized, so callers can use transform or the streams
        // at once.
        return CipherWrapper(transformation, opmode, key).init()
    }

    /**
     * Create a [CipherWrapper] with the given [transformation], [opmode], [key] and [params].
     */
    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    open fun createWithParams(transformation: String, opmode: Int, key: Key?, params: AlgorithmParameterSpec?): CipherWrapper {
        // Use this path when decrypting, so the IV saved at encryption time is supplied through
        // params.
        return CipherWrapper(transformation, opmode, key, params).init()
    }
}
