/*
 * Shared result for collect and uncollect calls, extended by InformationCollectModel and
 * DelInformationCollectModel.
 */
package com.velreNex.mode;

import com.velreNex.dao.MainArticle;
import com.velreNex.dao.service.RightMedicine;

/**
 * 收藏和取消收藏结果共有的部分：被操作的条目
 */
public class CollectResultModel extends RequestError {

	public int inttype;
	public RightMedicine knowAskAnswer;
	public RightMedicine mainArticle;
	public MainArticle mainArticle1;

	/** 回传被收藏的条目：1 合理用药，2 资讯，3 懂问问 */
	public void attach(int kind, Object item) {
		// Any kind sets inttype, but only kinds 1, 2 and 3 store the item. An item of the wrong
		// type throws ClassCastException.
		inttype = kind;
		if (kind == 1) {
			mainArticle = (RightMedicine) item;
		} else if (kind == 2) {
			mainArticle1 = (MainArticle) item;
		} else if (kind == 3) {
			knowAskAnswer = (RightMedicine) item;
		}
	}
}
