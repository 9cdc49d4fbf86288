/*
 * Holds the home page articles in a list that a fresh instance creates empty.
 */
package com.velreNex.mode;

import com.velreNex.dao.MainArticle;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页文章列表
 */
public class MainArticlesModel extends RequestError {

	public List<MainArticle> articles = new ArrayList<MainArticle>();
}
