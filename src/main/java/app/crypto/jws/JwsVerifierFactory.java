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

import app.crypto.jca.JcaContext;
import app.crypto.jca.JcaProvider;
import app.crypto.jose.JwsAlgorithm;
import app.crypto.jose.JwsHeader;
import app.crypto.jose.JwsVerifier;
import app.crypto.jws.verifiers.EcVerifier;
import app.crypto.jws.verifiers.MacVerifier;
import app.crypto.jws.verifiers.RsaVerifier;

/**
 * Builds a JWS verifier whose family follows the header algorithm and whose key type must match
 * that family.
 */
public class JwsVerifierFactory implements JcaProvider {

    public static final Set<JwsAlgorithm> SUPPORTED_ALGORITHMS;
    private final JcaContext jcaContext = new JcaContext();

    static {
        // Insertion order is kept, so iteration lists MAC, then RSA, then EC algorithms.
        Set<JwsAlgorithm> algs = new LinkedHashSet<>();
        algs.addAll(MACProvider.SUPPORTED_ALGORITHMS);
        algs.addAll(RSASSAProvider.SUPPORTED_ALGORITHMS);
        algs.addAll(ECDSAProvider.SUPPORTED_ALGORITHMS);
        // Wrapped read-only so callers cannot change the advertised algorithm set.
        SUPPORTED_ALGORITHMS = Collections.unmodifiableSet(algs);
    }

    @Override
    public JcaContext getJCAContext() {
        return jcaContext;
    }

    /**
     * Throws KeyTypeException when the key does not fit the algorithm family, and JOSEException
     * for any algorithm outside the three sets.
     */
    public JwsVerifier createJWSVerifier(JwsHeader header, Key key) throws JOSEException {
        JwsVerifier verifier;
        // Checked in order MAC, RSA, EC; the first set containing the algorithm decides the
        // verifier.
        if (MACProvider.SUPPORTED_ALGORITHMS.contains(header.getAlgorithm())) {
            if (!(key instanceof SecretKey)) {
                throw new KeyTypeException(SecretKey.class);
            }
            verifier = new MacVerifier((SecretKey) key);
        } else if (RSASSAProvider.SUPPORTED_ALGORITHMS.contains(header.getAlgorithm())) {
            if (!(key instanceof RSAPublicKey)) {
                throw new KeyTypeException(RSAPublicKey.class);
            }
            verifier = new RsaVerifier((RSAPublicKey) key);
        } else if (ECDSAProvider.SUPPORTED_ALGORITHMS.contains(header.getAlgorithm())) {
            if (!(key instanceof ECPublicKey)) {
                throw new KeyTypeException(ECPublicKey.class);
            }
            verifier = new EcVerifier((ECPublicKey) key);
        } else {
            throw new JOSEException("Unsupported JWS algorithm: " + header.getAlgorithm());
        }
        // Passes this factory's configured JCA provider on to each verifier so all share it.
        verifier.getJCAContext().setProvider(jcaContext.getProvider());
        return verifier;
    }
}
