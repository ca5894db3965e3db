package com.nimbusds.jose;

import com.nimbusds.jose.util.Base64URL;

/**
 * Read-only JSON Web Encryption (JWE) header.
 */
public interface ReadOnlyJWEHeader extends ReadOnlyCommonSEHeader {


	/**
	 * Returns the value of the {@link JWEHeader#getAlgorithm} algorithm
	 * (typed JWE API).
	 *
	 * @return The JWE algorithm.
	 */
	public JWEAlgorithm getAlgorithm();


	/**
	 * Returns the value of the {@link JWEHeader#getEncryptionMethod encryption
	 * method} (typed JWE API).
	 *
	 * @return The encryption method.
	 */
	public EncryptionMethod getEncryptionMethod();


	/**
	 * Returns the value of the {@link JWEHeader#getEphemeralPublicKey}
	 * (typed JWE API).
	 *
	 * @return The value of the "epk" parameter, {@code null} if not 
	 *         specified or not parseable.
	 */
	public ECKey getEphemeralPublicKey();


	/**
	 * Returns the value of the {@link JWEHeader#getCompressionAlgorithm}
	 * (typed JWE API).
	 *
	 * @return The value of the "zip" parameter, {@code null} if not
	 *         specified or not parseable.
	 */
	public CompressionAlgorithm getCompressionAlgorithm();


	/**
	 * Returns the value of the {@link JWEHeader#getAgreementPartyUInfo}
	 * (typed JWE API).
	 *
	 * @return The value of the "apu" parameter, base-64 URL-encoded, 
	 *         {@code null} if not specified.
	 */
	public Base64URL getAgreementPartyUInfo();


	/**
	 * Returns the value of the {@link JWEHeader#getAgreementPartyVInfo}
	 * (typed JWE API).
	 *
	 * @return The value of the "apv" parameter, base-64 URL-encoded, 
	 *         {@code null} if not specified.
	 */
	public Base64URL getAgreementPartyVInfo();


	/**
	 * Returns the value of the {@link JWEHeader#getEncryptionPartyUInfo}
	 * (typed JWE API).
	 *
	 * @return The value of the "epu" parameter, base-64 URL-encoded, 
	 *         {@code null} if not specified.
	 */
	public Base64URL getEncryptionPartyUInfo();


	/**
	 * Returns the value of the {@link JWEHeader#getEncryptionPartyVInfo} 
	 * (typed JWE API).
	 *
	 * @return The value of the "epv" parameter, base-64 URL-encoded, 
	 *         {@code null} if not specified.
	 */
	public Base64URL getEncryptionPartyVInfo();
}
