/*
 * Holds the mobile-number input of registration and exposes its current text through getMobile;
 * the other lifecycle methods only call through to the superclass.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velreNex.R;

public class RegistFragment extends Fragment {
    private Context context;
    private EditText mobileEt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        this.context = activity;
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_regist, container, false);
        mobileEt = (EditText) view.findViewById(R.id.mobile_et);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Valid only after onCreateView has bound mobileEt, since the field is null before that.
     * Returns the text as typed, with no trimming or checks.
     */
    public String getMobile(){
        return mobileEt.getText().toString();
    }
}
