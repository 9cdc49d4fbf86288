/*
 * Shows one published item. onCreate reads the item from the fragment arguments, and onCreateView
 * inflates the detail layout and keeps references to its picture, user-name, content, date and
 * comment views.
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
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.MyPublished;
import com.velreNex.widget.CommentView;

public class MyPublishedDetailFragment extends Fragment {

    private Context context;
    private TextView userNameTextView;
    private TextView contentTextView;
    private TextView datetimeTextView;
    private ImageView picImageView;
    private CommentView commentView;
    private MyPublished publishedItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null if the fragment was created without a Bundle. Callers must
        // therefore pass arguments holding a Serializable MyPublished under "publish"; any other
        // type there makes the cast throw.
        publishedItem = (MyPublished) getArguments().getSerializable("publish");
    }

    @Override
    public void onAttach(Activity act) {
        // onAttach runs before onCreate, so context is already set by the time the fragment is
        // created.
        this.context = act;
        super.onAttach(act);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the parent
        // itself.
        View v = inflater.inflate(R.layout.frg_my_publish_detail, parent, false);
        picImageView = (ImageView) v.findViewById(R.id.pic_iv);
        userNameTextView = (TextView) v.findViewById(R.id.userName_tv);
        contentTextView = (TextView) v.findViewById(R.id.content_tv);
        datetimeTextView = (TextView) v.findViewById(R.id.datetime_tv);
        commentView = (CommentView) v.findViewById(R.id.comment_view);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

}
