package com.nimbusds.jwt;

import java.util.Map;

import net.minidev.json.JSONObject;

/**
 * Read-only JSON Web Token (JWT) claims set.
 */
public interface ReadOnlyJWTClaimsSet {


	/**
	 * Returns the value of the JWT "iss" (issuer) claim.
	 *
	 * @return The claim value, {@code null} if not specified.
	 */
	public String getIssuerClaim();


	/**
	 * Returns the value of the JWT "sub" (subject) claim.
	 *
	 * @return The claims value, {@code null} if not specified.
	 */
	public String getSubjectClaim();


	/**
	 * Returns the value of the JWT "aud" (audience) claim.
	 *
	 * @return The claim value, {@code null} if not specified.
	 */
	public String[] getAudienceClaim();


	/**
	 * Returns the value of the JWT "exp" (expiration time) claim in 
	 * seconds since the epoch.
	 *
	 * @return The claim value, -1 if not specified or if the [string] value
	 *         is not parseable.
	 */
	public long getExpirationTimeClaim();


	/**
	 * Returns the value of the JWT "nbf" (not before) claim in seconds
	 * since the epoch.
	 *
	 * @return The claim value, -1 if not specified or if the [string] value
	 *         is not parseable.
	 */
	public long getNotBeforeClaim();


	/**
	 * Returns the value of the JWT "iat" (issued at) claim  in seconds
	 * since the epoch.
	 *
	 * @return The claim value, -1 if not specified or if the [string] value
	 *         is not parseable.
	 */
	public long getIssuedAtClaim();


	/**
	 * Returns the value of the JWT "jti" (JWT ID) claim.
	 *
	 * @return The claim value, {@code null} if not specified.
	 */
	public String getJWTIDClaim();


	/**
	 * Returns the JWT claims set type ("typ") value. This is optional and
	 * intended for use by applications, not normally by directly by JWT
	 * processors.
	 *
	 * @return The claims set type value, {@code null} if not specified.
	 */
	public String getTypeClaim();


	/**
	 * Returns a specific custom claim.
	 *
	 * @param name The name of the custom claim. Must not be {@code null}.
	 *
	 * @return The claim value, {@code null} if not found.
	 */
	public Object getCustomClaim(final String name);


	/**
	 * Gets the custom claims of this JWT.
	 *
	 * @return The custom claims.
	 */
	public Map<String,Object> getCustomClaims();


	/**
	 * Returns a JSON object representation of this JWT claims set.
	 *
	 * @return The JSON object.
	 */
	public JSONObject toJSONObject();
}
