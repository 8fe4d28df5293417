/*
 * Holds one article as Gson fills it from JSON by field name; there are no setters, and aid is
 * appended to Constant.A_DETAIL to build detail links.
 */
package com.rs.bsx.entity;

public class Article {
	private int aid;
	private String title;
	private String author;
	private String copyfrom;
	private String imgurl;
	private String description;

	public int getAid() {
		return aid;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public String getCopyfrom() {
		return copyfrom;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getDescription() {
		return description;
	}
}
