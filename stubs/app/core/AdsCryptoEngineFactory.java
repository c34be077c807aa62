// Stand-in for an ads SDK internal with no public name (not served): a crypto engine factory by algorithm name and provider.
package app.core;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface AdsCryptoEngineFactory {
    Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
