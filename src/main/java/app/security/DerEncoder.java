package app.security;

import app.asn1.Asn1Node;
import app.asn1.ThreadHelper;
import app.crypto.CryptoProvider;

/**
 * Each method returns null instead of throwing when building the helper or encoding fails, so
 * callers must check for null.
 */
public class DerEncoder {

    public static byte[] encode(Asn1Node node, CryptoProvider cryptoProvider) {
        try {
            return toDerBytes(new ThreadHelper(node, cryptoProvider));
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] toDerBytes(ThreadHelper threadHelper) {
        try {
            return threadHelper.getEncoded("DER");
        } catch (Exception e) {
            return null;
        }
    }
}
