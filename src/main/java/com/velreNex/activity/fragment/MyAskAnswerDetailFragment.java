/*
 * Shows one asked question with its assigned doctors, attached pictures and replies, filled in
 * from events posted on EventBus. onCreate takes the question either from the launching intent's
 * "year" and "notiid" extras or from MyAskFragment.selectedAnswer. onViewCreated then calls
 * loadDetail, and its AnswerReplyListRequest result arrives as an AskReplyNew event on the main
 * thread. That handler copies the poster fields, doctors and image URLs into the answer object,
 * redraws the header through bindAnswer and refills the reply adapter. AskAnswerReplyModel events
 * either drop one reply row or reload everything, and the fragment receives events from onCreate
 * until onDestroy.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.applibs.widget.FlowLayout;
import com.velreNex.R;
import com.velreNex.activity.AskReplyDetailActivity;
import com.velreNex.adapter.AskReplyAdapter;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.AskReplyNew;
import com.velreNex.dao.MyAnswerDoctory;
import com.velreNex.dao.MyAskAnswer;
import com.velreNex.mode.AskAnswerReplyModel;
import com.velreNex.request.AnswerReplyListRequest;
import com.velreNex.request.CircleDoctorPositionalRequest;
import com.velreNex.request.CircleRequest;
import com.velreNex.request.ReplyRequest;
import com.velreNex.util.AppUtils;
import com.velreNex.util.GenerateGridImageView;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.widget.LoadingView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyAskAnswerDetailFragment extends Fragment {

	private TextView usernameView, dateView, contentView, doctorView;
	private ImageView userPicView, picView;
	private LoadingView loadingView;
	private FlowLayout picListLayout;

	private AnswerReplyListRequest detailRequest;
	private ReplyRequest actionRequest;
	private CircleDoctorPositionalRequest doctorRequest;
	private CircleRequest circleRequest;

	AskReplyAdapter replyAdapter;
	private ListView replyListView;

	private MyAskAnswer answer;

	Context context;
	private int year;
	private long notificationId;
	private DisplayImageOptions options;
	private String sex;
	private GenerateGridImageView imageGrid;

	private List<MyAnswerDoctory> doctors;
	String userCode;

	private AskReplyNew.DataEntity.AskReplyData queDoctor;

	public interface OnDoctorSelectedListener {
		public void onDoctorSelected(AskReplyNew.DataEntity.AskReplyData doctor);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		EventBus.getDefault().register(this);
		// onAttach runs before onCreate in the fragment lifecycle, so context is already set for
		// the grid helper and the adapter built here.
		imageGrid = new GenerateGridImageView(context);
		// -1 is the default when an extra is missing. A fresh MyAskAnswer is built only when both
		// "year" and "notiid" are present.
		year = getActivity().getIntent().getIntExtra("year", -1);
		notificationId = getActivity().getIntent().getLongExtra("notiid", -1);
		if (year != -1 && notificationId != -1) {
			answer = new MyAskAnswer();
			// The year is kept as a string, and loadDetail parses it back with Integer.parseInt.
			answer.setYear(year + "");
			answer.setId(notificationId);

		} else {
			// Otherwise the question is the object MyAskFragment stored in its static field on an
			// item click. A true read flag is set back to false on that shared object.
			answer = MyAskFragment.selectedAnswer;
			if (answer.isRead()) {
				answer.setIsRead(false);
			}
		}
		doctors = new ArrayList<MyAnswerDoctory>();

		replyAdapter = new AskReplyAdapter(context, answer, queDoctor);
		// An unset "sex" preference defaults to "男". Only "女" picks the women's placeholder, and
		// any other value gets the man's.
		sex = SharedPrefsHelper.getInstance(context).getString("sex", "男");
		if (sex.equals("女")) {
			options = new DisplayImageOptions.Builder().cacheInMemory(true)
					.cacheOnDisk(true)
					.showImageForEmptyUri(R.drawable.user_photo_default_women)
					.showImageOnLoading(R.drawable.user_photo_default_women)
					.showImageOnFail(R.drawable.user_photo_default_women)
					.build();
		} else {
			options = new DisplayImageOptions.Builder().cacheInMemory(true)
					.cacheOnDisk(true)
					.showImageForEmptyUri(R.drawable.user_photo_default_man)
					.showImageOnLoading(R.drawable.user_photo_default_man)
					.showImageOnFail(R.drawable.user_photo_default_man).build();
		}
		// Compared with each reply's usercode on long press, so only the user's own replies can be
		// acted on.
		userCode = UserSession.getUserId();
	}

	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_circle_aksanswer_detail,
				container, false);

		userPicView = (ImageView) view
				.findViewById(R.id.question_userpic_iv);
		// Sets the placeholder before bindAnswer loads the remote photo.
		if ("女".equals(sex)) {
			userPicView.setImageResource(R.drawable.user_photo_default_women);
		}
		usernameView = (TextView) view.findViewById(R.id.question_username_tv);
		dateView = (TextView) view.findViewById(R.id.question_date_tv);
		contentView = (TextView) view.findViewById(R.id.question_content_tv);
		doctorView = (TextView) view.findViewById(R.id.question_doctor_tv);
		picListLayout = (FlowLayout) view
				.findViewById(R.id.pic_list_gv);
		replyListView = (ListView) view.findViewById(R.id.reply_list_ev);
		replyListView.setAdapter(replyAdapter);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		replyListView.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v,
					final int pos, long position) {
				final AskReplyNew.DataEntity.AskReplyData kr = replyAdapter
						.getItem(pos);
				// Other users' replies do nothing, but returning true still consumes the long
				// press so no click follows. The reply id is narrowed to int for the request.
				if (kr.usercode.equals(userCode)) {
					sendAction(answer.getId(), (int) kr.id);
				}
				return true;
			}

		});
		replyListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long position) {
				Intent intent = new Intent(context,
						AskReplyDetailActivity.class);
				// The question id travels as a string. The full doctors list goes along as an
				// ArrayList, which is Serializable.
				intent.putExtra("id", answer.getId() + "");
				AskReplyNew.DataEntity.AskReplyData replyData = replyAdapter
						.getItem(pos);
				intent.putExtra("position", pos);
				intent.putExtra("replyData", (Serializable)replyData);
				intent.putExtra("doctors", (Serializable)doctors);
				startActivity(intent);
			}
		});

		// The first load runs only after both list listeners are in place.
		loadDetail();
	}

	/**
	 * Redraws the header from answer and doctors, so the AskReplyNew handler fills both before
	 * calling it. The photo URL is server_base_url + "/files/" + the stored photo name. Doctor
	 * names are joined with "、", so [A, B, C] gives "指定医生：A、B、C", and an empty list gives "无".
	 */
	public void bindAnswer() {
		ImageLoader.getInstance().displayImage(
				com.velreNex.request.RequestConfig.getInstance().getString("server_base_url") + "/files/"
						+ answer.getUserPhoto(), userPicView, options);
		usernameView.setText(answer.getUsername());
		dateView.setText(answer.getDateTime());
		contentView.setText(answer.getContent());
		if (doctors.size() <= 0) {
			doctorView.setText("指定医生：无");
		} else {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < doctors.size(); i++) {
				if (i != doctors.size() - 1) {
					sb.append(doctors.get(i).getUsername()).append("、");
				} else {
					sb.append(doctors.get(i).getUsername());
				}
			}
			doctorView.setText("指定医生：" + sb.toString());
		}

		// Hidden first, so a rebind with no pictures does not keep the grid from an earlier bind.
		picListLayout.setVisibility(View.GONE);
		List<String> imagePath = new ArrayList<String>();
		if (!AppUtils.StringUtil.isEmpty(answer.getImageUrls())) {
			String[] modes = answer.getImageUrls().split(",");
			int count = 0;
			if (modes != null && modes.length > 0) {
				// at most 9 entries are shown
				for (int i = 0; i < modes.length && count < 9; i++, count++) {
					if (!AppUtils.StringUtil.isEmpty(modes[i])) {
						imagePath.add(modes[i]);
					}
				}
			}
		}
		if (imagePath.size() > 0) {
			picListLayout.setVisibility(View.VISIBLE);
			// getDimension returns the size in pixels, which the grid uses for each image.
			int width = (int) context.getResources().getDimension(
					R.dimen.circle_ask_more_img_size);
			imageGrid.showImages(picListLayout, imagePath, width);
		}
	}

	/**
	 * Only refresh events act. A position of 0 or more removes that row locally with no network
	 * call, and a negative position reloads the whole detail.
	 */
	public void onEventMainThread(AskAnswerReplyModel model) {
		if (model.isRefresh) {
			if (model.position >= 0) {
				replyAdapter.removeItem(model.position);
				replyAdapter.notifyDataSetChanged();
			} else {
				loadDetail();
			}
		}
	}

	/**
	 * On success, replaces every shown value with the server copy.
	 */
	public void onEventMainThread(AskReplyNew arn) {
		if (arn.isSuccess) {
			answer.setUserPhoto(arn.data.pImageUrl);
			answer.setUsername(arn.data.username);
			answer.setDateTime(arn.data.createtime);
			answer.setContent(arn.data.content);
			// Cleared first so repeated loads do not pile up duplicate doctors.
			doctors.clear();
			for (int i = 0; i < arn.data.doctors.size(); i++) {
				AskReplyNew.DataEntity.Doctor ad = arn.data.doctors
						.get(i);
				MyAnswerDoctory doc = new MyAnswerDoctory();
				doc.setUsername(ad.username);
				doc.setUserPhoto(ad.photo);
				doc.setId(ad.id);
				doc.setUsercode(ad.usercode);
				doctors.add(doc);
			}
			StringBuffer sb = new StringBuffer();
			// Image names become full URLs joined by commas, e.g. ["a.jpg","b.jpg"] gives
			// "<base>/files/a.jpg,<base>/files/b.jpg". With no images the string is empty, and
			// bindAnswer then shows no grid. Unlike userPhoto, these are stored already prefixed.
			if (arn.data.images != null && arn.data.images.size() > 0) {
				for (int i = 0; i < arn.data.images.size(); i++) {
					if (i != arn.data.images.size() - 1) {
						sb.append(com.velreNex.request.RequestConfig.getInstance().getString("server_base_url") + "/files/")
								.append(arn.data.images.get(i)).append(",");
					} else {
						sb.append(com.velreNex.request.RequestConfig.getInstance().getString("server_base_url") + "/files/").append(
								arn.data.images.get(i));
					}
				}
			}
			answer.setImageUrls(sb.toString());
			bindAnswer();

			// The reply list is replaced wholesale, not merged.
			replyAdapter.clear();
			replyAdapter.addAll(arn.data.list);
			replyAdapter.notifyDataSetChanged();
		} else {
			// On failure the current content stays and only a toast appears.
			Toast.makeText(context, getResources().getString(R.string.error),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		if (doctorRequest != null) {
			doctorRequest.destroy();
		}
		super.onDestroy();
	}

	public void loadDetail() {
		// A non-numeric year makes Integer.parseInt throw NumberFormatException.
		detailRequest = new AnswerReplyListRequest(context,
				Integer.parseInt(answer.getYear()), answer.getId());
		detailRequest.execute();
	}

	final void sendAction(long id, int replyId) {
		// Each call creates a new request and overwrites the field; earlier requests are left
		// running.
		actionRequest = new ReplyRequest(context, id, replyId);
		actionRequest.execute();
	}
}
