/*
 * Retry handler for the supermarket page. It starts the URL check and at once swaps the error
 * layout for the WebView. Both views are static fields of SupermarketFragment.
 */
package com.velreNex.activity.fragment;

import android.view.View;

class SupermarketBackClickListener implements View.OnClickListener {

    final SupermarketFragment fragment;

    SupermarketBackClickListener(SupermarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View v) {
        fragment.checkUrlAsync();

        SupermarketFragment.networkErrorLayout.setVisibility(View.GONE);
        SupermarketFragment.webView.setVisibility(View.VISIBLE);
    }

}
