/*
 * Gives fragments a shared base: it keeps the attaching Activity as context, installs a click
 * listener on the root view, and offers a keyboard-hiding helper and screen-coordinate hit testing
 * over the view tree. On detach it clears the support library's child fragment manager field by
 * reflection.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach to the host Activity; this class does not clear it on detach.
     */
    public Context context;

    @Override
    public void onAttach(Activity activity) {
        context = activity;
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the inflated layout root to be a ViewGroup; any other root type throws
        // ClassCastException here.
        ViewGroup layout = (ViewGroup) view;// this is root view of xml

        layout.setOnClickListener(new BaseFragmentClickListener(this));
    }

    /**
     * run recursively to find the touched view
     */
    private View findTouchedView(View view, float x, float y) {
        View result = null;
        // Search is depth-first in child order and stops at the first hit. A ViewGroup itself is
        // never tested, only its leaf descendants, so an empty group yields null.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                result = findTouchedView(viewGroup.getChildAt(i), x, y);
                if (result != null) {
                    return result;
                }
            }

        } else {
            result = findTouchedTouchable(view, x, y);
        }
        return result;

    }

    /**
     * find the first touched View among all touchables
     */
    private View findTouchedTouchable(View root, float x, float y) {
        for (View touchable : root.getTouchables()) {
            if (isTouchInside(touchable, x, y)) {
                return touchable;
            }
        }
        return null;
    }

    /**
     * check if the touched point is inside the view
     */
    private boolean isTouchInside(View view, float x, float y) {
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int left = viewLocation[0];
        int top = viewLocation[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        // Bounds are screen location plus measured size, inclusive on every edge, so x and y must
        // be screen coordinates. Example: a clickable 100×50 view at (20,40) matches x in 20..120
        // and y in 40..90.
        return view.isClickable() && y >= top && y <= bottom && x >= left
                && x <= right;
    }

    public void hideKeyboard(Context context) {
        // peekDecorView returns null before the window's decor exists, and then nothing is done;
        // the context must be an Activity or the cast fails.
        View focusView = ((Activity) context).getWindow().peekDecorView();
        if (null != focusView) {
            InputMethodManager imm = (InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.
                    getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            // Runs after super.onDetach and sets the support Fragment's private child manager
            // field to null. If the linked library lacks that field name, the RuntimeException
            // propagates out of onDetach.
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}
