/*
 * Lists the badges the server can award, each with its remote slug.
 */
package com.zalrifen.badge;

public enum Badge{
	RUN_YOUR_MOD("9d55b0aae0653f58cbb08bc55c5e1c85");

	private final String slug;

	public String getSlug(){
		return slug;
	}

	Badge(String slug){
		this.slug = slug;
	}
}
