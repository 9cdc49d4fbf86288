/*
 * Handles the submit click on AcuteSharpenActivity. It reads the chosen level's index, text and
 * description, builds a CheckTypeRequest with check type 4 and executes it, then calls
 * submitResult on the activity.
 */
package com.velreNex.activity;

import android.view.View;

import com.velreNex.request.CheckTypeRequest;

import java.util.HashMap;

class AcuteSharpenSubmitListener implements View.OnClickListener {
    final AcuteSharpenActivity activity;

    AcuteSharpenSubmitListener(AcuteSharpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int levelIndex = activity.getLevelIndex();
        String levelText = activity.getLevelText();
        String levelDesc = activity.getLevelDesc();

        HashMap<String, Object> params = new HashMap<String, Object>();
        // The level index is sent under the "score" key; title and description go under
        // "resulttitle" and "resultdesc".
        params.put("score", levelIndex);
        params.put("resulttitle", levelText);
        params.put("resultdesc", levelDesc);
        params.put("checktype", 4);
        // The request is kept in the activity's scoreRequest field before it is executed, so the
        // activity holds a reference to it.
        activity.scoreRequest = new CheckTypeRequest(activity, params);
        activity.scoreRequest.execute();
        activity.submitResult();
    }
}
