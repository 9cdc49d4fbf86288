/*
 * Toggles a favourite at collect_article_url with the inherited model. On code 0 with a data
 * object, it builds a CollectModel from the request parameters and the reply's toDelete flag and
 * publishes it on the default EventBus.
 */
package com.velreNex.request.provider;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.mode.CollectModel;
import com.velreNex.mode.RequestError;

import de.greenrobot.event.EventBus;

/**
 * 收藏/取消收藏（collectDataId、iscms：3 资讯，4 合理用药，5 懂问问）；成功后发出 CollectModel
 */
public class CollectArticleRequestProvider extends RequestProvider {

	public CollectArticleRequestProvider(Context context) {
		super(context, "collect_article_url");
	}

	@Override
	protected void parse(RequestError mode, JSONObject json) {
		JSONObject data = json.getJSONObject("data");
		if (mode.code == 0 && data != null) {
			CollectModel collectModel = new CollectModel();
			String iscms = String.valueOf(params.get("iscms"));
			// 4 maps to RightMedication, 5 to KnowAskAnswer, and anything else, including 3 or a
			// missing value, to article.
			collectModel.type = "4".equals(iscms) ? "RightMedication" : "5".equals(iscms) ? "KnowAskAnswer" : "article";
			// collectDataId must be present and numeric; String.valueOf turns a missing value into
			// the text null, which Long.parseLong rejects.
			collectModel.cmsid = Long.parseLong(String.valueOf(params.get("collectDataId")));
			collectModel.toDelete = data.getIntValue("toDelete");
			EventBus.getDefault().post(collectModel);
		}
	}
}
