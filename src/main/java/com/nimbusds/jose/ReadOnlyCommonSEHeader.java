package com.nimbusds.jose;

import com.nimbusds.jose.util.Base64;
import com.nimbusds.jose.util.Base64URL;

import java.net.URL;

/**
 * Read-only common Signature or Encryption (SE) header.
 */
public interface ReadOnlyCommonSEHeader extends ReadOnlyHeader {

    /**
     * Returns the value of the {@link CommonSEHeader#getJWKURL}.
     *
     * @return The value of the "jku" parameter as URL structure, or 
     *         {@code null} if not specified or the URL string is not 
     *         parseable.
     */
    public URL getJWKURL();


    /**
     * Returns the value of the {@link CommonSEHeader#getJWK}.
     *
     * @return The value of the "jwk" parameter as JWK, or {@code null}
     *         if not specified or the JSON object is not parseable.
     */
    public JWK getJWK();


    /**
     * Returns the value of the {@link CommonSEHeader#getX509CertURL}.
     *
     * @return The value of the "x5u" parameter as URL structure, or 
     *         {@code null} if not specified or the URL string is not 
     *         parseable.
     */
    public URL getX509CertURL();


    /**
     * Returns the value of the {@link CommonSEHeader#getX509CertThumbprint}.
     *
     * @return The value of the "x5t" parameter, base-64 URL-encoded, 
     *         {@code null} if not specified.
     */
    public Base64URL getX509CertThumbprint();


    /**
     * Returns the value of the {@link CommonSEHeader#getX509CertChain}.
     *
     * @return The value of the "x5c" parameter as an array of 
     *         {@link Base64 Base64} objects, {@code null} if not 
     *         specified.
     */
    public Base64[] getX509CertChain();


    /**
     * Returns the value of the {@link CommonSEHeader#getKeyID}.
     *
     * @return The value of the "kid" parameter, {@code null} if not
     *         specified.
     */
    public String getKeyID();
}
