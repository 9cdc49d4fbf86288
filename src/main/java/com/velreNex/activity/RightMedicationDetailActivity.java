/*
 * Shows the detail screen for one medication article. It reads a RightMedicine from the launching
 * Intent, sends a read request for that article, and hosts a RightMedicationDetailFragment that
 * gets the same medicine in its arguments. initViews uses the medicine that initData stored, so
 * initData has to run first. The header's right button opens a popup whose collect label follows
 * the collected flag, and its taps go to a listener that gets both this activity and the popup.
 * articleLayout is shown while the popup is up and hidden again on every resume.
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
import com.velreNex.activity.fragment.RightMedicationDetailFragment;
import com.velreNex.dao.service.RightMedicine;
import com.velreNex.request.Request;
import com.velreNex.request.provider.CollectArticleRequestProvider;
import com.velreNex.request.provider.MainArticleReadRequestProvider;
import com.velreNex.util.AppUtils;
import com.velreNex.widget.HeaderView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import java.util.HashMap;

/**
 * 用药正确的文章详情界面
 * 
 */
public class RightMedicationDetailActivity extends BaseActivity {
	HeaderView headerView;
	private FragmentManager fragmentManager;
	private RightMedicationDetailFragment detailFragment;
	LinearLayout articleLayout;
	RightMedicine medicine;
	boolean collected;
	String from;
	long cmsid;

	/**
	 * Built once when the activity is constructed and holds a reference to this activity.
	 */
	UMShareListener shareListener = new RightMedicationDetailShareListener(this);

	/**
	 * 收藏文章的请求接口
	 */
	private Request collectRequest;
	/**
	 * Kept from the last loadArticle call. Stays null when no medicine was passed.
	 */
	private Request readRequest;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main_article_detail;
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		// The launcher must put a RightMedicine under "RightMedication", because isCollection is
		// called on it two lines below.
		medicine = (RightMedicine) intent
				.getSerializableExtra("RightMedication");
		from = intent.getStringExtra("from");
		// Falls back to -1 when the Intent has no "cmsid" extra.
		cmsid = intent.getLongExtra("cmsid", -1);
		// Sets the starting collected state, which showSharePopup reads to pick its label and
		// icon.
		collected = medicine.isCollection();
		loadArticle();
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		headerView.setRightButtonText("更多");
		articleLayout = (LinearLayout) findViewById(R.id.article_detail_ll);
		Bundle bundle = new Bundle();
		bundle.putSerializable("RightMedication", medicine);
		detailFragment = new RightMedicationDetailFragment();
		detailFragment.setArguments(bundle);
		fragmentManager = getSupportFragmentManager();
		// The fragment is added only when the container is empty. After recreation the fragment
		// manager restores the old fragment, and adding again would stack a second copy.
		if (fragmentManager.findFragmentById(R.id.article_detail_fl) == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.article_detail_fl, detailFragment);
			transaction.commit();
		}
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new RightMedicationDetailHeaderListener(this));
		articleLayout.setOnClickListener(new RightMedicationDetailCloseClickListener(this));
	}

	@SuppressWarnings("deprecation")
	void showSharePopup(View view) {
		// Shown for the life of the popup. Taps on it go to the close listener set in
		// initListeners, and onResume hides it again.
		articleLayout.setVisibility(View.VISIBLE);
		// The popup is 100dp wide, converted to pixels so the offset below is in the same unit.
		int popupWidth = FeeDoctorApplication.dipToPx(100);
		// 加载popupWindow的布局文件
		final View contentView = View.inflate(this,
				R.layout.article_detail_pop_dialog, null);
		PopupWindow popupWindow = new PopupWindow(contentView, popupWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		// A background drawable plus setFocusable lets the popup close on an outside touch or the
		// back key.
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		// The x offset pushes the popup toward the header's right edge with 10px to spare. For
		// example, a 1080px header and a 300px popup give an offset of 770px.
		popupWindow.showAsDropDown(view, headerView.getWidth() - popupWidth
				- 10, 0);

		ImageView popupImage = (ImageView) contentView
				.findViewById(R.id.iv_share);
		TextView collect = (TextView) contentView.findViewById(R.id.collect_tv);
		TextView share = (TextView) contentView.findViewById(R.id.share_tv);
		// When collected is true the item reads "已收藏" with collect_icon. Otherwise it reads "收藏"
		// with yishoucang.
		if (collected) {
			collect.setText("已收藏");
			popupImage.setImageResource(R.drawable.collect_icon);
		} else {
			collect.setText("收藏");
			popupImage.setImageResource(R.drawable.yishoucang);
		}

		// One listener handles both the collect and share items and gets the popup window as well.
		RightMedicationDetailShareClickListener clickListener = new RightMedicationDetailShareClickListener(
				this, popupWindow);
		collect.setOnClickListener(clickListener);
		share.setOnClickListener(clickListener);
		popupWindow.setOnDismissListener(new RightMedicationDetailDismissListener(
				this));
	}

	/**
	 * 提交文章阅读请求
	 */
	private void loadArticle() {
		// If the medicine is null, no read request is made and readRequest stays null.
		if (medicine != null) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("articleId", medicine.getUseMedecineId());
			MainArticleReadRequestProvider provider = new MainArticleReadRequestProvider(
					this);
			readRequest = provider.getRequest(params);
			readRequest.execute();
		}
	}

	/**
	 * Sends a collect request keyed by the medicine's id. Unlike loadArticle it does not check
	 * medicine for null, so it needs initData to have set it.
	 */
	final void collectArticle() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("collectDataId", medicine.getUseMedecineId());
		// The flag goes to the server as the string "4", not as a number.
		params.put("iscms", "4");
		CollectArticleRequestProvider cCollectArticleRequestProvider = new CollectArticleRequestProvider(
				this);
		collectRequest = cCollectArticleRequestProvider.getRequest(params);
		collectRequest.execute();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes results on to the share SDK so it can finish a share that went through another
		// app.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on the first start and on every return to the foreground, so the overlay starts
		// hidden each time.
		articleLayout.setVisibility(View.GONE);
	}
}
