/*
 * Runs a live step-counting session. The start/stop button binds and starts BinderStepService and
 * a one-second Timer, and a second press stops both. The button's tag records the state: non-null
 * while counting, null while stopped. The service connection, service listener, timer task and UI
 * handler are helper objects built with this fragment. updateElapsedTime adds up seconds and shows
 * them as hours, minutes and seconds. onDestroy unregisters from EventBus and releases the service
 * and timer.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.auth.Auth;
import com.velreNex.mode.StepSyncModel;
import com.velreNex.step.BinderStepService;
import com.velreNex.util.AppUtils;

import de.greenrobot.event.EventBus;

import java.util.Timer;

public class DailySportMeasureRightFragment extends Fragment implements View.OnClickListener {

	private Context context;
	private TextView thisTimeTv;
	TextView stepTv;
	private Button startStopBtn,clearBtn;
	private Auth auth;

	private static final int STATE_COUNTING = 1;
	private static final int STATE_PAUSED = 4;

	/**
	 * Set as soon as binding is requested, before the connection arrives, so a repeated start does
	 * not bind twice.
	 */
	private boolean serviceBound;
	private static final int BIND_FLAGS = 3;
	private ServiceConnection serviceConnection = new StepServiceConnection(this);
	BinderStepService stepService;
	BinderStepService.ServiceListener stepCallback = new StepServiceListener(this);
	private Timer timer;
	private int elapsedSeconds = 0;
	Handler uiHandler = new StepMessageHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		// context is already set here because onAttach runs before onCreate.
		auth = new Auth(context);
	}

	@Override
	public void onAttach(Activity activity) {
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frg_daily_sport_measure_right, container, false);
		thisTimeTv = (TextView) v.findViewById(R.id.this_time_tv);
		stepTv = (TextView) v.findViewById(R.id.step_tv);
		startStopBtn = (Button) v.findViewById(R.id.startStop_btn);
		clearBtn = (Button) v.findViewById(R.id.clear_btn);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		startStopBtn.setOnClickListener(this);
		clearBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// When redirectIfLoggedOut returns true, neither button does anything.
		if (auth.redirectIfLoggedOut()) {
			return;
		}
		int id = v.getId();
		if (id == R.id.startStop_btn) {
			if(startStopBtn.getTag()!=null){
				startStopBtn.setBackgroundResource(R.drawable.selector_daily_green_btn);
				startStopBtn.setText("启动");
				startStopBtn.setTag(null);
				unbindStepService();
				stopTimer();
			}else{
				startStopBtn.setTag(true);
				startStopBtn.setBackgroundResource(R.drawable.selector_daily_red_btn);
				startStopBtn.setText("停止");
				bindStepService();
				startTimer();
			}
		} else if (id == R.id.clear_btn) {
			// The display is zeroed at once even with no service connected; the service's own
			// count is reset only once stepService has been set.
			stepTv.setText("0");
			if(stepService!=null){
				stepService.resetSteps();
			}
		}
	}

	public void onEventMainThread(StepSyncModel model) {

	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		unbindStepService();
		stopTimer();
		super.onDestroy();
	}

	private void bindStepService(){
		if(!serviceBound){
			serviceBound = true;
			context.bindService(new Intent(context, BinderStepService.class),
					serviceConnection, BIND_FLAGS);
			context.startService(new Intent(context, BinderStepService.class));
		}
	}

	/**
	 * Stops and unbinds only after a service object has been received. The flag is cleared in
	 * every case, so the next start binds again.
	 */
	private void unbindStepService(){
		if(serviceBound){
			if(stepService!=null){
				context.stopService(new Intent(context,BinderStepService.class));
				context.unbindService(serviceConnection);
			}
		}
		serviceBound = false;
	}


	/**
	 * Adds to the running total and splits it through milliseconds. Example: a total of 3725
	 * seconds is 3725000 ms, which gives hour 1, minute 2 and second 5, each passed through
	 * padTwoDigits and joined with colons. Hours wrap at 24, so 90000 seconds shows hour 1.
	 */
	final void updateElapsedTime(int seconds) {
		elapsedSeconds += seconds;
		long h2mill = elapsedSeconds * 1000;
		long hour = h2mill % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
		long minute = h2mill % (1000 * 60 * 60) / (1000 * 60);
		long second = h2mill % (1000 * 60) / 1000;
		StringBuffer sb = new StringBuffer();
		sb.append(AppUtils.padTwoDigits(hour) + ":").append(AppUtils.padTwoDigits(minute) + ":");
		sb.append(AppUtils.padTwoDigits(second));
		thisTimeTv.setText(sb.toString());
	}
	private void startTimer() {
		timer = new Timer();
		// The first tick is scheduled with no delay, then one every 1000 ms on the Timer's own
		// background thread.
		timer.schedule(new StepTimerTask(this), 0, 1000);
	}

	private void stopTimer() {
		// Zeroing here makes every new start count from 0. A cancelled Timer cannot be reused,
		// which is why startTimer always creates a new one.
		elapsedSeconds = 0;
		if (timer != null) {
			timer.cancel();
		}
	}

}
