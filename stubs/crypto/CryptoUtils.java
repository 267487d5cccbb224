// Stand-in for the chat SDK's encryption of what it stores (renamed vendor SDK, no registry serves
// it): VERSION_1 encrypts with AES-GCM (through security.crypto's ciphers) under a key made once for this app and kept in its private
// preferences; NONE keeps the text as it is. An empty or missing text stays as it is.
package crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.evdedex.infra.Infra;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.util2.ProtocolVersion;
import security.crypto.CipherFactory;
import security.crypto.CipherWrapper;
import evdedex.logging.Logger;

/**
 * The encrypted form is Base64 of the cipher's IV followed by the sealed bytes. decrypt reads the
 * first IV_LENGTH (12) bytes back as the IV, with a 128-bit tag, and decrypts the rest. key()
 * builds the key once under the class lock and caches it; on the first run it generates a 256-bit
 * AES key and stores it Base64-encoded. Failures are logged and give null.
 */
public final class CryptoUtils {
    private static final String TAG = "CryptoUtils";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final CipherFactory CIPHERS = new CipherFactory();
    private static SecretKey key;

    private CryptoUtils() {
    }

    public static String encrypt(ProtocolVersion version, String text) {
        if (version == ProtocolVersion.NONE || text == null || text.isEmpty()) {
            return text;
        }
        try {
            CipherWrapper cipher = CIPHERS.create(TRANSFORMATION, Cipher.ENCRYPT_MODE, key());
            byte[] sealed = cipher.transform(text.getBytes(StandardCharsets.UTF_8));
            byte[] iv = cipher.getIv();
            return Base64.encodeToString(ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            Logger.INSTANCE.warn(TAG, "encrypt failed", e);
            return null;
        }
    }

    /** Null when the text isn't one this app encrypted. */
    public static String decrypt(ProtocolVersion version, String text) {
        if (version == ProtocolVersion.NONE || text == null || text.isEmpty()) {
            return text;
        }
        try {
            byte[] data = Base64.decode(text, Base64.NO_WRAP);
            CipherWrapper cipher = CIPHERS.createWithParams(TRANSFORMATION, Cipher.DECRYPT_MODE, key(),
                    new GCMParameterSpec(128, data, 0, IV_LENGTH));
            return new String(cipher.transform(Arrays.copyOfRange(data, IV_LENGTH, data.length)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Logger.INSTANCE.warn(TAG, "decrypt failed", e);
            return null;
        }
    }

    private static synchronized SecretKey key() throws GeneralSecurityException {
        if (key == null) {
            SharedPreferences prefs = Infra.instance.getApplicationContext().getSharedPreferences("lp_crypto", Context.MODE_PRIVATE);
            String stored = prefs.getString("key", null);
            if (stored == null) {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                stored = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
                prefs.edit().putString("key", stored).apply();
            }
            key = new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
        }
        return key;
    }
}
