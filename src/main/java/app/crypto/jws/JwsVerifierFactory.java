/*
 * Builds a Nimbus JWS verifier for a given header and key. It picks the verifier family whose
 * provider lists the header's algorithm, checking HMAC first, then RSA, then ECDSA. The key must
 * be that family's Java key type, or a KeyTypeException is thrown. The JCA provider held in this
 * factory's context is copied onto each new verifier, so it must be set before createJWSVerifier
 * for it to apply.
 */
package app.crypto.jws;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.KeyTypeException;
import com.nimbusds.jose.crypto.impl.ECDSAProvider;
import com.nimbusds.jose.crypto.impl.MACProvider;
import com.nimbusds.jose.crypto.impl.RSASSAProvider;

import java.security.Key;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.crypto.SecretKey;

import com.nimbusds.jose.jca.JCAContext;
import com.nimbusds.jose.jca.JCAAware;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSVerifier;
import com.nimbusds.jose.crypto.ECDSAVerifier;
import com.nimbusds.jose.crypto.MACVerifier;
import com.nimbusds.jose.crypto.RSASSAVerifier;

public class JwsVerifierFactory implements JCAAware<JCAContext> {

    /**
     * Union of the three providers' algorithm sets, kept in HMAC, RSA, ECDSA insertion order with
     * duplicates dropped; callers get a read-only view.
     */
    public static final Set<JWSAlgorithm> SUPPORTED_ALGORITHMS;
    /**
     * Only the provider of this context is passed on to the verifiers created here.
     */
    private final JCAContext jcaContext = new JCAContext();

    static {
        Set<JWSAlgorithm> algs = new LinkedHashSet<>();
        algs.addAll(MACProvider.SUPPORTED_ALGORITHMS);
        algs.addAll(RSASSAProvider.SUPPORTED_ALGORITHMS);
        algs.addAll(ECDSAProvider.SUPPORTED_ALGORITHMS);
        SUPPORTED_ALGORITHMS = Collections.unmodifiableSet(algs);
    }

    @Override
    public JCAContext getJCAContext() {
        return jcaContext;
    }

    /**
     * Any algorithm found in none of the three provider sets ends in the final JOSEException,
     * which names the algorithm.
     */
    public JWSVerifier createJWSVerifier(JWSHeader header, Key key) throws JOSEException {
        JWSVerifier verifier;
        if (MACProvider.SUPPORTED_ALGORITHMS.contains(header.getAlgorithm())) {
            if (!(key instanceof SecretKey)) {
                throw new KeyTypeException(SecretKey.class);
            }
            verifier = new MACVerifier((SecretKey) key);
        } else if (RSASSAProvider.SUPPORTED_ALGORITHMS.contains(header.getAlgorithm())) {
            if (!(key instanceof RSAPublicKey)) {
                throw new KeyTypeException(RSAPublicKey.class);
            }
            verifier = new RSASSAVerifier((RSAPublicKey) key);
        } else if (ECDSAProvider.SUPPORTED_ALGORITHMS.contains(header.getAlgorithm())) {
            if (!(key instanceof ECPublicKey)) {
                throw new KeyTypeException(ECPublicKey.class);
            }
            verifier = new ECDSAVerifier((ECPublicKey) key);
        } else {
            throw new JOSEException("Unsupported JWS algorithm: " + header.getAlgorithm());
        }
        // Applies this factory's provider to the new verifier's own context, so its checks run on
        // the provider configured here rather than the verifier's default.
        verifier.getJCAContext().setProvider(jcaContext.getProvider());
        return verifier;
    }
}
