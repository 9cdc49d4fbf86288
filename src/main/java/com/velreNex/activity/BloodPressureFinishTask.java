/*
 * Finishes the held BloodPressureAcitvity when run; being a Runnable, it can be handed to a
 * Handler to close the screen later.
 */
package com.velreNex.activity;

class BloodPressureFinishTask
    implements Runnable
{

	final BloodPressureAcitvity activity;

	/**
	 * 销毁BloodPressureActivity
	 */
	BloodPressureFinishTask(BloodPressureAcitvity activity)
    {
		super();
		this.activity = activity;
    }

    @Override
	public void run()
    {
        activity.finish();
    }
}
