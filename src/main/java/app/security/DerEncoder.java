/*
 * Builds a SubjectPublicKeyInfo from an algorithm identifier and key data and returns its DER
 * encoding; any exception while building or encoding is swallowed and null is returned.
 */
package app.security;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;

public class DerEncoder {

    public static byte[] encode(AlgorithmIdentifier node, ASN1Encodable cryptoProvider) {
        try {
            return toDerBytes(new SubjectPublicKeyInfo(node, cryptoProvider));
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] toDerBytes(SubjectPublicKeyInfo threadHelper) {
        try {
            return threadHelper.getEncoded("DER");
        } catch (Exception e) {
            return null;
        }
    }
}
