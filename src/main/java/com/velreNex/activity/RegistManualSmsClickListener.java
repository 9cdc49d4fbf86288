/*
 * When the send-message button is tapped, opens an SMS composer addressed to the activity's phone
 * number with a fixed body text. Taps on other views do nothing.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velreNex.R;

class RegistManualSmsClickListener implements View.OnClickListener {

	RegistManualSmsClickListener(final RegistManualActivity activity) {
		this.activity = activity;
	}

	final RegistManualActivity activity;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.send_msg_btn) {

			// An smsto: URI with ACTION_SENDTO opens a composer for that number and does not send
			// the message itself.
			Uri smsToUri = Uri.parse("smsto:" + activity.phone);
			Intent intent = new Intent(
					android.content.Intent.ACTION_SENDTO,
					smsToUri);
			intent.putExtra("sms_body", "abcdefg");
			activity.startActivity(intent);
		} 
	}
}
