/*
 * Runs the home screen as one shared fragment instance that fills its views from models posted on
 * EventBus. Once its view exists it starts a scheme sync, posts a delayed reload task and wires a
 * retry control. Home data, a hospital list and videos report separately. Each handler records its
 * own loaded and success flags and reads the others' to end the pull-to-refresh, show the failure
 * layout, or note a fully successful load. The home reply chooses between a prescription view and
 * a banner view, and a scheme sync also fetches server time so an age can be stored from the
 * birthday.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applibs.widget.pulltorefresh.PullToRefreshBase;
import com.applibs.widget.pulltorefresh.PullToRefreshScrollView;
import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.activity.VelreNexIntroduceActivity;
import com.velreNex.activity.PatientDataValidationActivity;
import com.velreNex.activity.PeriodicAssessmentActivity;
import com.velreNex.activity.SpecificTraningActivity;
import com.velreNex.activity.SupportHospitalActivity;
import com.velreNex.adapter.SpecificTraingAdapter;
import com.velreNex.adapter.SportVelreNexAdapter;
import com.velreNex.adapter.SupportHospitalAdapter;
import com.velreNex.dao.Achievement;
import com.velreNex.dao.HaveVelreNex;
import com.velreNex.mode.CommitSportDataModel;
import com.velreNex.mode.FinishModel;
import com.velreNex.mode.MainHomeModel;
import com.velreNex.mode.PauseSportModel;
import com.velreNex.mode.ServiceTimeModel;
import com.velreNex.mode.SpecificVideoModel;
import com.velreNex.mode.SupportHospital;
import com.velreNex.mode.SupportHospitalModel;
import com.velreNex.mode.SyncSchemeModel;
import com.velreNex.request.VelreNexRequest;
import com.velreNex.request.GetServiceTimeRequest;
import com.velreNex.request.SpecificVideoRequest;
import com.velreNex.request.SportDataRequest;
import com.velreNex.request.SyncSchemeRequest;
import com.velreNex.util.ConnectionDetector;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.widget.LinearLayoutForListView;
import com.velreNex.widget.MyGridView;
import com.velreNex.widget.NoScrollListView;
import com.velreNex.widget.calendar.CalendarUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 康复页首页
 * 
 */
public class MainVelreNexFragment extends Fragment implements View.OnClickListener {

	/**
	 * Set in onAttach, which runs before onCreate, so the adapters built in onCreate get a
	 * non-null context.
	 */
	Context context;
	private DisplayImageOptions imageOptions;

	/**
	 * 成就
	 */
	private RelativeLayout cupLayout;
	private ImageView medalImage;
	private TextView sportTimeText;
	private TextView countDayText;
	// 周进度
	private TextView weekProgressText;
	private TextView treatmentStateText;
	private ProgressBar weekProgressBar;
	private TextView courseTreatmentText;
	private View divider;
	/**
	 * banner图
	 */
	private RelativeLayout noSchemeLayout;
	private RelativeLayout noBannerLayout;
	private ImageView bannerImage;
	private TextView joinTimesText;
	/**
	 * 处方列表
	 */
	private LinearLayout prescriptionLayout;
	private LinearLayoutForListView planList;
	/**
	 * 合作医院
	 */
	private NoScrollListView hospitalList;
	private RelativeLayout moreHospitalLayout;

	/**
	 * 定期评估
	 */
	private RelativeLayout periodicAssessmentLayout;
	// 评估顶部空间
	private View assesmentTop;
	// 评估底部空间
	private View assesmentBottom;
	/**
	 * 视频
	 */
	private MyGridView videoGrid;

	private List<SupportHospital> supportHospitals;
	/**
	 * Set once the home, hospital and video loads have all succeeded, and never set back to false.
	 * After that, failed reloads only end the refresh instead of covering the screen with the
	 * failure layout.
	 */
	private boolean hasScheme;
	/**
	 * Each of the three loads sets its Loaded flag when its event arrives and its Success flag
	 * when the data is usable. Every handler reads the other loads' flags, so the replies may come
	 * back in any order.
	 */
	private boolean hospitalSuccess;
	private boolean hospitalLoaded;
	private boolean homeLoaded;
	private boolean homeSuccess;
	private boolean videoLoaded;
	private boolean videoSuccess;
	/**
	 * Banner link from the last home reply without a prescription; onClick passes it to the
	 * introduction screen when the banner is tapped.
	 */
	private String introductionUrl;

	private VelreNexRequest velreNexRequest;
	private SpecificVideoRequest videoRequest;
	private SportDataRequest sportDataRequest;
	private SyncSchemeRequest syncSchemeRequest;
	private SpecificTraingAdapter videoAdapter;

	private static MainVelreNexFragment instance;
	/**
	 * 处方适配器
	 */
	private SportVelreNexAdapter planAdapter;

	/**
	 * 合作医院适配器
	 */
	private SupportHospitalAdapter hospitalAdapter;

	/* 上下拉刷新 */
	PullToRefreshScrollView refreshScroll;

	/**
	 * 提醒
	 */
	private TextView reminderText;
	// 加载失败布局
	RelativeLayout loadFailLayout;
	private TextView clickAgainText;
	// 顶部提示标语
	TextView topNotifyText;
	private TextView headerText;
	// 开始下拉
	private String pullDirection = "down";

	/**
	 * 云端同步
	 */
	private final int startMode = 1;
	/**
	 * Built in the constructor with this fragment. A synced scheme from the main screen reaches it
	 * as a message whose what is startMode (1).
	 */
	private Handler handler;
	/**
	 * Latest successful scheme sync, read when the server-time reply arrives so that age, height
	 * and sex can be stored.
	 */
	private SyncSchemeModel syncScheme;

	/**
	 * Returns one shared instance, created on first call, so the fields and load flags below carry
	 * over every time this fragment is shown again until it is destroyed.
	 */
	public static MainVelreNexFragment getInstance() {
		if (instance == null) {
			instance = new MainVelreNexFragment();
		}
		return instance;
	}

	public MainVelreNexFragment() {
		handler = new VelreNexHandler(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered until onDestroy. The onEventMainThread methods below receive the posted
		// models on the main thread and update views that onCreateView builds.
		EventBus.getDefault().register(this);
		// 处方
		planAdapter = new SportVelreNexAdapter(context);
		// 合作医院
		hospitalAdapter = new SupportHospitalAdapter(context);
		// 专项训练/视频
		videoAdapter = new SpecificTraingAdapter(context);
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.brisk_walking)
				.showImageOnFail(R.drawable.brisk_walking).considerExifParams(true).build();
	}

	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_main_home_have, container, false);
		cupLayout = (RelativeLayout) view.findViewById(R.id.rl_cup);
		cupLayout.setFocusable(true);
		cupLayout.setFocusableInTouchMode(true);
		cupLayout.requestFocus();
		// 定期评估布局
		assesmentTop = view.findViewById(R.id.assesment_top);
		assesmentBottom = view.findViewById(R.id.assesment_bottom);
		periodicAssessmentLayout = (RelativeLayout) view
				.findViewById(R.id.rl_periodic_asessment);
		periodicAssessmentLayout.setOnClickListener(this);
		divider = view.findViewById(R.id.view_d);

		noSchemeLayout = (RelativeLayout) view.findViewById(R.id.rl_no_scheme);
		bannerImage = (ImageView) view.findViewById(R.id.iv_banner);
		joinTimesText = (TextView) view.findViewById(R.id.tv_join_times);

		hospitalList = (NoScrollListView) view.findViewById(R.id.nsv_support_hospital);
		moreHospitalLayout = (RelativeLayout) view.findViewById(R.id.rl_more_hospital);

		planList = (LinearLayoutForListView) view.findViewById(R.id.nlv_plan);
		planList.setAdapter(planAdapter);
		hospitalList.setAdapter(hospitalAdapter);
		bannerImage.setOnClickListener(this);
		moreHospitalLayout.setOnClickListener(this);
		refreshScroll = (PullToRefreshScrollView) view.findViewById(R.id.ptr_sc);
		// 加载失败布局
		loadFailLayout = (RelativeLayout) view.findViewById(R.id.layout_load_fail);
		loadFailLayout.setVisibility(View.GONE);
		// 加载失败再次点击
		clickAgainText = (TextView) view.findViewById(R.id.tv_click_again);

		reminderText = (TextView) view.findViewById(R.id.tv_tixing_content);
		topNotifyText = (TextView) view.findViewById(R.id.top_notify);
		// 成就布局
		medalImage = (ImageView) view.findViewById(R.id.iv_medals);
		sportTimeText = (TextView) view.findViewById(R.id.tv_sport_time);
		countDayText = (TextView) view.findViewById(R.id.tv_count_day);
		weekProgressBar = (ProgressBar) view.findViewById(R.id.pb_week_progress);
		courseTreatmentText = (TextView) view.findViewById(R.id.tv_course_treatment);
		weekProgressText = (TextView) view.findViewById(R.id.tv_week_progress);
		treatmentStateText = (TextView) view.findViewById(R.id.tv_treament_state);
		prescriptionLayout = (LinearLayout) view.findViewById(R.id.ll_plan);
		noBannerLayout = (RelativeLayout) view.findViewById(R.id.rl_no_banner);
		view.findViewById(R.id.rl_treament_state).setOnClickListener(
				new MainVelreNexClickListener(this));
		homeLoaded = false;
		hospitalLoaded = false;
		homeSuccess = false;
		homeLoaded = false;
		// 无方案布局隐藏
		noSchemeLayout.setVisibility(View.GONE);
		// 视频
		view.findViewById(R.id.rl_more_specificTraining).setOnClickListener(this);
		videoGrid = (MyGridView) view.findViewById(R.id.mgv_video);
		videoGrid.setAdapter(videoAdapter);
		videoGrid.setSelector(new ColorDrawable(0));
		videoGrid.setOnItemClickListener(new MainVelreNexItemClickListener(this));
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * A finish event with code 2 reloads the home data and clears both static entry flags of the
	 * data validation screen.
	 */
	public void onEventMainThread(FinishModel finishModel) {
		if (finishModel.isSuccess) {
			if (finishModel.finishCode == 2) {
				requestVelreNex();
				PatientDataValidationActivity.fromOther = false;
				PatientDataValidationActivity.fromMain = false;
			}
		}
	}

	/**
	 * Handles the home data reply. It marks the home load as returned and combines its result with
	 * the hospital and video flags; on code 0 it fills either the prescription view or the
	 * no-prescription view.
	 */
	public void onEventMainThread(MainHomeModel mainHomeModel) {
		homeLoaded = true;
		if (mainHomeModel.isSuccess) {
			homeSuccess = true;
			if (hospitalLoaded) {
				loadFailLayout.setVisibility(View.GONE);
			}
			if (mainHomeModel.code == 0) {
				// 首页，合作医院和视频都加载完成，并且成功
				if (homeSuccess && hospitalSuccess && hospitalLoaded && videoLoaded
						&& videoSuccess) {
					hasScheme = true;
					noSchemeLayout.setVisibility(View.VISIBLE);
				}
				if (hospitalLoaded && videoLoaded) {
					if (homeSuccess) {
						refreshScroll.onRefreshComplete(true);
					} else {
						refreshScroll.onRefreshComplete(false);
					}
				}
				// Ends the pull-to-refresh as successful on every code 0 reply, whether or not the
				// hospital and video loads have returned.
				refreshScroll.onRefreshComplete(true);

				// 获取服务器时间戳
				long systemtime = mainHomeModel.getSystemtime();
				Date date = new Date(systemtime);
				// 定期评估布局
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				// Reads the server time in the device's default time zone. On the first day of the
				// month the periodic assessment entry and its spacers are shown and the divider is
				// hidden; a timestamp on the 2nd hides them again.
				int day = calendar.get(Calendar.DATE);
				if (day == 1) {
					periodicAssessmentLayout.setVisibility(View.VISIBLE);
					assesmentBottom.setVisibility(View.VISIBLE);
					assesmentTop.setVisibility(View.VISIBLE);
					divider.setVisibility(View.GONE);
				} else {
					periodicAssessmentLayout.setVisibility(View.GONE);
					assesmentBottom.setVisibility(View.GONE);
					assesmentTop.setVisibility(View.GONE);
					divider.setVisibility(View.VISIBLE);
				}
				// Without a prescription, a new expiry id is stored and the reminder dialog is
				// shown. For an id already stored, the dialog shows only while isNotify is still
				// true (its default when never written), and every showing sets isNotify to false.
				if (!mainHomeModel.isHavePr) {
					if (!TextUtils.isEmpty(mainHomeModel.hasexpireid)) {
						String lastid = SharedPrefsHelper.getInstance(context).getString(
								"hasexpireid", "");
						boolean isnotify = SharedPrefsHelper.getInstance(context)
								.getBoolean("isNotify", true);
						if (mainHomeModel.hasexpireid.equals(lastid)) {// 与上次的id相同
							if (isnotify) {
								// 复诊提示
								DialogUtils.showRemindDialog(context,
										R.string.str_fuzhen_notify,
										new MainVelreNexTaskCallback(this));
								SharedPrefsHelper.getInstance(context)
										.putBoolean("isNotify", false);
							}

						} else {// 与上次的id不同
							// 存储当前的id
							SharedPrefsHelper.getInstance(context).putString("hasexpireid",
									mainHomeModel.hasexpireid);
							// 复诊提示
							DialogUtils.showRemindDialog(context, R.string.str_fuzhen_notify,
									new MainVelreNexDialogCallback(this));
							SharedPrefsHelper.getInstance(context).putBoolean("isNotify", false);
						}
					}
				} else {
					// With a prescription the expiry id is only stored, so a later reply without a
					// prescription and with the same id counts as already seen.
					if (!TextUtils.isEmpty(mainHomeModel.hasexpireid)) {
						SharedPrefsHelper.getInstance(context).putString("hasexpireid",
								mainHomeModel.hasexpireid);
					}
				}
				if (mainHomeModel.isHavePr) {// 有处方
					// 转化为全局变量
					FeeDoctorApplication.setSessionId(mainHomeModel.haveVelreNex
							.getPrescription().getId());
					noBannerLayout.setVisibility(View.GONE);
					prescriptionLayout.setVisibility(View.VISIBLE);
					Float curProgress = mainHomeModel.haveVelreNex
							.getPrescription().getProgress();
					// A null progress shows as 0; otherwise the fraction is dropped, so 42.7 fills
					// the bar to 42 while the week text still prints 42.7%.
					int progress = 0;
					if (curProgress != null) {
						progress = (int) curProgress.floatValue();
					}
					weekProgressBar.setProgress(progress);
					// The count is padded with a space on both sides, so current 3 of total 12
					// shows as 3/12 between spaces.
					treatmentStateText.setText(" "
							+ mainHomeModel.haveVelreNex.getPrescription()
									.getCurrent() + "/"
							+ mainHomeModel.haveVelreNex.getPrescription()
									.getTotal() + " ");
					weekProgressText
							.setText(mainHomeModel.haveVelreNex
									.getPrescription().getWeekText()
									+ " 已完成"
									+ mainHomeModel.haveVelreNex
											.getPrescription().getProgress() + "%");
					HaveVelreNex.AchievementInfo haveAchievement = mainHomeModel.haveVelreNex
							.getAchievement();
					ImageLoader
							.getInstance()
							.displayImage(
									mainHomeModel.haveVelreNex
											.getAchievement().getCupImage(), medalImage);
					sportTimeText.setText(haveAchievement.getTimes());
					courseTreatmentText.setText(haveAchievement.getComplete());
					countDayText.setText(haveAchievement.getDays());
					// Old rows are removed before the new plan list is given to the adapter and
					// the adapter is set again.
					planList.removeAllViews();
					planList.setIssetHeight(true);
					planAdapter.setItems(mainHomeModel.haveVelreNex
							.getPrescription().getPlans());

					planList.setAdapter(planAdapter);
				} else {// 没有处方
					noBannerLayout.setVisibility(View.VISIBLE);
					prescriptionLayout.setVisibility(View.GONE);
					introductionUrl = mainHomeModel.noVelreNex.banner
							.getIntroduction();
					Achievement noAchievement = mainHomeModel.noVelreNex.achievement;
					ImageLoader
							.getInstance()
							.displayImage(noAchievement.getCupiamge(),
									medalImage);
					sportTimeText.setText(noAchievement.getTimes());
					courseTreatmentText.setText(noAchievement.getComplate());
					countDayText.setText(noAchievement.getDays());
					ImageLoader
							.getInstance()
							.displayImage(
									mainHomeModel.noVelreNex.banner
											.getImageUrl(), bannerImage);
					String joinTimes = mainHomeModel.noVelreNex.banner
							.getTimes();
					// The join count is written only when present; otherwise the text from an
					// earlier reply stays.
					if (!CalendarUtils.isEmpty(joinTimes)) {
						joinTimesText.setText(mainHomeModel.noVelreNex.banner
								.getTimes() + "人已参加");
					}
				}
			}
			// 获取失败
			else {
				// Once home and hospital have both returned, a failure code ends the refresh as
				// failed if a full load ever succeeded, and otherwise shows the failure layout.
				if (homeLoaded && hospitalLoaded){
					// 首页/合作医院都加载完并且加载失败
                    if (hasScheme) {
                        if (homeLoaded && hospitalLoaded) {
                            refreshScroll.onRefreshComplete(false);
                        }

                    } else {
                        loadFailLayout.setVisibility(View.VISIBLE);
                    }

				}
			}
		} else {
			// A failed home request always ends the refresh as failed; the failure layout waits
			// until the hospital and video loads have also returned.
			refreshScroll.onRefreshComplete(false);
			// 首页/合作医院加载完并且加载失败
			if (homeLoaded && hospitalLoaded && videoLoaded) {
                if (hasScheme) {
                    refreshScroll.onRefreshComplete(false);
                } else {
                    loadFailLayout.setVisibility(View.VISIBLE);
                }
			}
		}
	}

	public void onEventMainThread(PauseSportModel pauseSportModel) {
		// 更新计划
		if (pauseSportModel.isSuccess) {
			requestVelreNex();
		}
	}

	public void onEventMainThread(CommitSportDataModel commitSportDataModel) {
		// 更新计划
		requestVelreNex();
	}

	public void onEventMainThread(SupportHospitalModel hospitalModel) {
		// Only type 0 replies belong to this screen; other types are ignored and leave the flags
		// alone.
		if (hospitalModel.type == 0) {
			hospitalLoaded = true;
			// 合作医院
			if (hospitalModel.isSuccess) {
				if (hospitalModel.code == 0) {
					hospitalSuccess = true;
					// 合作医院，首页加载完，并且都加载完成
					if (homeSuccess && hospitalSuccess && homeLoaded
							&& videoLoaded && videoSuccess) {
						hasScheme = true;
						noSchemeLayout.setVisibility(View.VISIBLE);
					}

					if (homeLoaded) {
						if (homeSuccess) {
							refreshScroll.onRefreshComplete(true);
						} else {
							refreshScroll.onRefreshComplete(false);
						}

					}
					// Keeps at most the first three hospitals, so a reply with 5 shows items 0 to
					// 2. A null list leaves the adapter's previous items in place.
					supportHospitals = new ArrayList<SupportHospital>();

					if (hospitalModel.supportHospitals != null) {
						for (int i = 0; i < hospitalModel.supportHospitals.size(); i++) {
							if (i < 3) {
								supportHospitals.add(hospitalModel.supportHospitals.get(i));
							}
						}
						hospitalAdapter.setItems(supportHospitals);
						hospitalAdapter.notifyDataSetChanged();
					}
				} else {
					// A nonzero code ends the refresh as failed; the failure layout is shown only
					// if no full load has succeeded yet.
					refreshScroll.onRefreshComplete(false);
                    if (hasScheme) {
                        refreshScroll.onRefreshComplete(false);
                    } else {
                        loadFailLayout.setVisibility(View.VISIBLE);
                    }
				}

			} else {
				// 首页/合作医院加载完并且加载失败
				if (homeLoaded && hospitalLoaded && videoLoaded) {
					refreshScroll.onRefreshComplete(false);
				}
                if (!hasScheme) {
                    loadFailLayout.setVisibility(View.VISIBLE);
                }
			}

		}
	}

	// 专项视频
	public void onEventMainThread(SpecificVideoModel model) {
		// Only type 0 replies are handled, matching the type that requestVideos sends.
		if (model.getType() == 0) {
			videoLoaded = true;
			// 专项视频
			if (model.isSuccess) {
				videoSuccess = true;
				// Records a full load when the other two have already succeeded, since the video
				// reply may be the last to arrive.
				if (homeSuccess && hospitalSuccess) {
					hasScheme = true;
					noSchemeLayout.setVisibility(View.VISIBLE);
				}
				// The grid is filled in pairs. An even count is shown whole, and an odd count
				// above one drops the last video, so 5 videos become indices 0 to 3. A single
				// video is kept as it is, because the trimmed list would be empty.
				if (model.getVideos().size() % 2 == 0) {
					videoAdapter.setVideos(model.getVideos());
					videoAdapter.notifyDataSetChanged();
				} else {
					// 奇数除去一个
					List groupVideo = new ArrayList();
					for (int i = 0; i < (model.getVideos().size() / 2) * 2; i++) {
						groupVideo.add(model.getVideos().get(i));
					}
					if (model.getVideos().size() > 1) {
						videoAdapter.setVideos(groupVideo);
					} else {
						videoAdapter.setVideos(model.getVideos());
					}

					videoAdapter.notifyDataSetChanged();
				}

			}
			// 加载失败
			else {
				if (homeLoaded && hospitalLoaded && videoLoaded) {
					refreshScroll.onRefreshComplete(false);
				}
                if (!hasScheme) {
                    loadFailLayout.setVisibility(View.VISIBLE);
                }
			}
		}
	}

	/**
	 * A successful sync is kept for the server-time reply, and that request is sent at once. A
	 * prescription with a preId then goes to the handler when the sync is tagged as from the main
	 * screen, or triggers a home reload when it comes from the data validation screen.
	 */
	public void onEventMainThread(SyncSchemeModel syncSchemeModel) {
		if (syncSchemeModel.isSuccess) {
			syncScheme = syncSchemeModel;
			GetServiceTimeRequest request = new GetServiceTimeRequest(context);
			request.execute();
			if (syncSchemeModel.prescription != null
					&& !TextUtils.isEmpty(syncSchemeModel.prescription.getPreId())) {
				if ("MainActivity".equals(syncSchemeModel.from)) {
					// The handler message is skipped while the validation screen's fromMain flag
					// is set.
					if (!PatientDataValidationActivity.fromMain) {
						Message msg = handler.obtainMessage();
						msg.what = startMode;
						msg.obj = syncSchemeModel;
						handler.sendMessage(msg);
					}

				} else if ("PatientDataValidationActivity"
						.equals(syncSchemeModel.from)) {
					requestVelreNex();
					PatientDataValidationActivity.fromOther = false;
					PatientDataValidationActivity.fromMain = false;
				}
			}
		}
	}

	/**
	 * Stores age, height and sex from the kept sync, each only when non-empty. Any exception, such
	 * as a birthday that fails to parse, is printed, and the values not yet stored are skipped.
	 */
	public void onEventMainThread(ServiceTimeModel model) {
		if (model.isSuccess) {
			long timeStamps = model.getTimeStamps();
			try {
				double agenew = 0;
				if (!TextUtils.isEmpty(syncScheme.info.getBirthday())) {
					Date age = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
							.parse(syncScheme.info.getBirthday());
					long ago = age.getTime();
					long newage = timeStamps - ago;
					// Age is counted in 365-day years: the milliseconds are divided down to days
					// and then by 365. A gap of 31,536,000,000 ms gives 1.0, and leap days make
					// real ages come out slightly higher.
					agenew = newage / 1000.0 / 60.0 / 60.0 / 24.0 / 365.0;
					SharedPrefsHelper.getInstance(context).putString("agenew",
							String.valueOf(agenew));
				}
				if (!TextUtils.isEmpty(syncScheme.info.getHeight())) {
					SharedPrefsHelper.getInstance(context).putString("height",
							syncScheme.info.getHeight());
				}
				if (!TextUtils.isEmpty(syncScheme.info.getSex())) {
					SharedPrefsHelper.getInstance(context).putString("sex",
							syncScheme.info.getSex());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroy() {
		// Unregisters first so no more events reach this fragment as it goes away; only the home
		// request is cancelled here.
		EventBus.getDefault().unregister(this);
		if (velreNexRequest != null) {
			velreNexRequest.cancel();
		}
		// Clears the shared instance only if it is this one, so destroying an older instance does
		// not drop a newer one that getInstance already handed out.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Allows pulling only from the top and shows the refresh spinner at once, before any load
		// has started.
		refreshScroll.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshScroll.setRefreshing();
		refreshScroll.setRefreshing(true);
		// 设置拉动监听器
		refreshScroll.setOnRefreshListener(new MainVelreNexRefreshListener(this));
		// Starts a scheme sync with isSync 0; its reply arrives as a SyncSchemeModel event.
		loadSyncScheme(0);
		// When the device is offline, the failure layout and a connection reminder are shown right
		// away, though the sync request has already been sent and the delayed task below is still
		// posted.
		if (!ConnectionDetector.isConnected(context)) {
			loadFailLayout.setVisibility(View.VISIBLE);
			reminderText.setText(context.getString(R.string.str_open_connect));
		}
		clickAgainText.setOnClickListener(new VelreNexReloadListener(this));
		// Posts the reload task on the main thread's queue to run 200 ms after the view is set up.
		new Handler().postDelayed(new VelreNexReloadTask(this), 200);
	}

	/** Loads the home again as the retry does, for a main screen that a new start brings forward. */
	public void reload() {
		// Runs the retry control's listener directly, so the view, and with it clickAgainText,
		// must already exist.
		new VelreNexReloadListener(this).onClick(clickAgainText);
	}

	/**
	 * Marks all three loads as not yet returned and not successful before a reload. hasScheme is
	 * left as it is, so a past full load still decides how failures are shown.
	 */
	final void resetLoadState() {
		homeLoaded = false;
		homeSuccess = false;
		hospitalSuccess = false;
		hospitalLoaded = false;
		videoSuccess = false;
		videoLoaded = false;
	}

	/**
	 * Each call replaces the stored request, so onDestroy can cancel only the latest one.
	 */
	public void requestVelreNex() {
		velreNexRequest = new VelreNexRequest(context);
		velreNexRequest.execute();

	}

	final void requestVideos() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("type", 0);
		videoRequest = new SpecificVideoRequest(context, params);
		videoRequest.execute();
	}

	final void requestSportData() {
		sportDataRequest = new SportDataRequest(context, 0, 4, 0);
		sportDataRequest.execute();
	}

	final void loadSyncScheme(int type) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Tags the request with the same from value that the SyncSchemeModel handler checks for
		// the main screen.
		params.put("from", "MainActivity");
		params.put("isSync", type);
		syncSchemeRequest = new SyncSchemeRequest(context, params);
		syncSchemeRequest.execute();
	}

	/**
	 * Maps each clickable view to the screen it opens. Only the banner passes an extra, its
	 * introduction URL, and a view with any other id opens nothing.
	 */
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		Class clazz = null;
		switch (view.getId()) {
		case R.id.rl_periodic_asessment:
			clazz = PeriodicAssessmentActivity.class;
			break;
		case R.id.iv_banner:
			clazz = VelreNexIntroduceActivity.class;
			intent.putExtra("url", introductionUrl);
			break;
		case R.id.rl_more_specificTraining:
			clazz = SpecificTraningActivity.class;
			break;
		case R.id.rl_more_hospital:
			clazz = SupportHospitalActivity.class;
			break;
		}
		if (clazz != null) {
			intent.setClass(context, clazz);
			startActivity(intent);
		}
	}
}
