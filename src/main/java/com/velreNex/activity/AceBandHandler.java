/*
 * Runs the connect screen's state machine on the handler's thread. Scan results, the countdown
 * timeout and the bind flow post numbered messages, and each case reads and updates the activity's
 * flags and dialogs. Message 18 schedules 19 three seconds later, so a successful bind closes the
 * screen even if the user never confirms the dialog.
 */
package com.velreNex.activity;

import android.os.Handler;
import android.os.Message;

import com.velreNex.R;
import com.velreNex.util.DialogUtils;

class AceBandHandler extends Handler{
	final ConnectAceBandEquipmentActivity activity;
	
	AceBandHandler(ConnectAceBandEquipmentActivity activity){
		this.activity = activity;
	}
	
	@Override  
	public void handleMessage(Message msg) {
		switch(msg.what) {
		// On timeout with no device picked, the scan just stops. With a device picked, any
		// scanState other than 2 is reported as a failed connection and scanning is reset.
		case 1: // 停止进度条计时
			activity.progressState = 0;
			if (!activity.deviceSelected) {
				activity.stopScanning();
			} else {
				if (activity.scanState != 2) {
					DialogUtils.showMessage(activity,
							activity.getString(R.string.connect_fail));
					activity.scanState = 0;
					activity.stopScanning();
				}
			}
			break;
		case 2:
			if (!ConnectAceBandEquipmentActivity.scanStopped) {
				activity.showScanDialog();
			}
			break;
			
		case 3:
			if (activity.deviceSelected) {
				if (activity.scanDialog != null && activity.scanDialog.isShowing()) {
					activity.scanDialog.dismiss();
				}
				activity.finish();
				activity.stopScanning();
			}
			break;
		case 18: // 绑定成功
			activity.bound = true;
			// The null check means a repeated 18 does not open a second success dialog.
			if (activity.alertDialog == null) {
				activity.alertDialog = DialogUtils.showRemindDialog(activity, R.string.bindSuccess, new BindSuccessCallback(this));
			}
			activity.handler.sendEmptyMessageDelayed(19, 3000);
			break;
		case 19: // 关闭绑定成功提示并退出
			if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
				activity.alertDialog.dismiss();
			}
			activity.finish();
			break;
		default:
			break;
		}
	}
}
