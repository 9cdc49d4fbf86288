/*
 * Shows a web page in a WebView with JavaScript enabled, loading the address given by the LOAD_URL
 * argument.
 */
package com.velreNex.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velreNex.R;

/**
 * 资讯详情：在 WebView 中打开参数 LOAD_URL 给出的页面，页内链接也在此打开
 */
public class InfromationDetailFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_instruction, container, false);
		WebView webView = (WebView) view.findViewById(R.id.instruction_wv);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient makes links tapped in the page open in this WebView rather than in
		// another app.
		webView.setWebViewClient(new WebViewClient());
		// The fragment needs an arguments bundle holding LOAD_URL before its view is created.
		webView.loadUrl(getArguments().getString("LOAD_URL"));
		return view;
	}
}
