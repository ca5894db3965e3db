package com.nimbusds.jose.util;

import java.io.UnsupportedEncodingException;

import net.jcip.annotations.Immutable;
import net.minidev.json.JSONAware;
import net.minidev.json.JSONValue;

/**
 * Immutable Base64URL-encoded value. This class is thread-safe.
 */
@Immutable
public class Base64URL
	implements JSONAware {


	/**
	 * The UTF-8 character set.
	 */
	private static final String CHARSET = "utf-8";


	/**
	 * The Base64URL-encoded value.
	 */
	private final String value;


	/**
	 * Creates a new Base64URL-encoded value.
	 *
	 * @param base64URL The Base64URL-encoded value as a string. Must not be
	 *                  {@code null}.
	 */
	public Base64URL(final String base64URL) {

		// Rejecting null here means value is never null, so toString, hashCode and equals can use
		// it without checking.
		if (base64URL == null)
			throw new IllegalArgumentException("The Base64URL value must not be null");

		value = base64URL;
	}


	/**
	 * Decodes this Base64URL value.
	 *
	 * @return The decoded bytes.
	 */
	public byte[] decode() {

		return org.apache.commons.codec.binary.Base64.decodeBase64(value);
	}


	/**
	 * Decodes this Base64URL value and then attempts to convert it to a 
	 * UTF-8-encoded string.
	 *
	 * @return The decoded UTF-8 string, empty string if this is not 
	 *         possible.
	 */
	public String decodeToString() {

		try {
			return new String(decode(), CHARSET);

		} catch (UnsupportedEncodingException e) {

			// UTF-8 is not supported by the platform
			return "";
		}
	}


	/**
	 * Returns the required JSON string representation of this Base64URL 
	 * value.
	 *
	 * @return The required JSON string representation of this Base64URL
	 *         value.
	 */
	@Override
	public String toJSONString() {

		// The value is escaped and quoted so that it serializes as a JSON string, not as raw text.
		return "\"" + JSONValue.escape(value) + "\"";
	}


	/**
	 * Returns the Base64URL-encoded form of this Base64URL value. This is the
	 * original string passed to the constructor.
	 *
	 * @return The URL-safe Base64-encoded string.
	 */
	@Override
	public String toString() {

		return value;
	}


	/**
	 * Returns a hash code for this Base64URL value.
	 *
	 * @return The hash code.
	 */
	@Override
	public int hashCode() {

		return value.hashCode();
	}


	/**
	 * Compares the specified object with this Base64URL value for equality.
	 * Returns {@code true} if the object is a Base64URL and has the same
	 * string representation, else {@code false}.
	 *
	 *
	 * @param object The object to compare with, {code null} if not.
	 *
	 * @return {@code true} if the objects have the same string 
	 *         representation, else {@code false}.
	 */
	@Override
	public boolean equals(Object object) {

		// Equality compares the encoded strings, not the decoded bytes, so "YQ" and "YQ==" are
		// unequal even though both decode to the same single byte.
		return object != null &&
		       object instanceof Base64URL &&
		       this.toString().equals(object.toString());
	}


	/**
	 * Encodes and returns the specified UTF-8 string. No padding or line 
	 * separator.
	 *
	 * @param s The string to encode. Not {@code null}.
	 *
	 * @return The Base64URL value.
	 */
	public static Base64URL encode(final String s) {

		try {
			return encode(s.getBytes(CHARSET));
			
		} catch (UnsupportedEncodingException e) {

			// Should never happen
			return null;
		}
	}


	/**
	 * Encodes and returns the specified bytes. No padding or line 
	 * separation.
	 *
	 * @param bytes The bytes to encode.
	 *
	 * @return The Base64URL-encoded string.
	 */
	public static Base64URL encode(final byte[] bytes) {

		// The URL-safe encoder emits no padding, so one input byte gives two characters rather
		// than four ending in "==".
		return new Base64URL(org.apache.commons.codec.binary.Base64.encodeBase64URLSafeString(bytes));
	}
}
