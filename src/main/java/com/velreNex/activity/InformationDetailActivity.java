/*
 * Shows the detail page for one of three kinds of content (a MainArticle or one of two
 * RightMedicine items) in an InfromationDetailFragment, with share and collect buttons in the
 * header. initData reads "from" and "TYPE", copies the collected flag, count, URL and id out of
 * the matching serializable extra, registers with EventBus and sends a read request. initViews
 * builds the header from those fields and loads the URL. onCollectClick sends a collect or cancel
 * request, and the two onEventMainThread handlers update the model, the count and the header icon
 * when replies arrive. When "from" is "carouse", no content extra is read, no read request is sent
 * and the share and collect buttons are hidden.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.velreNex.R;
import com.velreNex.activity.fragment.InfromationDetailFragment;
import com.velreNex.activity.fragment.MainArticleDetailFragment;
import com.velreNex.auth.Auth;
import com.velreNex.dao.MainArticle;
import com.velreNex.dao.service.RightMedicine;
import com.velreNex.mode.DelInformationCollectModel;
import com.velreNex.mode.InformationCollectModel;
import com.velreNex.request.Request;
import com.velreNex.request.provider.MainArticleReadRequestProvider;
import com.velreNex.share.SharePopup;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

public class InformationDetailActivity extends BaseActivity {
    private InfromationDetailFragment detailFragment;
    private FragmentManager           fragmentManager;
    private HeaderView                headerView;
    private long cmsid;
    private com.velreNex.request.CancelCollectRequest collectRequest;
    private Request         readRequest;
    private MainArticle     article;
    /**
     * 1 means the item is collected and 0 means it is not. Used to choose between sending a
     * collect request and sending a cancel request.
     */
    private int collected;
    /**
     * Kept as text and parsed with Integer.parseInt on each reply, so it must hold integer text
     * whenever a collect reply arrives.
     */
    private String collectAmount;
    private long useMedicineId;
    private int type;
    LinearLayout            articleLayout;
    private String          from;
    private RightMedicine   rightMedication;
    private RightMedicine   knowAskMedicine;
    private String contentUrl;
    private Request pendingRequest;
    private Object content;

    /**
     * Numbered differently from the TYPE_ constants: TYPE_KNOW_ASK gives 3, TYPE_ARTICLE gives 2
     * and TYPE_RIGHT_MEDICATION gives 1. Both request classes and the reply handlers branch on
     * this value.
     */
    private int             contentKind;
    public static final int TYPE_KNOW_ASK          = 1;
    public static final int TYPE_ARTICLE = 2;
    public static final int TYPE_RIGHT_MEDICATION = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_detail;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        // On the "carouse" path no content fields are set, so collected stays 0 and contentUrl and
        // collectAmount stay null.
        if (!"carouse".equals(from)) {
            // A missing TYPE reads as 0, which reaches the default branch and leaves the same
            // fields unset.
            type = intent.getIntExtra("TYPE",0);
            switch (type) {
                case TYPE_KNOW_ASK:
                    knowAskMedicine = (RightMedicine)intent.getSerializableExtra("KnowAskanswer");
                    collected = knowAskMedicine.isCollection() ? 1 : 0;
                    collectAmount = String.valueOf(knowAskMedicine.getCollectAmout());
                    contentUrl = knowAskMedicine.getMedecinecontentUrl();
                    useMedicineId = knowAskMedicine.getUseMedecineId();
                    content = knowAskMedicine;
                    // Stored for the requests, which send it as contentType + 3.
                    contentType = knowAskMedicine.getType();
                    contentKind = 3;
                    break;
                case TYPE_ARTICLE:
                    article = (MainArticle)intent.getSerializableExtra("MainArtical");
                    collected = article.getIsCollection();
                    collectAmount = String.valueOf(article.getCollectAmount());
                    contentUrl = article.getContentUrl();
                    useMedicineId = article.getCmsid();
                    content = article;
                    contentType = article.getType();
                    contentKind = 2;
                    break;
                case TYPE_RIGHT_MEDICATION:
                    rightMedication = (RightMedicine)intent.getSerializableExtra("RightMedication");
                    collected = rightMedication.isCollection()?1:0;
                    collectAmount = String.valueOf(rightMedication.getCollectAmout());
                    contentUrl = rightMedication.getMedecinecontentUrl();
                    useMedicineId = rightMedication.getUseMedecineId();
                    content = rightMedication;
                    contentType = rightMedication.getType();
                    contentKind = 1;
                    break;
                default:
                    break;
            }
        }
        cmsid = intent.getLongExtra("cmsid",-1);
        EventBus.getDefault().register(this);
        // Called after registering, so any event raised by the read request can reach this
        // activity.
        readRequestArticle();
    }

    @Override
    protected void initViews() {
        headerView = (HeaderView) findViewById(R.id.headerView);
        headerView.setRightButtonText("分享");
        articleLayout = (LinearLayout) findViewById(R.id.article_detail_ll);
        headerView.setRightNextBtnTv(collectAmount);
        // collected == 1 selects collect_icon and any other value selects yishoucang. Both reply
        // handlers repeat this choice.
        if (collected == 1) {
            headerView.setRightNextButtonDrawable(R.drawable.collect_icon);
        }else {
            headerView.setRightNextButtonDrawable(R.drawable.yishoucang);

        }

        Bundle bundle = new Bundle();
        bundle.putString("LOAD_URL",contentUrl);
        detailFragment = new InfromationDetailFragment();
        detailFragment.setArguments(bundle);
        headerView.setTitle("");
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // replace puts detailFragment in place of whatever article_detail_fl holds, so a second
        // call does not stack fragments.
        ft.replace(R.id.article_detail_fl,detailFragment);
        ft.commit();
    }

    @Override
    protected void initListeners() {
        // Content opened with "carouse" has no collect data or share target, so both right-hand
        // buttons are hidden.
        if ("carouse".equals(from)) {
            headerView.setRightButtonVisiable(false);
            headerView.setRightNextButtonVisiable(false);
        }

        headerView.setRightNextButtonEnable(true);
        headerView.setTitle("");
        headerView.setOnHeaderClickListener(new InformationDetailHeaderListener(this));
        articleLayout.setOnClickListener(new InformationDetailHideListener(this));

    }
    /**
     * Does nothing more when Auth.redirectIfLoggedOut returns true. Otherwise, collected == 0
     * sends a CollectRequest and any other value sends a CancelCollectRequest.
     */
    final void onCollectClick() {
        Auth           authManager = new Auth(this);
        if (authManager.redirectIfLoggedOut()) {
        } else {
            if (collected == 0) {
                submitPurchaseRequest();
            }else{
                submitCollectRequest();
            }
        }
    }
    private void submitCollectRequest() {
        // The last argument is contentType plus 3 as text: for example, contentType 1 sends "4".
        collectRequest = new com.velreNex.request.CancelCollectRequest(this, useMedicineId, content, contentKind, String.valueOf(contentType + 3));
        collectRequest.execute();
    }

    public void share(){
        // loadFailed is a static flag on MainArticleDetailFragment, read here instead of asking
        // detailFragment.
        if (MainArticleDetailFragment.loadFailed) {
            DialogUtils.showMessage(this, "抱歉，无数据的界面无法分享。。");
        } else {
            SharePopup sharePopup = new SharePopup(this, rootView);
            // Branches on the TYPE extra, not on contentKind. An article shares its title as both
            // the title and the subtitle, and any type other than the two tested falls through to
            // knowAskMedicine.
            if (type == TYPE_ARTICLE) {
                sharePopup.show(article.getContentUrl(), article.getTitle(), article.getTitle(),
                        article.getImageUrl(), shareListener);
            } else if (type == TYPE_RIGHT_MEDICATION) {
                sharePopup.show(rightMedication.getMedecinecontentUrl(), rightMedication.getMedecineTitle(),
                        rightMedication.getMedecinesubTitle(), rightMedication.getMedecineImageUrl(), shareListener);
            } else {
                sharePopup.show(knowAskMedicine.getMedecinecontentUrl(), knowAskMedicine.getMedecineTitle(),
                        knowAskMedicine.getMedecinesubTitle(), knowAskMedicine.getMedecineImageUrl(), shareListener);
            }
        }
    }


    /**
     * Field initializers run in declaration order before the constructor body, so this listener
     * exists before share can run, even though it is declared below share.
     */
    private UMShareListener shareListener = new InformationDetailShareListener(this);

    /**
     * A successful collect sets collected to 1 and raises the count by one. For example, a
     * collectAmount of "12" writes 13 into the model and shows "13". The model is updated from the
     * old string before the string itself is advanced.
     */
    public void onEventMainThread(InformationCollectModel model){
        if (model.isSuccess) {
            if (contentKind == 2) {
                collected = 1;
                article.setCollectAmount(Integer.parseInt(collectAmount)+1);
                article.setIsCollection(1);
            }else if(contentKind == 1){
                rightMedication.setCollectAmout(Integer.parseInt(collectAmount)+1);
                rightMedication.setIsCollection(true);
                collected = 1;
            }else if(contentKind == 3){
                knowAskMedicine.setIsCollection(true);
                knowAskMedicine.setCollectAmout(Integer.parseInt(collectAmount)+1);
                collected = 1;
            }
            collectAmount = String.valueOf(Integer.parseInt(collectAmount) + 1);
            headerView.setRightNextBtnTv(collectAmount);
            if (collected == 1) {
                headerView.setRightNextButtonDrawable(R.drawable.collect_icon);
            }else {
                headerView.setRightNextButtonDrawable(R.drawable.yishoucang);
            }
        }
    }

    /**
     * Only a reply that has isSuccess and a code of 0 changes anything. Any contentKind other than
     * 2 or 1 goes to knowAskMedicine. A count of "12" becomes "11", and collected 0 selects
     * yishoucang.
     */
    public void onEventMainThread(DelInformationCollectModel model){
        if (model.isSuccess) {
            if (model.code == 0) {
                collected = 0;
                if (contentKind == 2) {
                    article.setCollectAmount(Integer.parseInt(collectAmount)-1);
                    article.setIsCollection(0);
                }else if(contentKind == 1) {
                    rightMedication.setCollectAmout(Integer.parseInt(collectAmount)-1);
                    rightMedication.setIsCollection(false);
                }else{
                    knowAskMedicine.setIsCollection(false);
                    knowAskMedicine.setCollectAmout(Integer.parseInt(collectAmount)-1);
                }
                collectAmount = String.valueOf(Integer.parseInt(collectAmount)-1);
                headerView.setRightNextBtnTv(collectAmount);
                if (collected == 1) {
                    headerView.setRightNextButtonDrawable(R.drawable.collect_icon);
                }else {
                    headerView.setRightNextButtonDrawable(R.drawable.yishoucang);
                }
            }
        }
    }

    /**
     * Uses the first content object that is set, in the order rightMedication, article,
     * knowAskMedicine, as articleId. If none is set, the request is still sent with an empty map.
     */
    private void readRequestArticle(){
        HashMap<String, Object> param = new HashMap<String, Object>();
        if (!"carouse".equals(from)) {
            if (rightMedication != null) {
                param.put("articleId", rightMedication.getUseMedecineId());
            } else if (article != null) {
                param.put("articleId", article.getCmsid());
            }else if (knowAskMedicine !=null){
                param.put("articleId",knowAskMedicine.getUseMedecineId());
            }
            readRequest = new MainArticleReadRequestProvider(this).buildRequest(param);
            readRequest.execute();
        }
    }

    /**
     * Declared after the methods that use it; defaults to 0 until initData copies it from the
     * content model.
     */
    private int    contentType;
    private void submitPurchaseRequest() {
        com.velreNex.request.CollectRequest request =
                new com.velreNex.request.CollectRequest(this, useMedicineId, content, contentKind, String.valueOf(contentType + 3));
        request.execute();
    }


    //分享回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result to UMShareAPI so the share SDK can finish the share flow it started
        // in another app.
        UMShareAPI.get(this).onActivityResult( requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // articleLayout is hidden again each time the activity comes back to the foreground.
        // InformationDetailHideListener handles clicks on it.
        articleLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no collect reply is delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
