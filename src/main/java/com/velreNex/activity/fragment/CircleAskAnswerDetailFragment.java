/*
 * Shows one question from the ask-answer circle, with its author, date, text, assigned doctors and
 * up to nine images, and lists its replies below. The question comes from the static
 * CircleAskAnswerFragment.selectedAnswer, which is read in onCreate and cleared in onDestroy.
 * loadReplies sends a request, and its AskReplyNew result replaces the reply list through
 * EventBus. An AskAnswerReplyModel event either removes one row or reloads the replies. The reply
 * list's click listeners each receive this fragment.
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
import android.widget.ListView;
import android.widget.TextView;

import com.applibs.widget.FlowLayout;
import com.velreNex.R;
import com.velreNex.adapter.AskReplyAdapter2;
import com.velreNex.auth.UserSession;
import com.velreNex.dao.AnswerDoctory;
import com.velreNex.dao.AskAnswer;
import com.velreNex.dao.AskReplyNew;
import com.velreNex.mode.AskAnswerReplyModel;
import com.velreNex.request.AnswerReplyListRequest;
import com.velreNex.request.CircleDoctorPositionalRequest;
import com.velreNex.request.ReplyRequest;
import com.velreNex.util.AppUtils;
import com.velreNex.util.GenerateGridImageView;
import com.velreNex.widget.LoadingView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class CircleAskAnswerDetailFragment extends Fragment {

    Context context;

    AskAnswer answer;
    private List<AnswerDoctory> doctors;
    private AskReplyNew.DataEntity.AskReplyData selectedReply;

    AskReplyAdapter2 replyAdapter;
    private ImageView userPhotoView;
    private TextView usernameView, dateView, contentView, doctorView;
    private FlowLayout picLayout;
    private ListView replyListView;

    private LoadingView loadingView;

    private GenerateGridImageView imageGrid;
    private DisplayImageOptions displayOptions;

    private CircleDoctorPositionalRequest doctorRequest;
    private AnswerReplyListRequest answerRequest;

    private ReplyRequest replyRequest;
    String userCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);

        // 多张图片Gridview控件
        imageGrid = new GenerateGridImageView(context);
        // selectedAnswer must be set before this fragment is created; if it is null, the next line
        // throws NullPointerException.
        answer = CircleAskAnswerFragment.selectedAnswer;
        doctors = answer.getAnswerDoctoryList();

        // selectedReply is still null when it is handed to the adapter here.
        replyAdapter = new AskReplyAdapter2(context, answer, selectedReply);

        // "女" selects the women's default avatar, and any other sex value selects the men's; a
        // null sex throws here. Both options cache in memory and on disk and round corners with
        // radius 5.
        if (answer.getSex().equals("女"))
            displayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true)
                    .considerExifParams(true)
                    .showImageForEmptyUri(R.drawable.user_photo_default_women)
                    .showImageOnFail(R.drawable.user_photo_default_women)
                    .showImageOnLoading(R.drawable.user_photo_default_women)
                    .displayer(new RoundedBitmapDisplayer(5)).build();
        else
            displayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).considerExifParams(true)
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.user_photo_default_man)
                    .showImageOnFail(R.drawable.user_photo_default_man)
                    .showImageOnLoading(R.drawable.user_photo_default_man)
                    .displayer(new RoundedBitmapDisplayer(5)).build();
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

        userPhotoView = (ImageView) view.findViewById(R.id.question_userpic_iv);
        usernameView = (TextView) view.findViewById(R.id.question_username_tv);
        dateView = (TextView) view.findViewById(R.id.question_date_tv);
        contentView = (TextView) view.findViewById(R.id.question_content_tv);
        doctorView = (TextView) view.findViewById(R.id.question_doctor_tv);

        picLayout = (FlowLayout) view.findViewById(R.id.pic_list_gv);
        loadingView = (LoadingView) view.findViewById(R.id.loadingView);
        replyListView = (ListView) view.findViewById(R.id.reply_list_ev);
        replyListView.setAdapter(replyAdapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageLoader.getInstance().displayImage(
                AppUtils.getImageUrl(answer.getUserPhoto()), userPhotoView,
                displayOptions);

        usernameView.setText(answer.getUsername());
        dateView.setText(answer.getDateTime());
        contentView.setText(answer.getContent());

        // Example: doctors A, B and C produce 指定医生：A、B、C, with the separator only between names;
        // an empty list shows 无.
        if (doctors.size() == 0)
            doctorView.setText("指定医生：无");
        else {
            StringBuffer usernames = new StringBuffer();
            for (int i = 0; i < doctors.size(); i++) {
                if (i != doctors.size() - 1)
                    usernames.append(doctors.get(i).getUsername()).append("、");
                else
                    usernames.append(doctors.get(i).getUsername());
            }
            doctorView.setText("指定医生：" + usernames.toString());
        }

        // The image area stays hidden unless at least one non-empty URL remains.
        picLayout.setVisibility(View.GONE);
        List<String> urls = new ArrayList<String>();
        if (!AppUtils.StringUtil.isEmpty(answer.getImageUrls())) {
            String[] imgs = answer.getImageUrls().split(",");
            if (imgs != null && imgs.length > 0) {
                // 最多显示9张图片
                for (int i = 0, j = 0; i < imgs.length && j < 9; i++, j++) {
                    if (!AppUtils.StringUtil.isEmpty(imgs[i]))
                        urls.add(AppUtils.getImageUrl(imgs[i]));
                }
            }
        }
        if (urls.size() > 0) {
            picLayout.setVisibility(View.VISIBLE);
            // getDimension returns pixels as a float; the cast truncates the fraction.
            int width = (int) context.getResources().getDimension(
                    R.dimen.circle_ask_more_img_size);
            imageGrid.showImages(picLayout, urls, width);
        }

        replyListView.setOnItemLongClickListener(new DeleteReplyLongClickListener(this));
        replyListView.setOnItemClickListener(new ReplyItemClickListener(this));

        loadReplies();
    }

    public void onEventMainThread(AskReplyNew arn) {
        // Each reply-list result replaces the whole adapter content.
        replyAdapter.clear();
        replyAdapter.addAll(arn.data.list);
        replyAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(AskAnswerReplyModel aarm) {
        // Only refresh events act: a non-negative position removes that reply row, and a negative
        // one reloads all replies. Non-refresh events are ignored.
        if (aarm.isRefresh) {
            if (aarm.position >= 0) {
                replyAdapter.removeItem(aarm.position);
                replyAdapter.notifyDataSetChanged();
            } else
                loadReplies();
        }
    }

    @Override
    public void onDestroy() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);

        if (doctorRequest != null)
            doctorRequest.cancel();

        // Once the shared answer is cleared, a new instance needs selectedAnswer set again before
        // its onCreate.
        if (CircleAskAnswerFragment.selectedAnswer != null) {
            CircleAskAnswerFragment.selectedAnswer = null;
        }
        super.onDestroy();
    }

    public void loadReplies() {
        // getYear must hold an integer string; anything else throws NumberFormatException before
        // the request is sent.
        answerRequest = new AnswerReplyListRequest(context, Integer.parseInt(answer.getYear()), answer.getId());
        answerRequest.send();
    }

    final void submitReply(long doctorId, int replyType) {
        // Each call replaces replyRequest, so only the latest reply request is referenced.
        replyRequest = new ReplyRequest(context, doctorId, replyType);
        replyRequest.send();
    }

    public AskReplyAdapter2 getReplyAdapter() {
        return replyAdapter;
    }

    /**
     * Callback for a chosen reply; implementations receive the reply bean.
     */
    public interface ReplySelectListener {
        void onReplySelected(AskReplyNew.DataEntity.AskReplyData bean);
    }
}
