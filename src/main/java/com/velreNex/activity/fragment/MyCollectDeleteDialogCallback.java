/*
 * Deletes a saved collection item once the user confirms. For items with a read count, it also
 * posts a CollectModel on the default EventBus.
 */
package com.velreNex.activity.fragment;

import com.velreNex.dao.MyCollect;
import com.velreNex.mode.CollectModel;
import com.velreNex.util.DialogUtils;

/**
 * Deletion runs from onConfirm; onCancel leads to keepCollect, which does nothing.
 */
class MyCollectDeleteDialogCallback implements DialogUtils.Callback {
    final MyCollectItemLongClickListener outer;
    final MyCollect collect;

    MyCollectDeleteDialogCallback(MyCollectItemLongClickListener outer, MyCollect collect) {
        this.outer = outer;
        this.collect = collect;
    }

    @Override
    public void onConfirm(Object parameter) {
        // The parameter must be null or a Void for these casts.
        deleteCollect((Void) parameter);
    }

    @Override
    public void onCancel(Object parameter) {
        keepCollect((Void) parameter);
    }

    public void deleteCollect(Void parameter) {
        outer.fragment.deleteCollect(collect);
        // Only items with a non-null read count post the event. The event carries type "article",
        // the item's cmsid and toDelete set to 0.
        if (collect.getReadCount() != null) {
            CollectModel collectModel = new CollectModel();
            collectModel.toDelete = 0;
            collectModel.type = "article";
            collectModel.cmsid = collect.getCmsid();
            de.greenrobot.event.EventBus.getDefault().post(collectModel);
        }
    }

    public void keepCollect(Void parameter) {

    }
}
