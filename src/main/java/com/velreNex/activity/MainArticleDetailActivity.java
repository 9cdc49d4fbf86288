/*
 * Shows one article from the "article" intent extra inside MainArticleDetailFragment. It reports
 * the article as read on start-up. The header's right button offers a collect/share popup, while
 * contentLayout acts as an overlay that is shown while the popup is up. isCollected is taken from
 * the article and decides whether the collect entry is clickable. Share results from the UMeng SDK
 * are routed back through onActivityResult.
 */
package com.velreNex.activity;

import com.velreNex.FeeDoctorApplication;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.activity.fragment.MainArticleDetailFragment;
import com.velreNex.dao.MainArticle;
import com.velreNex.request.Request;
import com.velreNex.request.provider.CollectArticleRequestProvider;
import com.velreNex.request.provider.MainArticleReadRequestProvider;
import com.velreNex.widget.HeaderView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import java.util.HashMap;

public class MainArticleDetailActivity extends BaseActivity {

	HeaderView headerView;
	
	LinearLayout contentLayout;
	
	private Request collectRequest;
	
	private Request readRequest;
	
	MainArticle article;
	
	private int position;
	String fromSource;
	long cmsId;
	
	UMShareListener shareListener = new ShareResultListener(this);

	private FragmentManager fragmentManager;
	
	private MainArticleDetailFragment detailFragment;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_main_article_detail;
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		article = (MainArticle) intent.getSerializableExtra("article");
		position = intent.getIntExtra("position", -1);
		fromSource = intent.getStringExtra("from");
		cmsId = intent.getLongExtra("cmsid", -1);
		// The "article" extra is required, because it is dereferenced here before
		// requestArticleRead's null check. A value of 1 means already collected.
		isCollected = article.getIsCollection();
		requestArticleRead();
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		headerView.setRightButtonText("更多");
		// The "from" extra must be present. For "carouse" the "更多" button is hidden, so the popup
		// cannot be opened.
		if(fromSource.equals("carouse")) {
			headerView.setRightButtonVisiable(false);
		}
		contentLayout = (LinearLayout) findViewById(R.id.article_detail_ll);
		Bundle bundle = new Bundle();
		bundle.putSerializable("article", article);
		detailFragment = new MainArticleDetailFragment();
		detailFragment.setArguments(bundle);
		headerView.setTitle("详情");
		fragmentManager = getSupportFragmentManager();
		// The fragment is added only when the container is empty. After the activity is recreated,
		// the restored fragment is kept and the new detailFragment is never attached.
		if (fragmentManager.findFragmentById(R.id.article_detail_fl) == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.article_detail_fl, detailFragment);
			transaction.commit();
		}
	}
	
	int isCollected = 0;

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new ArticleDetailHeaderListener(this));
		contentLayout.setOnClickListener(new HideOverlayClickListener(this));
	}
	
	void showPopupMenu(View view) {
		contentLayout.setVisibility(View.VISIBLE);
	    // The popup is 100dp wide, converted to pixels. For example, at 3x density w is 300.
	    int w = FeeDoctorApplication.dipToPx(100);
	    View menuView = View.inflate(this, R.layout.article_detail_pop_dialog,
	            null);
	    // PopupWindow浮动下拉框布局
	    final PopupWindow popupWindow = new PopupWindow(menuView, w,
	            ViewGroup.LayoutParams.WRAP_CONTENT);
	    
	    // Focus plus a background drawable, a default ColorDrawable that is transparent, let a
	    // back press or an outside touch close the popup.
	    popupWindow.setFocusable(true);
	    
	    ColorDrawable dw = new ColorDrawable();
	    popupWindow.setBackgroundDrawable(dw);
	    
	    // The x offset is measured from the anchor's left edge. With a 1080px header and w 300, it
	    // is 1080 − 300 − 10 = 770, leaving a 10px gap at the right.
	    popupWindow.showAsDropDown(view, headerView.getWidth() - w - 10, 0);
	    
	    TextView collectTextView = (TextView) menuView
	            .findViewById(R.id.collect_tv);
	    ImageView iv = (ImageView) menuView.findViewById(R.id.iv_share);
	    if(isCollected == 1) {
	    	collectTextView.setText("已收藏");
	    	iv.setImageResource(R.drawable.collect_icon);
	    } else {
	    	 collectTextView.setText("收藏");
	    	 iv.setImageResource(R.drawable.yishoucang);
	    }
	    TextView shareTextView = (TextView) menuView
	            .findViewById(R.id.share_tv);
	    
	    SharePopupClickListener sharePopupListener = new SharePopupClickListener(this, popupWindow);
	    
	    // The collect entry gets a listener only when the article is not yet collected, so it
	    // cannot be collected twice from the menu.
	    if(isCollected == 0) {
	    	collectTextView.setOnClickListener(sharePopupListener);
	    }
	    
	    shareTextView.setOnClickListener(sharePopupListener);
	    
	    // PopupDismissListener receives the close event whichever way the popup is dismissed.
	    popupWindow.setOnDismissListener(new PopupDismissListener(this));
	    
	}


	 private void requestArticleRead() {
		if(article != null) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("articleId", article.getCmsid());
			readRequest = new MainArticleReadRequestProvider(this).getRequest(params);
			readRequest.execute();
		}
	}

	/**
	 * Sends the article's cmsid as collectDataId. isCollected is not changed here.
	 */
	final void collectArticle() {
		 HashMap<String, Object> params = new HashMap<String, Object>();
		 params.put("collectDataId", article.getCmsid());
		 params.put("iscms", "3");
		 collectRequest = new CollectArticleRequestProvider(this).getRequest(params);
		 collectRequest.execute();
	 }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the result to the UMeng share SDK so that share flows started from this screen
		// can finish.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Hides the overlay each time the screen comes back, for example after returning from a
		// share target.
		contentLayout.setVisibility(View.GONE);
	}

}
