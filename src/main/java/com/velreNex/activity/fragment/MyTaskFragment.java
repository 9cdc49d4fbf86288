/*
 * Shows one question of a test held by the hosting MyTaskActivity. The activity's tests list and
 * selectedIndex pick the question, which is also written back into the activity's currentTest. The
 * question text, four option labels and image are filled in, and a progress bar and text show the
 * question's position. Clicks on the image and on the commit button go to listener classes that
 * receive this fragment.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.activity.MyTaskActivity;
import com.velreNex.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * activity MyTask 的 头fragment
 */

public class MyTaskFragment extends Fragment {

    Context context;
    private TextView contentTextView;
    private ImageView contentImageView;
    private DisplayImageOptions imageOptions;
    private RadioButton optionARadioButton, optionBRadioButton, optionCRadioButton, optionDRadioButton;
    private Button commitButton;
    RadioGroup testRadioGroup;
    private ProgressBar progressBar;
    private TextView progressTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading, empty-URI and failure states all show the same default drawable, and images
        // are cached both in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.drawable.circle_default).showImageForEmptyUri(R.drawable.circle_default)
                .showImageOnFail(R.drawable.circle_default).build();
    }

    @Override
    public void onAttach(Activity act) {
        this.context = act;
        super.onAttach(act);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.frg_my_task, parent, false);
        contentTextView = (TextView) v.findViewById(R.id.content_tv);
        contentImageView = (ImageView) v.findViewById(R.id.content_iv);
        optionARadioButton = (RadioButton) v.findViewById(R.id.button_a);
        optionBRadioButton = (RadioButton) v.findViewById(R.id.button_b);
        optionCRadioButton = (RadioButton) v.findViewById(R.id.button_c);
        optionDRadioButton = (RadioButton) v.findViewById(R.id.button_d);
        commitButton = (Button) v.findViewById(R.id.commit_bt);

        progressBar = (ProgressBar) v.findViewById(R.id.my_test_pb);
        progressTextView = (TextView) v.findViewById(R.id.progress_tv);
        testRadioGroup = (RadioGroup) v.findViewById(R.id.my_task_test_pg);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MyTaskActivity) context).currentTest = ((MyTaskActivity) context).tests.get(((MyTaskActivity) context).selectedIndex);
        contentTextView.setText(((MyTaskActivity) context).currentTest.getQuestion());
        optionARadioButton.setText(((MyTaskActivity) context).currentTest.getOptionA());
        optionBRadioButton.setText(((MyTaskActivity) context).currentTest.getOptionB());
        optionCRadioButton.setText(((MyTaskActivity) context).currentTest.getOptionC());
        optionDRadioButton.setText(((MyTaskActivity) context).currentTest.getOptionD());

        ((MyTaskActivity) context).currentTest.getImage();
        // AppUtils turns the stored image value into a full URL, and ImageLoader then loads it
        // into the view asynchronously.
        String imgUrl = AppUtils.getImageUrl(((MyTaskActivity) context).currentTest.getImage());
        ImageLoader.getInstance().displayImage(imgUrl, contentImageView, imageOptions);

        progressBar.setMax(((MyTaskActivity) context).tests.size());
        // Progress is one-based: with 5 tests and selectedIndex 2, the bar shows 3 of 5 and the
        // text reads "3/5".
        progressBar.setProgress(((MyTaskActivity) context).selectedIndex + 1);
        progressTextView.setText((((MyTaskActivity) context).selectedIndex + 1) + "/" + ((MyTaskActivity) context).tests.size());
        // The image reacts to clicks only when the question has a non-empty link.
        if (!TextUtils.isEmpty(((MyTaskActivity) context).currentTest.getLink())) {
            contentImageView.setOnClickListener(new MyTaskWebClickListener(this));
        }
        commitButton.setOnClickListener(new MyTaskAnswerClickListener(this));
    }

}
