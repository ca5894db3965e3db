package com.nimbusds.jose;

/**
 * Public key use.
 */
public enum Use {


	/**
	 * Public key use for signing.
	 */
	SIGNATURE,


	/**
	 * Public key use for encryption.
	 */
	ENCRYPTION
}
