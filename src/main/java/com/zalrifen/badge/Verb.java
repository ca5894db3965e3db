/*
 * The HTTP methods that sendRequest can issue and sign into its token.
 */
package com.zalrifen.badge;

enum Verb{
	GET, POST
}
