/*
 * One page of articles from Constant.NEWS; articleList may be absent, and NewsListFragment then
 * treats it as empty.
 */
package com.rs.bsx.entity;

import java.util.List;

public class TypeList {
	private int pageSize;
	private List<Article> articleList;

	public int getPageSize() {
		return pageSize;
	}

	public List<Article> getArticleList() {
		return articleList;
	}
}
