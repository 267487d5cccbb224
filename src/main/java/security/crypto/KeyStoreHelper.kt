/*
 * Declares the operations of a key-store-backed helper. It names its alias, builds a key pair
 * generator for a start-to-end window, checks and clears entries, and returns its public key,
 * secret key or private key entry.
 */
package security.crypto

import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PublicKey
import java.security.UnrecoverableEntryException
import java.util.Calendar

import javax.crypto.SecretKey

interface KeyStoreHelper {
    fun getAlias(): String

    @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class)
    fun createKeyPairGenerator(start: Calendar, end: Calendar): KeyPairGenerator

    @Throws(KeyStoreException::class)
    fun containsAlias(alias: String): Boolean

    fun clear()

    /**
     * getSecretKey, clear, ensureKey and removeKey declare no checked exceptions, unlike the other
     * methods.
     */
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableEntryException::class)
    fun getPublicKey(): PublicKey

    fun getSecretKey(): SecretKey

    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableEntryException::class)
    fun getPrivateKeyEntry(): KeyStore.PrivateKeyEntry

    fun ensureKey()
    fun removeKey()
}
