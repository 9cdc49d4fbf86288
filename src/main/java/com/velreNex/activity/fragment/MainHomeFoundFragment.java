/*
 * Drives a pull-to-refresh home screen that shows an image carousel, a page of articles and a page
 * of know-ask entries, each fetched by its own request started in onViewCreated. Responses arrive
 * as EventBus events on the main thread, routed by model type to the matching onEventMainThread
 * overload. On a pull-down, the three handlers share loadedFlags and successFlags, so the refresh
 * completes only once all three have answered. A pull-up is settled by the article or know-ask
 * handler alone. Collect events update the collected state and count of matching items in place.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applibs.widget.CarouselView;
import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.applibs.widget.pulltorefresh.PullToRefreshScrollView;
import com.velreNex.R;
import com.velreNex.adapter.KonwAskAnswerAdapter;
import com.velreNex.adapter.MainArticlesAdapter;
import com.velreNex.dao.MainArticle;
import com.velreNex.dao.service.RightMedicine;
import com.velreNex.mode.CollectModel;
import com.velreNex.mode.DelInformationCollectModel;
import com.velreNex.mode.InformationCollectModel;
import com.velreNex.mode.KnowAnskAnswerModel;
import com.velreNex.mode.MainArticlesModel;
import com.velreNex.mode.MainCarouseModel;
import com.velreNex.request.Request;
import com.velreNex.request.provider.MainArticleRequestProvider;
import com.velreNex.request.provider.MainCarouseRequestProvider;
import com.velreNex.request.provider.MedicineListRequestProvider;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.ViewSizeUtil;
import com.velreNex.widget.LoadingView;
import com.velreNex.widget.NoScrollListView;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

public class MainHomeFoundFragment extends Fragment {

	private RelativeLayout networkErrorLayout;

	private CarouselView carousel;
	private PullToRefreshListView articleList;
	private LoadingView loadingView;
	private String errorMessage;
	private Request carouselRequest;
	private Request listRequest;
	private Request knowAskRequest;
	MainArticlesAdapter articlesAdapter;
    KonwAskAnswerAdapter knowAskAdapter;
	Context context;
	/**
	 * Assigned only in getInstance, the first time that method finds it null.
	 */
	private static MainHomeFoundFragment instance;
	/**
	 * "down" means a refresh from the top. Any other value takes the append paths in the handlers,
	 * and the value is sent as the pullType request parameter.
	 */
	String pullType = "down";
	RelativeLayout loadFailLayout;
	/**
	 * Page positions sent as the index parameter: index by loadArticles and knowAskIndex by
	 * loadKnowAsk.
	 */
	int index = 0;
	int knowAskIndex = 0;
	/**
	 * Cleared when an article or know-ask response arrives, whether it succeeded or failed.
	 */
	boolean requesting = false;
	boolean hasMore = true;
	boolean firstLoad = true;
    private RelativeLayout supermarketLayout;
    private RelativeLayout dynamicLayout;
    NoScrollListView hotInfoList;
    NoScrollListView knowAskList;
    private TextView hotInfoTab;
    private TextView knowAskTab;
    ImageView hotInfoIcon;
    ImageView knowAskIcon;
    private TextView titleText;
    private TextView reminderContent;
    private TextView clickAgainText;
	PullToRefreshScrollView scrollView;
	private List<MainArticle> articles;
	private List<RightMedicine> medicines;
	/**
	 * Slot 0 is set by the article handler, slot 1 by the know-ask handler and slot 2 by the
	 * carousel handler. loadedFlags marks that a response came back, and successFlags marks
	 * whether it succeeded.
	 */
	boolean[] loadedFlags = new boolean[3];
	boolean[] successFlags = new boolean[3];
	TextView topNotify;//顶部通知
	/**
	 * Private and only ever set to true, once all three pull-down responses succeed together.
	 * After that, every failure path skips showing loadFailLayout.
	 */
	private boolean dataLoaded;//数据已全部加载成功
	
	public static MainHomeFoundFragment getInstance() {
		if (instance == null) {
			instance = new MainHomeFoundFragment();
		}
		return instance;
	}

	public MainHomeFoundFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here lets the onEventMainThread overloads receive request results; onDestroy
		// unregisters.
		EventBus.getDefault().register(this);
		// context was stored by onAttach, which the fragment lifecycle runs before onCreate, so
		// the adapters receive the hosting activity.
		articlesAdapter = new MainArticlesAdapter(context);
		knowAskAdapter = new KonwAskAnswerAdapter(context);
	}

	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_mainhome_new1,
				container, false);
		carousel = (CarouselView) contentView.findViewById(R.id.carouse_view);
		// Sets the carousel's size from its width using the fixed ratio given here.
		ViewSizeUtil.setSizeByRatio(context, carousel, ViewSizeUtil.TYPE_WIDTH, 2.34375f);
		loadingView = (LoadingView) contentView.findViewById(R.id.loadingView);
		//初始化控件
		networkErrorLayout = (RelativeLayout) contentView.findViewById(R.id.rl_network_notavailable);
		scrollView = (PullToRefreshScrollView) contentView.findViewById(R.id.pull_scroll_view);
		hotInfoList = (NoScrollListView) contentView.findViewById(R.id.lv_hot_info);
		knowAskList = (NoScrollListView) contentView.findViewById(R.id.lv_know_ask);
		hotInfoTab = (TextView) contentView.findViewById(R.id.tv_hot_info);
		knowAskTab = (TextView) contentView.findViewById(R.id.tv_know_ask);
		supermarketLayout = (RelativeLayout) contentView.findViewById(R.id.rl_supermarket);
		dynamicLayout = (RelativeLayout) contentView.findViewById(R.id.rl_dynamic);
		hotInfoIcon = (ImageView) contentView.findViewById(R.id.iv_hot_info);
		knowAskIcon = (ImageView) contentView.findViewById(R.id.iv_know_ask);
		hotInfoList.setAdapter(articlesAdapter);
		knowAskList.setAdapter(knowAskAdapter);
		// BOTH allows both the pull-down and the pull-up gesture on the scroll view.
		scrollView.setMode(PullToRefreshBase.Mode.BOTH);
		loadFailLayout = (RelativeLayout) contentView.findViewById(R.id.layout_load_fail);
		// Stays hidden until a handler reports a failure while dataLoaded is still false.
		loadFailLayout.setVisibility(View.GONE);
		clickAgainText = (TextView) contentView.findViewById(R.id.tv_click_again);
		reminderContent = (TextView) contentView.findViewById(R.id.tv_tixing_content);
	    topNotify = (TextView) contentView.findViewById(R.id.top_notify);
		return contentView;
	}

	public void onEventMainThread(MainCarouseModel resultModel) {
		// Records the carousel result in slot 2. This handler only ends a refresh on a pull-down,
		// and only when it is the last of the three responses to arrive.
		loadedFlags[2] = true;
		if(!resultModel.isSuccess || resultModel.code != 0){//轮播图请求失败
			successFlags[2] = false;
			if ("down".equals(pullType)) {
				// Example: if articles and know-ask have already answered, this failing carousel
				// is the last response. The refresh then ends as failed, and loadFailLayout
				// appears unless an earlier refresh fully succeeded.
				if (loadedFlags[0] && loadedFlags[1] && loadedFlags[2]) {
					scrollView.onRefreshComplete(false);
					if(!dataLoaded){
						loadFailLayout.setVisibility(View.VISIBLE);
					}
				}
        	}
			return;
		}
		successFlags[2] = true;
		if (resultModel != null) {
			// Images are set even if the other requests failed, so a successful carousel still
			// shows.
			carousel.setImageUrls(resultModel.urls);
		}
		if ("down".equals(pullType)) {
			if (loadedFlags[0] && loadedFlags[1] && loadedFlags[2]) {
				// One failure among the three ends the refresh as failed. For example,
				// successFlags[1] false from a failed know-ask request does this even though this
				// carousel response succeeded.
				if(successFlags[1] && successFlags[2] && successFlags[0]){
					dataLoaded = true;
					scrollView.onRefreshComplete(true);
					loadFailLayout.setVisibility(View.GONE);
				}else{
					scrollView.onRefreshComplete(false);
					if(!dataLoaded){
						loadFailLayout.setVisibility(View.VISIBLE);
					}
				}
        	}
		}
	}

    //热点资讯请求回来了
	public void onEventMainThread(MainArticlesModel resultModel) {
		// Slot 0 of the shared flags belongs to this article response.
		loadedFlags[0] = true;
		requesting = false;
		if(!resultModel.isSuccess || resultModel.code != 0){//列表请求失败
			successFlags[0] = false;
			if (pullType.equals("down")) {
				if (loadedFlags[0] && loadedFlags[1] && loadedFlags[2]) {
					scrollView.onRefreshComplete(false);
					if(!dataLoaded){
						loadFailLayout.setVisibility(View.VISIBLE);
					}
	        	}
			} else {
				// loadedFlags[0] was set at the top, so a failed pull-up always ends the refresh
				// as failed and shows loadFailLayout unless data was loaded before.
				if(loadedFlags[0]){
					scrollView.onRefreshComplete(false);
					if(!dataLoaded){
						loadFailLayout.setVisibility(View.VISIBLE);
					}
	        	}
	        }
			return;
		}
		successFlags[0] = true;
		if (pullType.equals("down")) {
			if (loadedFlags[0] && loadedFlags[1] && loadedFlags[2]) {
				if(successFlags[1] && successFlags[2] && successFlags[0]){
					dataLoaded = true;
					scrollView.onRefreshComplete(true);
					loadFailLayout.setVisibility(View.GONE);
				}else{
					scrollView.onRefreshComplete(false);
					if(!dataLoaded){
						loadFailLayout.setVisibility(View.VISIBLE);
					}
				}
        	}
			// Replaces the rows with the new first page and keeps that list in articles, where the
			// CollectModel handler edits it. This runs whether or not the other two requests have
			// answered.
			articlesAdapter.setItems(articles = resultModel.articles);
		} else {
			// successFlags[0] was just set true, so a successful pull-up ends the refresh as
			// successful and hides loadFailLayout.
			if(successFlags[0]){
			   scrollView.onRefreshComplete(true);
			   loadFailLayout.setVisibility(View.GONE);
			}else{
			   scrollView.onRefreshComplete(false);
			   loadFailLayout.setVisibility(View.VISIBLE);
			}
			// A non-empty page is appended. An empty page means there are no more pages, and the
			// toast shows because loadFailLayout was hidden just above.
			if (resultModel.articles != null && resultModel.articles.size() > 0) {
				articlesAdapter.addAll(resultModel.articles);
			} else {
				if (loadFailLayout.getVisibility() != View.VISIBLE) {
					DialogUtils.showMessageRes(context, R.string.loading_no_more);
				}
			}
		}
		articlesAdapter.notifyDataSetChanged();
	}

	public void onPause() {
		super.onPause();
	}

	public void onResume() {
		super.onResume();
		articlesAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 添加或者去除热点资讯收藏
	 */
	public void onEventMainThread(CollectModel resultModel) {
		// type must be non-null. Every entry in articles, the list kept from the last pull-down
		// page, whose cmsid matches is set: toDelete 1 marks it collected (1), 0 clears it, and
		// other values change nothing. Nothing happens before the first pull-down page arrives.
		if(resultModel.type.equals("article") && articles != null){
			long cmsid = resultModel.cmsid;
			if(resultModel.toDelete == 1){
				for(int i = 0 ; i < articles.size(); i ++){
                    if(cmsid == articles.get(i).getCmsid()){
                    	articles.get(i).setIsCollection(1);
                    }}
			}else if(resultModel.toDelete == 0){
				for(int i = 0 ; i < articles.size(); i ++){
                    if(cmsid == articles.get(i).getCmsid()){
                    	articles.get(i).setIsCollection(0);}
				}
			}
			articlesAdapter.notifyDataSetChanged();
		}
		
		// The know-ask case matches cmsid against getUseMedecineId in medicines, the list kept
		// from the last pull-down know-ask page, and stores true or false instead of 1 or 0.
		if(resultModel.type.equals("KnowAskAnswer") && medicines != null){
			long cmsid = resultModel.cmsid;
			if(resultModel.toDelete == 1){
				for(int i = 0 ; i < medicines.size(); i ++){
                    if(cmsid == medicines.get(i).getUseMedecineId()){
                    	medicines.get(i).setIsCollection(true);
                    }}
			}else if(resultModel.toDelete == 0){
					for(int i = 0 ; i < medicines.size(); i ++){
	                    if(cmsid == medicines.get(i).getUseMedecineId()){
	                    	medicines.get(i).setIsCollection(false);}
					}
			}
			knowAskAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 添加收藏后更新数据
	 * @param resultModel
	 */
	public void onEventMainThread(InformationCollectModel resultModel) {
		// inttype 2 targets articles and 3 targets know-ask entries; other values do nothing. Only
		// the first item with a matching id changes. Its count comes from the event's item plus
		// one, not from the row itself: if the event carries 5, the row shows 6.
		if (resultModel.isSuccess) {
			if(resultModel.inttype == 2){
				long cmsid = resultModel.mainArticle1.getCmsid();
				for (int i = 0; i < articlesAdapter.getItems().size(); i++) {
					if (articlesAdapter.getItem(i).getCmsid() == cmsid) {
						articlesAdapter.getItem(i).setIsCollection(
								resultModel.mainArticle1.getIsCollection());
						articlesAdapter.getItem(i).setCollectAmount(
								resultModel.mainArticle1.getCollectAmount() + 1);
						articlesAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
			if(resultModel.inttype == 3){
				long cmsid = resultModel.knowAskAnswer.getUseMedecineId();
				for (int i = 0; i < knowAskAdapter.getItems().size(); i++) {
					if (knowAskAdapter.getItem(i).getUseMedecineId() == cmsid) {
						knowAskAdapter.getItem(i).setIsCollection(
								resultModel.knowAskAnswer.isCollection());
						knowAskAdapter.getItem(i).setCollectAmout(
								resultModel.knowAskAnswer.getCollectAmout() + 1);
						knowAskAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
	}
	
	

	/**
	 * 取消收藏
	 * @param resultModel
	 */
	public void onEventMainThread(DelInformationCollectModel resultModel) {
		// Mirrors the add handler. The first match takes the event's collected state and the
		// event's count minus one, so 5 becomes 4.
		if (resultModel.isSuccess) {
			if(resultModel.inttype == 2){
				long cmsid = resultModel.mainArticle1.getCmsid();
				for (int i = 0; i < articlesAdapter.getItems().size(); i++) {
					if (articlesAdapter.getItem(i).getCmsid() == cmsid) {
						articlesAdapter.getItem(i).setIsCollection(
								resultModel.mainArticle1.getIsCollection());
						articlesAdapter.getItem(i).setCollectAmount(
								resultModel.mainArticle1.getCollectAmount() - 1);
						articlesAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
			if(resultModel.inttype == 3){
				long cmsid = resultModel.knowAskAnswer.getUseMedecineId();
				for (int i = 0; i < knowAskAdapter.getItems().size(); i++) {
					if (knowAskAdapter.getItem(i).getUseMedecineId() == cmsid) {
						knowAskAdapter.getItem(i).setIsCollection(
								resultModel.knowAskAnswer.isCollection());
						knowAskAdapter.getItem(i).setCollectAmout(
								resultModel.knowAskAnswer.getCollectAmout() - 1);
						knowAskAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
	}

	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		// listRequest holds the article request and knowAskRequest the know-ask request.
		if (carouselRequest != null) {
			carouselRequest.cancel();
		}
		if (listRequest != null) {
			listRequest.cancel();
		}
		if (knowAskRequest != null) {
			knowAskRequest.cancel();
		}
		super.onDestroy();
	}
	
	/**
	 * 懂问问
	 */
	public void onEventMainThread(KnowAnskAnswerModel resultModel) {
		// Slot 1 of the shared flags belongs to this know-ask response; it follows the same steps
		// as the article handler.
		loadedFlags[1] = true;
		requesting = false;
		if(!resultModel.isSuccess || resultModel.code != 0){//列表请求失败
			successFlags[1] = false;
			if (pullType.equals("down")) {
				if (loadedFlags[0] && loadedFlags[1] && loadedFlags[2]) {
					scrollView.onRefreshComplete(false);
					if(!dataLoaded){
						loadFailLayout.setVisibility(View.VISIBLE);
					}
	        	}
			} else {
				// loadedFlags[1] was set at the top, so a failed pull-up always ends the refresh
				// as failed.
				if(loadedFlags[1]){
					scrollView.onRefreshComplete(false);
					if(!dataLoaded){
						loadFailLayout.setVisibility(View.VISIBLE);
					}
	        	}
	        }
			return;
		}
		successFlags[1] = true;
		if (pullType.equals("down")) {
			if (loadedFlags[0] && loadedFlags[1] && loadedFlags[2]) {
				if(successFlags[1] && successFlags[2] && successFlags[0]){
					dataLoaded = true;
					scrollView.onRefreshComplete(true);
					loadFailLayout.setVisibility(View.GONE);
				}else{
					scrollView.onRefreshComplete(false);
					if(!dataLoaded){
						loadFailLayout.setVisibility(View.VISIBLE);
					}
				}
        	}
			// Keeps the new first page in medicines for the CollectModel handler. This runs
			// whether or not the other two requests have answered.
			knowAskAdapter.setItems(medicines = resultModel.rightMedicine);
		} else {
			// successFlags[1] was just set true, so a successful pull-up takes this success path
			// and hides loadFailLayout.
			if(successFlags[1]){
				scrollView.onRefreshComplete(true);
				loadFailLayout.setVisibility(View.GONE);
			}else{
				scrollView.onRefreshComplete(false);
				loadFailLayout.setVisibility(View.VISIBLE);
			}
			// An empty page shows the no-more toast, since loadFailLayout was just hidden above.
			if (resultModel.rightMedicine != null && resultModel.rightMedicine.size() > 0) {
				knowAskAdapter.addAll(resultModel.rightMedicine);
			} else {
				if (loadFailLayout.getVisibility() != View.VISIBLE) {
					DialogUtils.showMessageRes(context, R.string.loading_no_more);
				}
			}
		}
		knowAskAdapter.notifyDataSetChanged();
	}
	
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		scrollView.setOnRefreshListener(new HomeFoundRefreshListener(this));
		hotInfoTab.setOnClickListener(new HomeFoundTabOneClickListener(this));
		knowAskTab.setOnClickListener(new HomeFoundTabTwoClickListener(this));
		supermarketLayout.setOnClickListener(new HomeFoundSupermarketClickListener(this));
		dynamicLayout.setOnClickListener(new HomeFoundDynamicClickListener(this));
		carousel.setOnImageViewClickListener(new HomeFoundCarouselClickListener(this));
		clickAgainText.setOnClickListener(new HomeFoundRefreshAllClickListener(this));
		// The three requests run independently and may answer in any order, which is why the
		// pull-down paths wait on all three loadedFlags.
		loadCarousel();
		loadArticles();
		loadKnowAsk();
	}
	
	final void loadCarousel() {
		// The carousel request takes no parameters, so createRequest gets null.
		carouselRequest = new MainCarouseRequestProvider(context).createRequest(null);
		carouselRequest.execute();
	}

    //热点资讯接口
	public void loadArticles() {
		// pullType and index choose the page. listRequest is replaced on every call, so onDestroy
		// cancels only the latest article request.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pullType", pullType);
		params.put("index", index);
		listRequest = new MainArticleRequestProvider(context).createRequest((params));
		listRequest.execute();
	}
	
	//懂问问
	public void loadKnowAsk() {
		// Same shape as loadArticles but paged by knowAskIndex, with a fixed "type" parameter.
		// knowAskRequest is replaced on each call.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pullType", pullType);
		params.put("index", knowAskIndex);
		params.put("type", "2");
		knowAskRequest = new MedicineListRequestProvider(context, 2).createRequest((params));
		knowAskRequest.execute();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Clears the support Fragment's private child manager by reflection, so a later
		// getChildFragmentManager builds a new one instead of reusing the one bound to the
		// detached activity. If the library in use has no field by that name, detaching throws.
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}



}
