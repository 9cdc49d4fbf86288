/*
 * Hosts a SupermarketFragment in the my_ask_fl container of the layout, sets the header title, and
 * finishes the activity when the header's back button is pressed.
 */
package com.velreNex.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velreNex.R;
import com.velreNex.activity.fragment.SupermarketFragment;
import com.velreNex.widget.HeaderView;

public class SupermarketActivity extends BaseActivity {

    private SupermarketFragment supermarketFragment;
    private HeaderView header;

    private FragmentManager fragmentManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic;
    }

    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        supermarketFragment = new SupermarketFragment();
    }

    @Override
    protected void initViews() {
        header = (HeaderView) findViewById(R.id.headerView);
        header.setTitle("商城");
        // The fragment is added only when the container is empty, so a fragment already restored
        // by the FragmentManager after recreation is not stacked with a second one; in that case
        // the one built in initData goes unused.
        if (fragmentManager.findFragmentById(R.id.my_ask_fl) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.my_ask_fl, supermarketFragment);
            transaction.commit();
        }
    }

    @Override
    protected void initListeners() {
        header.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void butonRightIvOnClick() {

            }

            @Override
            public void butonOnClick() {
                finish();
            }
        });
    }
}
