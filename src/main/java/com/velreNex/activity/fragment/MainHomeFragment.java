/*
 * Shows a pull-to-refresh article list with an image carousel as its header row. onViewCreated
 * starts a carousel request and the first article page, and the results return as EventBus events
 * routed by model type to the onEventMainThread overloads. The article handler replaces the rows
 * on a pull-down and appends on a pull-up. It also switches the list's pull mode so pull-up is
 * offered only while the first page was full. Collect events update matching articles' collected
 * state and count in place.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applibs.widget.CarouselView;
import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.adapter.MainArticlesAdapter;
import com.velreNex.mode.CollectModel;
import com.velreNex.mode.DelInformationCollectModel;
import com.velreNex.mode.InformationCollectModel;
import com.velreNex.mode.MainArticlesModel;
import com.velreNex.mode.MainCarouseModel;
import com.velreNex.request.Request;
import com.velreNex.request.provider.MainArticleRequestProvider;
import com.velreNex.request.provider.MainCarouseRequestProvider;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.ViewSizeUtil;
import com.velreNex.widget.LoadingView;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.HashMap;

public class MainHomeFragment extends Fragment {

	private RelativeLayout networkErrorLayout;

	private CarouselView carousel;
	private PullToRefreshListView articleList;
	private LoadingView loadingView;
	private String errorMessage;
	private Request carouselRequest;
	private Request listRequest;
	MainArticlesAdapter articlesAdapter;
	Context context;
	/**
	 * getInstance returns one shared instance until that instance is destroyed; the public
	 * constructor still allows others.
	 */
	private static MainHomeFragment instance;
	/**
	 * Any value other than "down" makes the article handler append instead of replace.
	 */
	String pullType = "down";
	int index = 0;
	/**
	 * Cleared when an article response arrives.
	 */
	boolean requesting = false;

	public static MainHomeFragment getInstance() {
		if (instance == null) {
			instance = new MainHomeFragment();
		}
		return instance;
	}

	public MainHomeFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets the handlers below receive results; onDestroy unregisters.
		EventBus.getDefault().register(this);
		// context was set by onAttach, which runs before onCreate, so the adapter gets the
		// activity.
		articlesAdapter = new MainArticlesAdapter(context);
	}

	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.frg_main_home,
				container, false);
		// The carousel lives in a separately inflated header view, so it scrolls with the list.
		View headView = View.inflate(context, R.layout.home_cursorview, null);
		carousel = (CarouselView) headView.findViewById(R.id.carouse_view);
		ViewSizeUtil.setSizeByRatio(context, carousel, ViewSizeUtil.TYPE_WIDTH, 2.34375f);
		loadingView = (LoadingView) contentView.findViewById(R.id.loadingView);
		//初始化控件
		networkErrorLayout = (RelativeLayout) contentView.findViewById(R.id.rl_network_notavailable);
		articleList = (PullToRefreshListView) contentView.findViewById(R.id.articles_lv);
		// The header is added before setAdapter, because on older Android versions ListView
		// rejects addHeaderView once an adapter is set.
		articleList.getRefreshableView().addHeaderView(headView);
		// Only pull-down is allowed until the first page arrives.
		articleList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		articleList.setAdapter(articlesAdapter);
		return contentView;
	}

	public void onEventMainThread(MainCarouseModel resultModel) {
		if (resultModel != null) {
			carousel.setImageUrls(resultModel.urls);
		}
	}

	public void onEventMainThread(MainArticlesModel resultModel) {
		// Every article response, successful or not, hides the loading view and re-enables both
		// gestures before the page size is checked.
		loadingView.setVisibility(View.GONE);
		requesting = false;
		articleList.setMode(PullToRefreshBase.Mode.BOTH);
		articleList.onRefreshComplete();
		if (pullType.equals("down")) {
			// Example: a first page of 7 articles leaves only pull-down, while a full page of 10
			// keeps pull-up enabled.
			if(resultModel.articles.size() < 10){//返回的条数小于分页的数量，说明已经是最后一页，禁用上拉加载更多
				articleList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//只可下拉
			}
			articlesAdapter.setItems(resultModel.articles);
		} else {
			// A pull-up never changes the mode, so pull-up stays enabled after appending.
			if (resultModel.articles != null && resultModel.articles.size() > 0) {
				articlesAdapter.addAll(resultModel.articles);
			} else {
				// An empty pull-up page returns here, before the failure check.
				DialogUtils.showMessageRes(context, R.string.loading_no_more);
				return ;
			}
		}
		articlesAdapter.notifyDataSetChanged();
		// The failure toast comes after the list update, so a failed response still replaces or
		// extends the rows with whatever articles it carries.
		if(!resultModel.isSuccess){
			DialogUtils.showMessageRes(context, R.string.loading_more_error);
		}
		
		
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
		// type must be non-null. toDelete 1 sets the collected state, 0 clears it, and any other
		// value changes nothing. Every matching entry in the adapter is updated.
		if(resultModel.type.equals("article")){
			long cmsid = resultModel.cmsid;
			if(resultModel.toDelete == 1){
				for(int i = 0 ; i < articlesAdapter.getItems().size(); i ++){
                    if(cmsid == articlesAdapter.getItem(i).getCmsid()){
                    	articlesAdapter.getItem(i).setIsCollection(1);
                    }}
			}else if(resultModel.toDelete == 0){
				for(int i = 0 ; i < articlesAdapter.getItems().size(); i ++){
                    if(cmsid == articlesAdapter.getItem(i).getCmsid()){
                    	articlesAdapter.getItem(i).setIsCollection(0);}
				}
			}
			articlesAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 添加收藏后更新数据
	 * @param resultModel
	 */
	public void onEventMainThread(InformationCollectModel resultModel) {
		// Only the first article with a matching cmsid changes, and other inttype values are
		// ignored. Its count becomes the event article's count plus one, so 3 becomes 4.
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
		}
	}

	/**
	 * 取消收藏
	 * @param resultModel
	 */
	public void onEventMainThread(DelInformationCollectModel resultModel) {
		// Same as the add handler, but the count is one less than the event's: 3 becomes 2.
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
		}
	}

	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		// Checked by identity, so destroying a fragment made with the public constructor leaves
		// the shared one in place; clearing it lets the next getInstance build a fresh fragment.
		if (instance == this) {
			instance = null;
		}
		// Each request is null until its load method has run.
		if (carouselRequest != null) {
			carouselRequest.cancel();
		}
		if (listRequest != null) {
			listRequest.cancel();
		}
		super.onDestroy();
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		articleList.setOnRefreshListener(new HomeRefreshListener(this));
		carousel.setOnImageViewClickListener(new HomeCarouselClickListener(this));
		// The two requests are independent; the carousel and article handlers never wait on each
		// other.
		loadCarousel();
		loadArticles();
	}

	private void loadCarousel() {
		carouselRequest = new MainCarouseRequestProvider(context).createRequest(null);
		carouselRequest.execute();
	}

	public void loadArticles() {
		// pullType and index choose the page. listRequest is replaced on each call, so onDestroy
		// cancels only the latest one.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("pullType", pullType);
		params.put("index", index);
		listRequest = new MainArticleRequestProvider(context).createRequest((params));
		listRequest.execute();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Clears the support Fragment's private child manager so a later getChildFragmentManager
		// builds a new one. A missing field makes detaching throw.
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
