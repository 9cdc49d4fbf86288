/*
 * Shows a medication article in a WebView, loading the content URL of the RightMedicine passed in
 * the arguments, and swaps in an error or no-network page based on status codes sent to its
 * handler. The medicine, the WebView, the overlay pages and the loadFailed flag are static, so the
 * static MedicationDetailHandler reaches them without holding a fragment, and every instance
 * shares them. onDestroyView clears those static views, and the handler drops messages once they
 * are gone.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.velreNex.R;
import com.velreNex.dao.service.RightMedicine;
import com.velreNex.util.WebViewUtil;
import com.velreNex.widget.LoadingView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class RightMedicationDetailFragment extends Fragment{
    private Context context;
    private static RightMedicine medicine;
    private boolean urlChecked = false;

    private static WebView articleWebView;
    public static boolean loadFailed;
    private static LoadingView loadingView;
    private static RelativeLayout errorPage;
    private static RelativeLayout networkUnavailablePage;

    Handler handler = new MedicationDetailHandler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadFailed is static, so it is reset for each new instance before any message can set
        // it.
        loadFailed = false;
        medicine = (RightMedicine) getArguments().getSerializable("RightMedication");
    }

    @Override
    public void onAttach(Activity activity) {
        this.context = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_main_article_detail, container, false);
        errorPage = (RelativeLayout) view.findViewById(R.id.rl_errorpage);
        articleWebView = (WebView) view.findViewById(R.id.article_detail_wv);
        networkUnavailablePage = (RelativeLayout) view.findViewById(R.id.rl_network_notavailable);
        WebViewUtil.initSettings(articleWebView);
        articleWebView.loadUrl(medicine.getMedecinecontentUrl());
        articleWebView.setWebViewClient(new MedicationWebViewClient(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        // Views are cleared only when the static WebView is this fragment's own; if a newer
        // instance has already stored its views, they are left alone.
        if (view != null && articleWebView == view.findViewById(R.id.article_detail_wv)) {
            articleWebView = null;
            loadingView = null;
            errorPage = null;
            networkUnavailablePage = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    int getUrlStatusCode(String urlStr) {
        // Returns the HTTP status, or -1 when the URL is malformed or the connection fails, since
        // MalformedURLException is an IOException. It blocks for up to 10 seconds while
        // connecting, so Android does not allow it on the main thread.
        int statusCode = -1;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlStr);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            statusCode = connection.getResponseCode();
        } catch (IOException e) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return statusCode;
    }

    @Override
    public void onPause() {
        super.onPause();
        WebViewUtil.pause(articleWebView);
    }

    @Override
    public void onResume() {
        super.onResume();
        WebViewUtil.resume(articleWebView);
    }

    static class MedicationDetailHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after onDestroyView has nulled the pages are dropped.
            if (errorPage == null || networkUnavailablePage == null) {
                return;
            }
            // A what of -5 shows the no-network page, while 200 leaves both pages as they are. Any
            // other code, including -1 from getUrlStatusCode, sets loadFailed and shows the error
            // page.
            if (msg.what == -5) {
                networkUnavailablePage.setVisibility(View.VISIBLE);
                errorPage.setVisibility(View.GONE);
            } else if (msg.what != 200) {
                loadFailed = true;
                errorPage.setVisibility(View.VISIBLE);
                networkUnavailablePage.setVisibility(View.GONE);
            }
        }
    }

}
