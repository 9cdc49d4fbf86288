/*
 * Shows a web page whose address comes from the fragment's "url" argument, with separate layouts
 * for a page error and for no network. MessageHandler switches between these states on a message
 * code: -5 shows the network-unavailable layout, 200 reloads the page, and any other code marks
 * failure and shows the error layout. getStatusCode performs a GET and returns the HTTP status, or
 * -1 when the request fails. The web view is paused and resumed with the fragment's lifecycle.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.velreNex.R;
import com.velreNex.util.WebViewUtil;
import com.velreNex.widget.LoadingView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class BuyEquipmentFragment extends Fragment {

    /**
     * MessageHandler is an inner class and reaches the views through these fields of its own
     * fragment instance.
     */
    private WebView webView;

    // 网页加载失败
    private RelativeLayout errorLayout;
    // 网络不可用
    private RelativeLayout networkUnavailableLayout;
    // 加载进度条
    @SuppressWarnings("unused")
    private LoadingView loadingView;

    /**
     * Created during field initialization, so it is bound to the Looper of the thread that
     * constructs the fragment.
     */
    Handler handler = new MessageHandler();

    /**
     * Static, so this flag and url are shared by every instance; onCreate resets loadFailed and
     * overwrites url, so the most recently created fragment's values win.
     */
    public static boolean loadFailed;
    public static String url;

    private Context context;

    private WebSettings webSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadFailed = false;
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // Bundle.
        url = getArguments().getString("url");
    }

    @Override
    public void onAttach(Activity activity) {
        this.context = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_instruction, container, false);
        errorLayout = (RelativeLayout) view.findViewById(R.id.rl_errorpage);
        webView = (WebView) view.findViewById(R.id.instruction_wv);
        networkUnavailableLayout = (RelativeLayout) view
                .findViewById(R.id.rl_network_notavailable);
        WebViewUtil.initSettings(webView);

        // Loading starts before the single-column layout algorithm is set on the same settings
        // object.
        webView.loadUrl(url);
        WebSettings ws = webView.getSettings();
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new BuyEquipmentWebViewClient(this));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Example: what -5 shows the no-network layout, 200 reloads url, and -1 or 404 both
            // fall into the failure branch.
            if (msg.what == -5) {
                networkUnavailableLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            } else if (msg.what == 200) {
                webView.loadUrl(url);
            } else {
                loadFailed = true;
                errorLayout.setVisibility(View.VISIBLE);
                networkUnavailableLayout.setVisibility(View.GONE);

            }
        }
    }

    int getStatusCode(String url) {
        // Stays -1 when the URL is malformed, the connection fails or the 10-second connect
        // timeout elapses, since these surface as IOException and are swallowed.
        int code = -1;
        HttpURLConnection conn = null;
        try {
            URL urlpath = new URL(url);
            conn = (HttpURLConnection) urlpath
                    .openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(10 * 1000);
            // getResponseCode does blocking network I/O, so this must not run on the main thread,
            // where Android throws NetworkOnMainThreadException.
            code = conn.getResponseCode();
        } catch (IOException e) {
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return code;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses this fragment's web view.
        WebViewUtil.pause(webView);
    }

    @Override
    public void onResume() {
        super.onResume();
        WebViewUtil.resume(webView);
    }
}
