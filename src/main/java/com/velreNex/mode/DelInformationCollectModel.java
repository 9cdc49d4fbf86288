package com.velreNex.mode;

import com.velreNex.dao.MainArticle;
import com.velreNex.dao.service.RightMedicine;

/**
 * 取消收藏结果
 */
public class DelInformationCollectModel extends RequestError {

	public int inttype;
	public RightMedicine knowAskAnswer;
	public RightMedicine mainArticle;
	public MainArticle mainArticle1;
}
