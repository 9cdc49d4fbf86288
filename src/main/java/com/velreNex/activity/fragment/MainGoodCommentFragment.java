/*
 * Shows one fixed web page in an embedded WebView. onCreateView inflates the layout, finds a
 * loading widget and the WebView, attaches a page client built with this fragment and starts the
 * load. onAttach keeps the activity as the context.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velreNex.R;
import com.velreNex.widget.LoadingView;

public class MainGoodCommentFragment extends Fragment {

    LoadingView loadingView;
    private WebView webView;
    private Context context;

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_main_good_comment, container, false);
        loadingView = (LoadingView) view.findViewById(R.id.loadingView);
        webView = (WebView) view.findViewById(R.id.article_detail_wv);
        // The client is attached before loadUrl so that it already handles the first page load and
        // its callbacks.
        webView.setWebViewClient(new GoodCommentWebViewClient(this));
        webView.loadUrl("http://www.wandoujia.com/apps/com.feedoctor");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
