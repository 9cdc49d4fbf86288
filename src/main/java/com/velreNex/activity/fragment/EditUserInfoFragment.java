/*
 * Shows and edits the signed-in user's profile. onViewCreated starts two asynchronous requests: a
 * user-info query and a scheme sync. Their replies arrive as EventBus events that fill the text
 * views. Each editable row opens an editor activity, a picker dialog or a photo popup, and edited
 * values come back through further EventBus events or through onActivityResult. The visible text
 * views act as the shared state: calculateLungFunction and submit read values back from the views,
 * not from the fields. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy, so the handlers only receive events between those two calls.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.applibs.widget.cropimage.CropImageActivity;
import com.applibs.widget.cropimage.PhotoPopupWindow;
import com.applibs.widget.numberprogressbar.NumberProgressBar;
import com.velreNex.R;
import com.velreNex.activity.EditBirthdayActivity;
import com.velreNex.activity.EditEmailActivity;
import com.velreNex.activity.EditHeightActivity;
import com.velreNex.activity.EditNicknameActivity;
import com.velreNex.activity.EditRealnameActivity;
import com.velreNex.activity.EditSexActivity;
import com.velreNex.activity.EditUserInfoActivity;
import com.velreNex.activity.EditWeightActivity;
import com.velreNex.activity.IndexSelectCityActivity;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.Disease;
import com.velreNex.mode.AreaEvent;
import com.velreNex.mode.BirthdayModel;
import com.velreNex.mode.EmailEvent;
import com.velreNex.mode.HeightEvent;
import com.velreNex.mode.HistoryFamilyModel;
import com.velreNex.mode.MainMeModel;
import com.velreNex.mode.NicknameEvent;
import com.velreNex.mode.RealnameEvent;
import com.velreNex.mode.ServiceTimeModel;
import com.velreNex.mode.SexEvent;
import com.velreNex.mode.SyncSchemeModel;
import com.velreNex.mode.UserInfoModel;
import com.velreNex.mode.ValueEvent;
import com.velreNex.mode.WeightEvent;
import com.velreNex.request.FileUploadRequest;
import com.velreNex.request.GetServiceTimeRequest;
import com.velreNex.request.Request;
import com.velreNex.request.SyncSchemeRequest;
import com.velreNex.request.provider.UserInfoRequestProvider;
import com.velreNex.util.AgeCalculator;
import com.velreNex.util.AppUtils;
import com.velreNex.util.BitmapUtils;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.DialogUtils.DialogListItem;
import com.velreNex.util.SharedPrefsHelper;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class EditUserInfoFragment extends Fragment implements View.OnClickListener {
	/**
	 * Request codes that onActivityResult matches against. They must differ from each other and
	 * from 0, which onClick uses for the editor screens; results with code 0 match none of the
	 * branches there.
	 */
	private final int requestGallery = 5;
	private final int requestCamera = 6;
	private final int requestCrop = 7;
	private final int requestFamilyDisease = 8;
	private final int requestDisease = 9;
	private final int requestCity = 17;
	public final String imageDirName = "My_head";
	/**
	 * Evaluated once when the fragment object is built, so later changes to external storage state
	 * are not picked up.
	 */
	public final File externalDir = Environment.getExternalStorageDirectory();
	public final File headDir = new File(externalDir, imageDirName);
	/**
	 * Resolves to the directory My_head/images/screenshots under external storage; the camera
	 * branch of onActivityResult looks for the captured file here.
	 */
	public final File screenshotsDir = new File(headDir, "images" + "/" + "screenshots");
	private ImageView userPhotoIv;
	private TextView phoneTv;
	TextView nicknameTv;
	private TextView areaTv;
	private TextView realnameTv;
	TextView birthdayTv;
	TextView sexTv;
	private TextView heightTv;
	private TextView weightTv;
	TextView diseaseTv;
	private TextView familyDiseaseTv;
	private TextView emailTv;

	private RelativeLayout userPhotoRl;
	private RelativeLayout realnameRl;
	private RelativeLayout nicknameRl;
	private RelativeLayout birthdayRl;
	private RelativeLayout sexRl;
	private RelativeLayout heightRl;
	private RelativeLayout weightRl;
	private RelativeLayout hypertensionRl;
	private TextView hypertensionTv;
	private RelativeLayout diabetesRl;
	private TextView diabetesTv;
	private RelativeLayout areaRl;
	private RelativeLayout emailRl;
	private RelativeLayout lungFunctionRl;

	private Button submitBtn;

	Context context;
	private SharedPrefsHelper appConfig;
	/**
	 * Last values reported by the editor events; calculateLungFunction also overwrites height and
	 * sexValue with the current view text.
	 */
	private String nickname, realname, sexValue, height, weight, area, email;
	private String valueText, lastInput;
	private boolean validFlag;
	private int selectedType;
	private String pendingText;
	/**
	 * Shared by calculateLungFunction and submit, so both parse birthdays with the same
	 * year-month-day pattern.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	private List<Disease> diseases;
	private List<Disease> familyDiseases;
	private Date birthDate;
	private int age;
	private MainMeModel mainMeModel;
	/**
	 * Results of the latest successful calculateLungFunction run; submit sends both, and pefValue
	 * is also stored as an int preference.
	 */
	private double fev1Value;
	private double pefValue;
	private TextView pefTv;
	private TextView fev1Tv;

	private Request userInfoRequest;
	PhotoPopupWindow photoPopup;
	/**
	 * Family history filled from HistoryFamilyModel events; in this class these fields are only
	 * written.
	 */
	private boolean parentWritten, grandpaWritten;
	private String parentAllergy, grandpaAllergy;
	private String parentAsthma, grandpaAsthma;
	private FileUploadRequest uploadRequest;
	private NumberProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		// The fragment must be created with an argument bundle, since getArguments() is
		// dereferenced directly.
		mainMeModel = (MainMeModel) getArguments().getSerializable("mainMeModel");
		appConfig = SharedPrefsHelper.getInstance(context);

		// With no stored sex the default is "男", so only a stored "女" selects the women's
		// placeholder image.
		savedSex = SharedPrefsHelper.getInstance(context).getString("sex", "男");
		if (savedSex.equals("女")) {
			// Caches in memory and on disk, shows the sex-specific default photo for an empty URI
			// or a failed load, and rounds the corners with a radius of 5.
			imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
					.showImageForEmptyUri(R.drawable.user_photo_default_women).considerExifParams(true)
					.showImageOnFail(R.drawable.user_photo_default_women).displayer(new RoundedBitmapDisplayer(5)).build();
		} else {
			imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
					.showImageForEmptyUri(R.drawable.user_photo_default_man).considerExifParams(true)
					.showImageOnFail(R.drawable.user_photo_default_man).displayer(new RoundedBitmapDisplayer(5)).build();
		}
	}

	/**
	 * Rebuilt in the save branch of the UserInfoModel handler so the placeholder follows a changed
	 * sex.
	 */
	private DisplayImageOptions imageOptions;
	private String savedSex;
	private SyncSchemeRequest syncRequest;

	@Override
	public void onAttach(Activity activity) {
		// Set before super so that onCreate, which runs after onAttach, can use context for
		// SharedPrefsHelper.
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.frg_edit_userinfo, container, false);

		realnameTv = (TextView) v.findViewById(R.id.realname_tv);// 真实姓名
		userPhotoIv = (ImageView) v.findViewById(R.id.user_photo_iv);// 头像
		userPhotoRl = (RelativeLayout) v.findViewById(R.id.user_photo_rl);// 头像
		patientInfoLayout = (LinearLayout) v.findViewById(R.id.ll_patient_info);
		nicknameTv = (TextView) v.findViewById(R.id.nickname_tv);// 昵称
		phoneTv = (TextView) v.findViewById(R.id.phone_tv);// 手机号
		birthdayTv = (TextView) v.findViewById(R.id.birthday_tv);// 出生年月日
		sexTv = (TextView) v.findViewById(R.id.sex_tv);// 性别
		heightTv = (TextView) v.findViewById(R.id.height_tv);// 身高
		weightTv = (TextView) v.findViewById(R.id.weight_tv);// 体重
		diseaseTv = (TextView) v.findViewById(R.id.disease_tv);// 所患疾病
		areaTv = (TextView) v.findViewById(R.id.area_tv);// 所在城市
		emailTv = (TextView) v.findViewById(R.id.email_tv);// 邮箱
		fev1Tv = (TextView) v.findViewById(R.id.fev1_tv);
		pefTv = (TextView) v.findViewById(R.id.pef_tv);
		progressBar = (NumberProgressBar) v.findViewById(R.id.number_progress_bar);
		// Hidden until an upload needs to show progress.
		progressBar.setVisibility(View.GONE);

		realnameRl = (RelativeLayout) v.findViewById(R.id.realname_rl);
		nicknameRl = (RelativeLayout) v.findViewById(R.id.nickname_rl);
		birthdayRl = (RelativeLayout) v.findViewById(R.id.birthday_rl);
		sexRl = (RelativeLayout) v.findViewById(R.id.sex_rl);
		hypertensionRl = (RelativeLayout) v.findViewById(R.id.hypertension_rl);
		hypertensionTv = (TextView) v.findViewById(R.id.hypertension_tv);
		diabetesRl = (RelativeLayout) v.findViewById(R.id.hypertension_rl);
		diabetesTv = (TextView) v.findViewById(R.id.diabetes_tv);

		submitBtn = (Button) v.findViewById(R.id.submit_btn);

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The height, weight, disease, email and area rows are looked up directly in the view here
		// because no fields hold them.
		userPhotoRl.setOnClickListener(this);
		nicknameRl.setOnClickListener(this);
		realnameRl.setOnClickListener(this);
		birthdayRl.setOnClickListener(this);
		sexRl.setOnClickListener(this);
		view.findViewById(R.id.height_rl).setOnClickListener(this);
		view.findViewById(R.id.weight_rl).setOnClickListener(this);
		view.findViewById(R.id.disease_rl).setOnClickListener(this);
		view.findViewById(R.id.email_rl).setOnClickListener(this);
		view.findViewById(R.id.area_rl).setOnClickListener(this);
		submitBtn.setOnClickListener(this);

		((EditUserInfoActivity) getActivity()).getHeaderView().setOnHeaderClickListener(
				new EditUserInfoHeaderListener(this));
		// Both requests run asynchronously and their replies can arrive in either order. Birthday
		// and sex come from the sync reply and height from the query reply, and each handler calls
		// calculateLungFunction. As a result, only the later of the two replies finds all inputs
		// present and produces the FEV1 and PEF values.
		loadUserInfo();
		syncUserInfo();

	}

	private LinearLayout patientInfoLayout;

	/**
	 * The Calendar stored as the birthday view's tag is passed as the picker's starting date; the
	 * chosen date is delivered to BirthdayPickCallback.
	 */
	public void showBirthdayPicker() {
		Calendar birthDate;
		birthDate = (Calendar) birthdayTv.getTag();
		DialogUtils.showDatePicker(context, birthDate, new BirthdayPickCallback(this));

	}

	/**
	 * Item ids 1 and 2 identify the two choices to NameUpdateCallback, which receives the selected
	 * item.
	 */
	public void showSexPicker() {
		List<DialogListItem> listItems = new ArrayList<DialogUtils.DialogListItem>();
		DialogListItem item1 = new DialogListItem(1, "男");
		DialogListItem item2 = new DialogListItem(2, "女");
		listItems.add(item1);
		listItems.add(item2);
		DialogUtils.showListDialog(context, "选择性别", listItems, new NameUpdateCallback(this));
	}

	/**
	 * Offers the three disease types in a list dialog; the chosen item is delivered to
	 * DiseaseUpdateCallback.
	 */
	private void showDiseasePicker() {
		List<DialogListItem> listItems = new ArrayList<DialogUtils.DialogListItem>();
		DialogListItem item1 = new DialogListItem(1, "哮喘");
		DialogListItem item2 = new DialogListItem(2, "COPD");
		DialogListItem item3 = new DialogListItem(2, "哮喘和COPD");
		listItems.add(item1);
		listItems.add(item2);
		listItems.add(item3);
		DialogUtils.showListDialog(context, "选择病症", listItems, new DiseaseUpdateCallback(this));
	}

	/**
	 * Handles the reply to the GetServiceTimeRequest started in the SyncSchemeModel handler and
	 * relies on syncScheme being set there first. It turns the gap between server time and
	 * birthday into fractional years. For example, a gap of 315,360,000,000 ms is 3,650 days,
	 * which gives 10.0 years. Any failure, such as an unparsable birthday, is caught and only
	 * printed.
	 */
	public void onEventMainThread(ServiceTimeModel model) {
		if (model.isSuccess) {
			model.getTimeStamps();
			try {
				if (!TextUtils.isEmpty(syncScheme.info.getBirthday())) {
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
					Date date = simpleDateFormat.parse(syncScheme.info.getBirthday());
					// 按服务器时间计算的年龄（年，带小数）
					double years = (model.getTimeStamps() - date.getTime()) / 1000.0 / 60.0 / 60.0 / 24.0 / 365.0;
					// The same "agenew" key also receives the whole-year age from
					// calculateLungFunction, so whichever of the two runs last decides the stored
					// value.
					SharedPrefsHelper.getInstance(context).putString("agenew", String.valueOf(years));
				}
				// Height and sex are saved only when the scheme supplies non-empty values, so
				// empty values leave earlier preferences intact.
				if (!TextUtils.isEmpty(syncScheme.info.getHeight())) {
					SharedPrefsHelper.getInstance(context).putString("height", syncScheme.info.getHeight());
				}

				if (!TextUtils.isEmpty(syncScheme.info.getSex())) {
					SharedPrefsHelper.getInstance(context).putString("sex", syncScheme.info.getSex());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private SyncSchemeModel syncScheme;

	/**
	 * A successful reply with patient info keeps it, fetches server time and fills the patient
	 * section. A successful reply without info hides that section. A failed reply changes nothing
	 * on screen.
	 */
	public void onEventMainThread(SyncSchemeModel syncScheme) {
		if (syncScheme.isSuccess) {
			if (syncScheme.info != null) {
				this.syncScheme = syncScheme;
				GetServiceTimeRequest request = new GetServiceTimeRequest(context);
				request.execute();
				patientInfoLayout.setVisibility(View.VISIBLE);
				realnameTv.setText(syncScheme.info.getPatientname());// 真实姓名
				birthdayTv.setText(syncScheme.info.getBirthday());// 出生年月日
				sexTv.setText(syncScheme.info.getSex());// 性别
				calculateLungFunction();
				// Only the value 1 shows "yes"; any other value shows "no".
				if (syncScheme.info.getHypertension() == 1) {
					hypertensionTv.setText(R.string.yes);
				} else {
					hypertensionTv.setText(R.string.no);
				}
				if (syncScheme.info.getHyperglycaemia() == 1) {
					diabetesTv.setText(R.string.yes);
				} else {
					diabetesTv.setText(R.string.no);
				}
			} else {
				patientInfoLayout.setVisibility(View.GONE);
			}
		}
	}

	// 获取用户信息
	public void onEventMainThread(UserInfoModel model) {
		// Query replies fill the screen; any other request type is treated as a save and reaches
		// the else branch only on success, so a failed save shows no message.
		if (model.reqType == Request.TYPE_QUERY) {// 查询
			if (model != null) {
				// 所患疾病
				diseases = model.diseasedetails;
				// 家族病症
				familyDiseases = model.familydiseasecondition;

				nicknameTv.setText(model.nickName);
				phoneTv.setText(model.phone);
				heightTv.setText(model.height);
				weightTv.setText(model.weight);
				calculateLungFunction();
				// Keeps the path from "upload" to the end, for example "/files/upload/a.jpg"
				// becomes "upload/a.jpg"; submit sends this value as pimageurl. The URL must
				// contain "upload", since an index of -1 makes substring throw.
				if (!TextUtils.isEmpty(model.pimageurl))
					imageUrl = model.pimageurl.substring(model.pimageurl.indexOf("upload"),
							model.pimageurl.length());
				// Display is attempted even for an empty URL; the empty-URI placeholder in
				// imageOptions covers that case.
				ImageLoader.getInstance().displayImage(AppUtils.getImageUrl(model.pimageurl),
						userPhotoIv, imageOptions);
			}
		} else if (model.isSuccess) {
			DialogUtils.showMessage(context, "保存成功");
			SharedPrefsHelper prf = SharedPrefsHelper.getInstance(context);
			// The PEF value is truncated, so 412.8 is stored as 412.
			prf.putInt("pef", (int) pefValue);
			prf.putString("nickname", model.nickName);
			UserSession.setWeight(model.weight);
			UserSession.setHeight(model.height);
			prf.putString("sex", model.sex);
			// Sex is read back from preferences right after storing it, so imageOptions matches
			// what was saved before the photo is redrawn.
			sex = prf.getString("sex", "男");
			if (sex.equals("女")) {
				imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
						.showImageForEmptyUri(R.drawable.user_photo_default_women).considerExifParams(true)
						.showImageOnFail(R.drawable.user_photo_default_women).displayer(new RoundedBitmapDisplayer(5)).build();
			} else {
				imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
						.showImageForEmptyUri(R.drawable.user_photo_default_man).considerExifParams(true)
						.showImageOnFail(R.drawable.user_photo_default_man).displayer(new RoundedBitmapDisplayer(5)).build();
			}

			ImageLoader.getInstance().displayImage(AppUtils.getImageUrl(model.pimageurl),
					userPhotoIv, imageOptions);
			// The Handler is created on the main thread, so UserInfoSaveRunnable runs there 500 ms
			// after the save message is shown.
			new Handler().postDelayed(new UserInfoSaveRunnable(this), 500L);
		}
	}

	/**
	 * Holds the saved sex only within the save branch of the UserInfoModel handler.
	 */
	String sex;

	// 昵称
	public void onEventMainThread(NicknameEvent event) {
		// A null nickname keeps the current view text; the field is overwritten either way.
		nickname = event.getNickname();
		validFlag = event.isModified();
		if (nickname != null) {
			nicknameTv.setText(nickname);
		}
	}

	// 真实姓名
	public void onEventMainThread(RealnameEvent event) {
		realname = event.getRealname();
		validFlag = event.isModified();
		if (realname != null) {

			realnameTv.setText(realname);
		}
	}

	// 出生日期
	public void onEventMainThread(BirthdayModel event) {
		// Recalculates because age, and therefore FEV1 and PEF, depend on the birthday shown.
		if (event.getBirthday() != null) {
			birthdayTv.setText(event.getBirthday());
			calculateLungFunction();
		}
	}

	// 身高
	public void onEventMainThread(HeightEvent event) {
		// Height feeds both formulas, so the view is updated before recalculating, since
		// calculateLungFunction reads the view.
		height = event.getHeight();
		selectedType = event.getType();
		validFlag = event.isModified();
		if (height != null) {
			heightTv.setText(height);
			calculateLungFunction();
		}
	}

	// 体重
	public void onEventMainThread(WeightEvent event) {
		weight = event.getWeight();
		validFlag = event.isModified();
		if (weight != null) {
			weightTv.setText(weight);
		}
	}

	// 性别
	public void onEventMainThread(SexEvent event) {
		sexValue = event.getSex();
		selectedType = event.getType();
		validFlag = event.isModified();
		if (sexValue != null) {
			sexTv.setText(sexValue);
			calculateLungFunction();
		}
	}

	/**
	 * Stores the value without changing any view.
	 */
	public void onEventMainThread(ValueEvent event) {
		valueText = event.getValue();
		validFlag = event.isModified();
		if (valueText != null) {

		}
	}

	// 区域
	public void onEventMainThread(AreaEvent event) {
		// A blank area still replaces the field but leaves the view unchanged; the same applies to
		// email below.
		area = event.getArea();
		validFlag = event.isModified();
		if (!AppUtils.StringUtil.isBlank(area)) {
			areaTv.setText(area);
		}
	}

	// 邮箱
	public void onEventMainThread(EmailEvent event) {
		email = event.getEmail();
		validFlag = event.isModified();
		if (!AppUtils.StringUtil.isBlank(email)) {
			emailTv.setText(email);
		}
	}

	// 用于接收其他页面传来的数据
	public void onEventMainThread(HistoryFamilyModel model) {
		// Records parent and grandparent history flags and texts as delivered by the other page.
		parentWritten = model.isParentIsWritten();
		parentAllergy = model.getParentAllergy();
		parentAsthma = model.getParentAsthma();

		grandpaWritten = model.isGrandpaIsWritten();
		grandpaAllergy = model.getGrandpaAllergy();
		grandpaAsthma = model.getGrandpaAsthma();
	}

	public void calculateLungFunction() {
		try {
			// Age, height and sex are read back from the views, not from the fields. Any parse
			// failure, such as an empty birthday or non-numeric height, is caught here and leaves
			// the earlier FEV1 and PEF values in place.
			birthDate = dateFormat.parse(birthdayTv.getText().toString());
			// The age from AgeCalculator is a whole number of years, unlike the fractional value
			// computed from server time.
			age = AgeCalculator.getAge(birthDate);

			SharedPrefsHelper.getInstance(context).putString("agenew", String.valueOf(age));
			height = heightTv.getText().toString();
			sexValue = sexTv.getText().toString();
			// FEV1 receives the height as a double, while PEF below receives it truncated to an
			// int, so a height of "170.6" gives 170.6 and 170 respectively.
			fev1Value = AgeCalculator.calcFev1(age, Double.parseDouble(height), sexValue);

			fev1Tv.setText(AppUtils.formatDecimal(fev1Value) + " L");
			// The formatted string is stored, not the raw double, so the preference matches the
			// displayed text.
			SharedPrefsHelper.getInstance(context).putString("fev1", AppUtils.formatDecimal(fev1Value));

			pefValue = AgeCalculator.calcPef(age, (int) Double.parseDouble(height), sexValue);
			// The displayed PEF is truncated, matching the int value stored on save.
			pefTv.setText((int) pefValue + " L/min");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		// Unregistering first stops further events from reaching views that are being torn down;
		// the sync request is then cancelled if it was started.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
		if (syncRequest != null) {
			syncRequest.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		// Rows that set cls are launched at the end with request code 0 and the current view text
		// as an extra. The photo, disease, area and submit rows are handled entirely inside the
		// switch.
		Intent intent = new Intent();
		Class<?> cls = null;

		switch (v.getId()) {
			case R.id.user_photo_rl:
				// photoPickListener is initialised when the fragment object is built, so it is
				// already set when this runs. The popup is anchored to the bottom centre of the
				// window's decor view.
				photoPopup = new PhotoPopupWindow((Activity) context, photoPickListener);
				View decorView = ((Activity) context).getWindow().getDecorView();
				photoPopup.showAtLocation(decorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.nickname_rl:
				cls = EditNicknameActivity.class;
				intent.putExtra("nickname", nicknameTv.getText().toString());
				break;
			case R.id.realname_rl:
				cls = EditRealnameActivity.class;
				intent.putExtra("realname", realnameTv.getText().toString());
				break;
			case R.id.birthday_rl:
				cls = EditBirthdayActivity.class;
				intent.putExtra("birthday", birthdayTv.getText().toString());
				break;
			case R.id.sex_rl:
				cls = EditSexActivity.class;
				intent.putExtra("sex", sexTv.getText().toString());
				break;
			case R.id.height_rl:
				cls = EditHeightActivity.class;
				intent.putExtra("height", heightTv.getText().toString());
				break;
			case R.id.weight_rl:
				cls = EditWeightActivity.class;
				intent.putExtra("weight", weightTv.getText().toString());
				break;
			case R.id.disease_rl:
				showDiseasePicker();
				break;
			case R.id.email_rl:
				cls = EditEmailActivity.class;
				intent.putExtra("email", emailTv.getText().toString());
				break;
			case R.id.area_rl:
				intent.setClass(context, IndexSelectCityActivity.class);
				// Uses requestCity so onActivityResult can pick up the chosen city name.
				startActivityForResult(intent, requestCity);
				break;
			case R.id.submit_btn:
				submit();
				break;
		}

		if (cls != null) {
			intent.setClass(context, cls);
			startActivityForResult(intent, 0);
		}
	}

	private String imageFilePath;
	String imageFileName = "";
	String imageUrl;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		int index;

		// A URI with an authority is resolved to a file path through the media DATA column. A URI
		// without one has its path used directly as the file path.
		if (requestCode == requestGallery && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				Uri selectedImage = data.getData();
				String[] filePathColumn = {MediaStore.Images.Media.DATA};
				if (!AppUtils.StringUtil.isEmpty(selectedImage.getAuthority())) {
					Cursor cursor = context.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
					if (cursor == null) {
						DialogUtils.showMessage(context, "图片没找到");
					} else {
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						// An empty cursor or a missing DATA column closes the cursor, tells the
						// user the picture was not found, and stops there.
						if (!cursor.moveToFirst() || columnIndex < 0) {
							cursor.close();
							DialogUtils.showMessage(context, "图片没找到");
							return;
						}
						String picturePath = cursor.getString(columnIndex);
						cursor.close();
						Intent i = new Intent(context, CropImageActivity.class);
						i.putExtra("path", picturePath);
						startActivityForResult(i, requestCrop);
					}
				} else {
					Intent i = new Intent(context, CropImageActivity.class);
					i.putExtra("path", selectedImage.getPath());
					startActivityForResult(i, requestCrop);
				}
			}
		} else if (requestCode == requestCamera && resultCode == Activity.RESULT_OK) {
			// Rebuilds the capture path from screenshotsDir and imageFileName and passes it to the
			// crop screen.
			File screenshotFile = new File(screenshotsDir, imageFileName);
			Intent i = new Intent(context, CropImageActivity.class);
			i.putExtra("path", screenshotFile.getAbsolutePath());
			startActivityForResult(i, requestCrop);
		} else if (requestCode == requestCrop && resultCode == Activity.RESULT_OK) {
			// The cropped path is compressed for the preview and the blank check. The upload
			// itself sends the cropped file path, not the compressed copy.
			if (data != null) {
				try {
					imageFilePath = data.getStringExtra("path");
					String result = uploadUserImage(imageFilePath);
					if (!AppUtils.StringUtil.isBlank(result))
						uploadImageFile(imageFilePath);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (requestCode == requestCity) {
			// Only a successful result with a non-empty city name changes the area view; the area
			// field stays as it was.
			if (resultCode == Activity.RESULT_OK && data != null) {
				String cityName = data.getStringExtra("cityName");
				if (!TextUtils.isEmpty(cityName)) {
					areaTv.setText(cityName);
				}
			}
		} else if (requestCode == requestDisease) {
			if (data != null) {
				diseases.clear();
				diseases = (ArrayList<Disease>) data.getSerializableExtra("diseaselist");
				StringBuilder diseaseBuilder = new StringBuilder();
				// Joins disease names with commas and no trailing comma, so A, B and C become
				// "A,B,C"; an empty list gives an empty string.
				for (int i = 0; i < diseases.size(); i++) {
					diseaseBuilder.append(diseases.get(i).getDiseasestring());
					if (diseases.size() > 0 && i < diseases.size() - 1) {
						diseaseBuilder.append(",");
					}
				}
				diseaseTv.setText(diseaseBuilder.toString());
			}
		} else if (requestCode == requestFamilyDisease) {
			if (data != null) {
				familyDiseases.clear();
				familyDiseases = (ArrayList<Disease>) data.getSerializableExtra("diseaselist");
				StringBuilder diseaseBuilder = new StringBuilder();
				// Uses the same comma join as the disease branch, for the family disease list.
				for (index = 0; index < familyDiseases.size(); index++) {
					diseaseBuilder.append(familyDiseases.get(index).getDiseasestring());
					if (familyDiseases.size() > 0 && index < familyDiseases.size() - 1) {
						diseaseBuilder.append(",");
					}
				}
				familyDiseaseTv.setText(diseaseBuilder.toString());
			}
		}
	}

	/**
	 * Returns the compressed file's path, or an empty string when the input path is empty or
	 * compression throws. On success the compressed image is also shown in the photo view at once.
	 */
	private String uploadUserImage(String path) {
		String compressedPath = "";
		RequestParams param = new RequestParams();
		if (!AppUtils.StringUtil.isEmpty(path)) {// 不允许为空
			try {
				compressedPath = BitmapUtils.compressToFile(path, 1500.0f, 1500.0f).getPath();
				param.put("userImageFile", compressedPath);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!AppUtils.StringUtil.isEmpty(compressedPath)) {
				Drawable imageDrawable = BitmapUtils.loadDrawable(compressedPath);
				userPhotoIv.setImageDrawable(imageDrawable);
			}
		}
		return compressedPath;
	}

	/**
	 * Checks fields in order and shows the message for the first blank one only, returning false.
	 * Nickname and email are not checked. The last branch returns true once every earlier check
	 * has passed and the disease text is non-empty.
	 */
	private boolean validateInput() {
		boolean result = false;
		nicknameTv.getText().toString();
		String realname = realnameTv.getText().toString();
		String birthday = birthdayTv.getText().toString();
		String sex = sexTv.getText().toString();
		String height = heightTv.getText().toString();
		String weight = weightTv.getText().toString();
		String disease = diseaseTv.getText().toString();
		String area = areaTv.getText().toString();

		if (AppUtils.StringUtil.isBlank(realname)) {
			DialogUtils.showMessage(context, "请输入真实姓名");
		} else if (AppUtils.StringUtil.isBlank(birthday)) {
			DialogUtils.showMessage(context, "请选择出生年月");
		} else if (AppUtils.StringUtil.isBlank(sex)) {
			DialogUtils.showMessage(context, "请选择性别");
		} else if (AppUtils.StringUtil.isBlank(height)) {
			DialogUtils.showMessage(context, "请输入身高");
		} else if (AppUtils.StringUtil.isBlank(weight)) {
			DialogUtils.showMessage(context, "请输入体重");
		} else if (AppUtils.StringUtil.isBlank(disease)) {
			DialogUtils.showMessage(context, "请选择疾病类型");
		} else if (AppUtils.StringUtil.isBlank(area)) {
			DialogUtils.showMessage(context, "请选择所在城市");
		}else if(!TextUtils.isEmpty(diseaseTv.getText().toString())){
			result = true;
		}
		return result;
	}

	/**
	 * The query branch of onEventMainThread(UserInfoModel) fills the views from this request's
	 * result.
	 */
	private void loadUserInfo() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(UserInfoRequestProvider.REQUEST_TYPE_KEY, Request.TYPE_QUERY);
		userInfoRequest = new UserInfoRequestProvider(context).createRequest(params);
		userInfoRequest.execute();

	}

	/**
	 * The request is kept in a field so onDestroy can cancel it; its reply is handled by
	 * onEventMainThread(SyncSchemeModel).
	 */
	private void syncUserInfo() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("phone", UserSession.getLoginName());
		params.put("isSync", 0);
		syncRequest = new SyncSchemeRequest(context, params);
		syncRequest.execute();

	}

	final void submit() {
		if (validateInput()) {
			String nickName = nicknameTv.getText().toString();
			String birthday = birthdayTv.getText().toString();
			try {
				// Parsing and reformatting rewrites a birthday such as single-digit month and day
				// into two-digit form. If parsing fails, the text is sent exactly as shown.
				Date date = dateFormat.parse(birthday);
				dateFormat.applyLocalizedPattern("yyyy-MM-dd");
				birthday = dateFormat.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			String sex = sexTv.getText().toString();
			String height = heightTv.getText().toString();
			String weight = weightTv.getText().toString();
			String disease = diseaseTv.getText().toString();
			String area = areaTv.getText().toString();
			String email = emailTv.getText().toString();
			String realname = realnameTv.getText().toString();

			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put(UserInfoRequestProvider.REQUEST_TYPE_KEY, Request.TYPE_SAVE);
			{
				params.put("nickName", nickName);
				params.put("birthday", birthday);
				params.put("sex", sex);
				// Validation only rejects blank text, so non-numeric height or weight text throws
				// NumberFormatException here, and nothing is sent.
				params.put("height", Double.parseDouble(height));
				params.put("weight", Double.parseDouble(weight));
				params.put("diseaseName", disease);
				// This holds the trimmed URL from the last query reply, or null if that reply had
				// no image URL.
				params.put("pimageurl", imageUrl);
				params.put("area", area);
				params.put("email", email);
				params.put("realname", realname);
				params.put("pefstandard", pefValue);
				params.put("pefchange", 0);
				params.put("fev1", fev1Value);

				// Both lists come from the query reply and must be non-null here. The two lists
				// use different key names in the JSON.
				String diseasesJsonStr = buildDiseaseJson(diseases, "diseasecode", "diseasestring");
				params.put("diseasedetails", diseasesJsonStr);
				String familyDiseasesJsonStr = buildDiseaseJson(familyDiseases, "familydiseasecode", "familydiseasestring");
				params.put("familydiseasecondition", familyDiseasesJsonStr);
			}

			// Stored before the request runs, so it is saved even if the save fails; the success
			// handler stores it again.
			SharedPrefsHelper.getInstance(context).putInt("pef", (int) this.pefValue);
			userInfoRequest = new UserInfoRequestProvider(context).createRequest(params);
			userInfoRequest.execute();
		}
	}

	/**
	 * Wraps the single path in a list for FileUploadRequest; the result is delivered to
	 * AvatarDeleteCallback.
	 */
	private void uploadImageFile(String imagePath) {
		ArrayList<String> filePaths = new ArrayList<String>();
		filePaths.add(imagePath);
		uploadRequest = new FileUploadRequest(context, filePaths, 3);
		uploadRequest.setListener(new AvatarDeleteCallback(this));
		uploadRequest.execute();
	}

	/**
	 * Builds a JSON array text with one object per disease, holding the code under sub1 and the
	 * name under sub2; an empty list gives "[]".
	 */
	private String buildDiseaseJson(List<Disease> dataList, String sub1, String sub2) {
		JSONArray jsonArray = new JSONArray();

		for (Disease diseaseModel : dataList) {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put(sub1, diseaseModel.getDiseasecode());
			jsonObj.put(sub2, diseaseModel.getDiseasestring());
			jsonArray.add(jsonObj);
		}

		jsonArray.toString();
		return jsonArray.toString();
	}

	/**
	 * Handles the choices in the photo popup that onClick opens for the avatar row.
	 */
	private View.OnClickListener photoPickListener = new AvatarSourceClickListener(this);

}
