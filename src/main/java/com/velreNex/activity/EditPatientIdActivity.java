/*
 * Edits a patient ID and, on confirm, posts it as an EditPatientIdModel on the default EventBus,
 * then closes. The model is created once in initListeners and handed to OnSaveListener, which
 * fills it only from non-empty text. The field starts blank, because no intent extra is read.
 */
package com.velreNex.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.velreNex.R;
import com.velreNex.mode.EditPatientIdModel;
import com.velreNex.util.AppUtils.StringUtil;
import com.velreNex.widget.HeaderView;

import de.greenrobot.event.EventBus;

public class EditPatientIdActivity extends BaseActivity {
	
	private HeaderView headerView;
	private Button confirmButton;
	EditText patientIdEditText;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_editpatientid;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		patientIdEditText = (EditText) findViewById(R.id.et_patient_id);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
	}
	
	@Override
	protected void initListeners() {
		super.initListeners();
		headerView.setOnHeaderClickListener(new HeaderView.OnHeaderClickListener(){
			@Override
			public void onBackClick() {
				finish();
			}
		});
		// A single model instance is shared by every click on confirm.
		EditPatientIdModel editPatientIdModel = new EditPatientIdModel();
		confirmButton.setOnClickListener(new OnSaveListener(editPatientIdModel));
	}
	
	/**
	 * The click handler holds the model it fills and posts; it reads the field from the enclosing
	 * activity.
	 */
	class OnSaveListener implements OnClickListener {
        private EditPatientIdModel editPatientIdModel;
        
        public OnSaveListener(EditPatientIdModel editPatientIdModel) {
        	this.editPatientIdModel = editPatientIdModel;
        }
		@Override
		public void onClick(View v) {
			// Empty text leaves the patient ID unset by this method, but the model is still posted
			// below.
			if(!StringUtil.isEmpty(patientIdEditText.getText().toString())) {
				editPatientIdModel.setPatientId(patientIdEditText.getText().toString());
			}
			// The event is posted before finish, so subscribers get the ID as the screen closes.
			EventBus.getDefault().post(editPatientIdModel);
			finish();
		}
	}
}
