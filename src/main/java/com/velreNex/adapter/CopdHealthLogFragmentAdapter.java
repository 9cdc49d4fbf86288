/*
 * Pages a caller-supplied list of fragments and titles each page from
 * CopdHealthLogFragment.TITLES.
 */
package com.velreNex.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.velreNex.activity.fragment.CopdHealthLogDetailFragment;
import com.velreNex.activity.fragment.CopdHealthLogFragment;

import java.util.List;

public class CopdHealthLogFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    private String[] titles= CopdHealthLogFragment.TITLES;

    public CopdHealthLogFragmentAdapter(FragmentManager fm,
                                      List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Every list entry must be a CopdHealthLogDetailFragment; each gets a fresh Bundle whose
        // "type" is its position as text, so page 2 gets "2".
        CopdHealthLogDetailFragment fragment = (CopdHealthLogDetailFragment) fragments.get(position);

        Bundle bundle = new Bundle();
        bundle.putString("type", position + "");

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows the title array, not the fragment list, so the list needs at
        // least as many entries as there are titles.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For positions below the count, the modulo leaves the index unchanged.
        return titles[(position)%titles.length];
    }
}
