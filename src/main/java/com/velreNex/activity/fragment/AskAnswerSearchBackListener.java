package com.velreNex.activity.fragment;

import android.view.View;

import com.velreNex.activity.CircleAskAnswerSearchActivity;
import com.velreNex.util.AppUtils;

class AskAnswerSearchBackListener implements View.OnClickListener {

    final CircleAskAnswerSearchFragment fragment;

    AskAnswerSearchBackListener(CircleAskAnswerSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Finishes the host activity, then calls AppUtils.hideSoftInput. The cast requires the
        // fragment's context to be a CircleAskAnswerSearchActivity.
        fragment.getActivity().finish();
        AppUtils.hideSoftInput((CircleAskAnswerSearchActivity) fragment.context);
    }
}
