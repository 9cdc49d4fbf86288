/*
 * Shows one question-and-answer entry, a RightMedicine passed in the "KnowAskAnswer" extra, inside
 * a RightMedicationDetailFragment, and sends a read request for it as soon as initData runs. The
 * header's right button, labelled "更多", is handled by the header listener; showMorePopup builds a
 * small menu whose collect and share items go to KnowAskAnswerDetailMenuListener. collectArticle
 * and the collected flag are package-visible so those listeners can use them. Results from other
 * activities are forwarded to the Umeng share API in onActivityResult.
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
 * 详情页面
 */
public class KnowAskAnserDetailActivity extends BaseActivity {
    RightMedicine medicine;
    HeaderView headerView;
    LinearLayout detailLayout;
    private FragmentManager fragmentManager;
    private RightMedicationDetailFragment detailFragment;
    private Request collectRequest, readRequest;
    /**
     * Collection state the popup shows; seeded from the passed entry in initData.
     */
    boolean collected ;
    String from;
    long cmsId;
    UMShareListener shareListener=new KnowAskAnswerDetailShareListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_article_detail;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        medicine  = (RightMedicine) intent.getSerializableExtra("KnowAskAnswer");
        from=intent.getStringExtra("from");
        // Defaults to -1 when the launcher did not pass "cmsid".
        cmsId=intent.getLongExtra("cmsid",-1);
        // medicine is dereferenced here without a null check, so the "KnowAskAnswer" extra must be
        // present.
        collected=medicine.isCollection();
        requestArticle();
    }

    @Override
    protected void initViews() {
        headerView = (HeaderView) findViewById(R.id.headerView);
        headerView.setRightButtonText("更多");
        detailLayout = (LinearLayout) findViewById(R.id.article_detail_ll);
        Bundle bundle = new Bundle();
        bundle.putSerializable("RightMedication", medicine);
        detailFragment = new RightMedicationDetailFragment();
        detailFragment.setArguments(bundle);
        fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Uses replace rather than add, so any fragment already in article_detail_fl, including
        // one restored after recreation, is swapped for a fresh one built from the current extras.
        transaction.replace(R.id.article_detail_fl, detailFragment);
        transaction.commit();
    }


    @Override
    protected void initListeners() {
        headerView.setOnHeaderClickListener(new KnowAskAnswerDetailHeaderListener(this));
    }
    void showMorePopup(View anchorView) {
        detailLayout.setVisibility(View.VISIBLE);
        int popupWidth = FeeDoctorApplication.dipToPx(100);
        final View contentView = View.inflate(this, R.layout.article_detail_pop_dialog, null);
        // Width is fixed at 100 dp converted to pixels; height wraps the menu content.
        final PopupWindow popupWindow = new PopupWindow(contentView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Being focusable with a background drawable set lets the popup take touches and back
        // presses and close on an outside tap. It then drops below the anchor, shifted right by
        // header width minus popup width minus 10. For example, a 1080 px header and a 300 px
        // popup give an offset of 770.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // 设置位置
        popupWindow.showAsDropDown(anchorView, headerView.getWidth() - popupWidth - 10, 0);
        ImageView iv= (ImageView) contentView.findViewById(R.id.iv_share);
        TextView collectTv = (TextView) contentView.findViewById(R.id.collect_tv);
        TextView shareTv = (TextView) contentView.findViewById(R.id.share_tv);
        // Label and icon follow the collected flag as it stands when the popup opens. The popup is
        // rebuilt on each call, so a changed flag shows the next time it opens.
        if(collected){
            collectTv.setText("已收藏");
            iv.setImageResource(R.drawable.collect_icon);
        }else {
            collectTv.setText("收藏");
            iv.setImageResource(R.drawable.yishoucang);
        }
        // A single listener serves both menu items and is given the popup window along with the
        // activity.
        KnowAskAnswerDetailMenuListener listener = new KnowAskAnswerDetailMenuListener(this, popupWindow);
        collectTv.setOnClickListener(listener);
        shareTv.setOnClickListener(listener);
        popupWindow.setOnDismissListener(new KnowAskAnswerDetailDismissListener(this));
    }
    private void requestArticle() {
        if(medicine!=null){
            HashMap<String, Object> requestData = new HashMap<String, Object>();
            // Sends the entry's use-medicine id as the article id. No request is made when no
            // entry was passed.
            requestData.put("articleId",medicine.getUseMedecineId() );
            readRequest = new MainArticleReadRequestProvider(this).createRequest(requestData);
            readRequest.execute();
        }
    }
    final void collectArticle(){
        HashMap<String, Object> requestData = new HashMap<String, Object>();
        requestData.put("collectDataId",medicine.getUseMedecineId());
        // Sends "iscms" as the string "5" along with the same use-medicine id; the request object
        // is kept in collectRequest.
        requestData.put("iscms","5");
        collectRequest = new CollectArticleRequestProvider(this).createRequest(requestData);
        collectRequest.execute();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets UMShareAPI finish share flows that returned through another
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
