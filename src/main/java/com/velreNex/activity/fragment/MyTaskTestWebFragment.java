/*
 * Loads a test page in a WebView after first probing its URL on a background thread. onCreateView
 * shows a loading view and starts NetworkCheckRunnable. StatusHandler reads a status from
 * Message.what: -5 shows the network-unavailable layout, 200 loads the page, and any other value
 * shows the error layout. The views, url and failure flag are static so that the static handler
 * can reach them. onDestroyView clears the views only when they still belong to this fragment's
 * layout.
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
import com.velreNex.widget.LoadingView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyTaskTestWebFragment extends Fragment {
    Context context;
    private static WebView webView;
    static String url;
    public static boolean loadFailed;
    private static LoadingView loadingView;

    private static RelativeLayout errorPageLayout;// 网页加载失败错误界面
    private static RelativeLayout networkUnavailableLayout;// 网络不可用界面
    /**
     * The Handler binds to the thread that constructs the fragment, normally the main thread, so
     * its messages can touch the views.
     */
    Handler handler = new StatusHandler();

    static class StatusHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Once onDestroyView has cleared the views, a message that arrives late does nothing.
            if (loadingView == null) {
                return;
            }
            loadingView.setVisibility(View.GONE);
            if (msg.what == -5) {
                networkUnavailableLayout.setVisibility(View.VISIBLE);// 网络不可用
                errorPageLayout.setVisibility(View.GONE);
            } else if (msg.what != 200) {
                loadFailed = true;
                errorPageLayout.setVisibility(View.VISIBLE);// 网址加载失败
                networkUnavailableLayout.setVisibility(View.GONE);
            } else {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
        // The flag is static, so it is reset for each new fragment; the handler sets it only when
        // the error page is shown.
        loadFailed = false;
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        this.context = act;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_webtest, parent, false);
        loadingView = (LoadingView) view.findViewById(R.id.loadingView);
        errorPageLayout = (RelativeLayout) view.findViewById(R.id.rl_errorpage);
        webView = (WebView) view.findViewById(R.id.webtest_wb);
        networkUnavailableLayout = (RelativeLayout) view.findViewById(R.id.rl_network_notavailable);
        webView.getSettings();
        loadingView.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new TestWebViewClient(this));
        new Thread(new NetworkCheckRunnable(this)).start();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        // The static views are cleared only when they are still the ones in this fragment's
        // layout. A newer instance that has already replaced them keeps its own.
        if (view != null && webView == view.findViewById(R.id.webtest_wb)) {
            webView = null;
            loadingView = null;
            errorPageLayout = null;
            networkUnavailableLayout = null;
        }
        super.onDestroyView();
    }

    /**
     * Returns the HTTP status of a GET to url, or -1 when the URL is malformed or the connection
     * throws an IOException. The connect timeout is 10 seconds. The call blocks, so it must run
     * off the main thread.
     */
    final int fetchResponseCode(String url) {
        int responseCode = -1;
        HttpURLConnection urlConnection = null;
        try {
            URL instanceUrl = new URL(url);
            urlConnection = (HttpURLConnection) instanceUrl.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(10000);
            responseCode = urlConnection.getResponseCode();
        } catch (IOException e) {
        } finally {
            // The connection is released after both success and failure.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return responseCode;
    }
}
