package com.velreNex.adapter;

import android.view.View;

import com.velreNex.dao.HaveVelreNex;

/**
 * Types "1" and "2" both go to startPlan, while "3" and any other value do nothing. A null type
 * throws NullPointerException in the switch.
 */
class SportVelreNexClickListener implements View.OnClickListener {

    private final HaveVelreNex.SportPlan holder;

    private final SportVelreNexAdapter adapter;

    private final String type;

    SportVelreNexClickListener(final SportVelreNexAdapter sportVelreNexAdapter,
                                  final String type, final HaveVelreNex.SportPlan holder) {
        this.adapter = sportVelreNexAdapter;
        this.type = type;
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        switch (type) {
        case "1":
            adapter.startPlan(holder);
            break;
        case "2":
            adapter.startPlan(holder);
            break;
        case "3":
            break;
        }
    }
}
