/*
 * Builds and shows the app's pop-ups: centred message toasts, alert dialogs with one or two
 * buttons, a 140-character edit dialog, date and time pickers, a list dialog, and Toasts that
 * reuse the alert layout. Each dialog method creates an AlertDialog, shows it, then swaps in a
 * custom layout and wires its buttons to one click listener built from the caller's Callback and
 * the dialog. Callback's onConfirm and onCancel carry a value of the dialog's type. Methods that
 * return the AlertDialog let the caller dismiss it later.
 */
package com.velreNex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.applibs.widget.message.MessageToast;
import com.velreNex.FeeDoctorApplication;
import com.velreNex.R;
import com.velreNex.adapter.DialogListItemAdapter;
import com.velreNex.view.MaxLengthTextWatcher;

import java.util.Calendar;
import java.util.List;

/**
 * 显示弹出框的工具类
 */
public class DialogUtils {

	/**
	 * Context must be an Activity, since it is cast for MessageToast; any other context throws
	 * ClassCastException. The toast is centred at wrap-content size.
	 */
	public static void showMessageWithDuration(Context context, String msg, int duration){
		MessageToast mDeviceToast = MessageToast.makeText((Activity)context, msg, new MessageToast.Style(duration, R.drawable.app_msg_alert_bg));
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		mDeviceToast.setLayoutParams(lp);
		mDeviceToast.show();
	}
	
	/**
	 * Same steps as showMessageWithDuration with a fixed duration of 1300.
	 */
	public static void showMessage(Context context, String msg){
		MessageToast mDeviceToast = MessageToast.makeText((Activity)context, msg, new MessageToast.Style(1300, R.drawable.app_msg_alert_bg));
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		mDeviceToast.setLayoutParams(lp);
		mDeviceToast.show();
	}
	
	/**
	 * Takes a string resource id instead of text, with the fixed 1300 duration.
	 */
	public static void showMessageRes(Context context, int msg){
		MessageToast mDeviceToast = MessageToast.makeText((Activity)context, msg, new MessageToast.Style(1300, R.drawable.app_msg_alert_bg));
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		mDeviceToast.setLayoutParams(lp);
		mDeviceToast.show();
	}
	
	/**
	 * Resource-id text with a caller-chosen duration.
	 */
	public static void showMessageResWithDuration(Context context, int msg, int duration){
		MessageToast mDeviceToast = MessageToast.makeText((Activity)context, msg, new MessageToast.Style(duration, R.drawable.app_msg_alert_bg));
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		mDeviceToast.setLayoutParams(lp);
		mDeviceToast.show();
	}
	/**
	 * hideCancel true leaves a single OK button and hides the v_bottomLine divider; otherwise both
	 * buttons use the same clickListener.
	 */
	public static void showAlertDialog(Context context, String title, String content, boolean hideCancel, final Callback<Void> callback) {
		final AlertDialog mDialog = new AlertDialog.Builder(context).create();
		// show() comes before setContentView because AlertDialog installs its own layout when
		// first shown; content set earlier would be replaced.
		mDialog.show();
		Window mWindow = mDialog.getWindow();
		mWindow.setContentView(R.layout.widget_alert_dialog_view);
		AlertClickListener clickListener = new AlertClickListener(callback, mDialog);
		Button okButton = (Button) mWindow.findViewById(R.id.ok_btn);
		okButton.setOnClickListener(clickListener);
		View line = mWindow.findViewById(R.id.v_bottomLine);
		
		Button cancelButton = (Button) mWindow.findViewById(R.id.cancel_btn);
		if(hideCancel) {
			cancelButton.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		} else {
			cancelButton.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
			// The cancel listener is attached only in the visible branch.
			cancelButton.setOnClickListener(clickListener);
		}
		TextView tvTitle = (TextView) mWindow.findViewById(R.id.dialog_title_tv);
		TextView tvContent = (TextView) mWindow.findViewById(R.id.dialog_content_tv);
		tvTitle.setText(title);
		tvContent.setText(content);
	}
	
	public static void doNothing() {
	}
	
	/**
	 * Opens a text entry capped at 140 characters; OK and Cancel share one EditDialogListener
	 * holding the callback, the field and the dialog.
	 */
	public static void showEditDialog(final Context context, String title, String placeholder, final Callback<String> callback) {
		final AlertDialog mDialog = new AlertDialog.Builder(context).create();
		mDialog.show();
		Window mWindow = mDialog.getWindow();
		mWindow.setContentView(R.layout.widget_edit_dialog_view);
		// These flags keep the window from taking focus or raising the soft keyboard for the
		// EditText in the custom content; clearing them and requesting SOFT_INPUT_STATE_VISIBLE
		// shows the keyboard on open.
		mWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		
		// DismissListener is given the context; the no-filter variant registers none.
		mDialog.setOnDismissListener(new DismissListener(context));
		
		EditText etContent = (EditText) mWindow.findViewById(R.id.dialog_content_tv);
		final TextView tvCount = (TextView) mWindow.findViewById(R.id.left_count_tv);
		final int max = 140;
		// LengthFilter enforces the 140 cap on input itself, while MaxLengthTextWatcher gets the
		// same max, the field and tvCount.
		etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
		etContent.addTextChangedListener(new MaxLengthTextWatcher(max, etContent, tvCount));
		etContent.setFocusable(true);
		
		EditDialogListener clickListener = new EditDialogListener(callback, etContent, mDialog);
		Button okButton = (Button) mWindow.findViewById(R.id.ok_btn);
		okButton.setOnClickListener(clickListener);
		Button cancelButton = (Button) mWindow.findViewById(R.id.cancel_btn);
		cancelButton.setOnClickListener(clickListener);
		TextView tvTitle = (TextView) mWindow.findViewById(R.id.dialog_title_tv);
		tvTitle.setText(title);
	}
	
	/**
	 * Same flow as showAlertDialog with the yellow-button layout; hiding cancel here also hides
	 * the btn_span_v divider as well as v_bottomLine.
	 */
	public static void showYellowAlertDialog(Context context, String title, String content, boolean hideCancel, final Callback<Void> callback) {
		final AlertDialog mDialog = new AlertDialog.Builder(context).create();
		mDialog.show();
		Window mWindow = mDialog.getWindow();
		mWindow.setContentView(R.layout.widget_alert_dialog_view_yellowbutton);
		AlertClickListener clickListener = new AlertClickListener(callback, mDialog);
		Button okButton = (Button) mWindow.findViewById(R.id.ok_btn);
		okButton.setOnClickListener(clickListener);
		
		View line = mWindow.findViewById(R.id.btn_span_v);
		Button cancelButton = (Button) mWindow.findViewById(R.id.cancel_btn);
		if(hideCancel) {
			cancelButton.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
			mWindow.findViewById(R.id.v_bottomLine).setVisibility(View.GONE);
		} else {
			cancelButton.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
			cancelButton.setOnClickListener(clickListener);
		}
		TextView tvTitle = (TextView) mWindow.findViewById(R.id.dialog_title_tv);
		TextView tvContent = (TextView) mWindow.findViewById(R.id.dialog_content_tv);
		tvTitle.setText(title);
		tvContent.setText(content);
	}
	
	
	/**无最大长度限制的编辑对话框**/
	public static void showEditDialogNoFilter(final Context context, String title, String placeholder, final Callback<String> callback) {
		// Same as showEditDialog but without the length filter, the counter watcher or the dismiss
		// listener.
		final AlertDialog mDialog = new AlertDialog.Builder(context).create();
		mDialog.show();
		Window mWindow = mDialog.getWindow();
		mWindow.setContentView(R.layout.widget_edit_dialog_view);
		mWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		
		EditText etContent = (EditText) mWindow.findViewById(R.id.dialog_content_tv);
		
		etContent.setFocusable(true);
		
		EditDialogListener clickListener = new EditDialogListener(callback, etContent, mDialog);
		Button okButton = (Button) mWindow.findViewById(R.id.ok_btn);
		okButton.setOnClickListener(clickListener);
		Button cancelButton = (Button) mWindow.findViewById(R.id.cancel_btn);
		cancelButton.setOnClickListener(clickListener);
		TextView tvTitle = (TextView) mWindow.findViewById(R.id.dialog_title_tv);
		tvTitle.setText(title);
	}
	
	/**
	 * 只有确定按钮的通用Dialog,统一Dialog,传参数控制差异
	 * @param context
	 * @param title
	 * @param content
	 * @param callback
	 */
	public static void showConfirmDialog(Context context, String title, String content, final Callback<Void> callback) {
		// Single OK button: showAlertDialog with hideCancel true.
		showAlertDialog(context, title, content, true, callback);
	}
	
	/**
	 * Remind专用,统一dialog,传参数控制差异
	 * @param context
	 * @param leftCount
	 * @param callback
	 */
	public static AlertDialog showRemindDialog(Context context, int leftCount, final Callback<Void> callback) {
		// Title is fixed to R.string.title_remind and cancel is hidden; the shown dialog is
		// returned so the caller can dismiss it.
		final AlertDialog mDialog = new AlertDialog.Builder(context).create();
		mDialog.show();
		Window mWindow = mDialog.getWindow();
		mWindow.setContentView(R.layout.widget_alert_dialog_view);
		AlertClickListener clickListener = new AlertClickListener(callback, mDialog);
		Button okButton = (Button) mWindow.findViewById(R.id.ok_btn);
		okButton.setOnClickListener(clickListener);
		Button cancelButton = (Button) mWindow.findViewById(R.id.cancel_btn);
		cancelButton.setVisibility(View.GONE);
		mWindow.findViewById(R.id.v_bottomLine).setVisibility(View.GONE);
		TextView tvTitle = (TextView) mWindow.findViewById(R.id.dialog_title_tv);
		TextView tvContent = (TextView) mWindow.findViewById(R.id.dialog_content_tv);
		tvTitle.setText(R.string.title_remind);
		tvContent.setText(leftCount);
		return mDialog;
	}

	/**
	 * One-button dialog titled R.string.title_remind showing content; unlike showRemindDialog it
	 * hides the btn_span_v divider rather than v_bottomLine.
	 */
	public static AlertDialog showSingleButtonDialog(Context context, String content, final Callback<Void> callback) {
		
		final AlertDialog mDialog = new AlertDialog.Builder(context).create();
		mDialog.show();
		Window mWindow = mDialog.getWindow();
		mWindow.setContentView(R.layout.widget_alert_dialog_view);
		AlertClickListener clickListener = new AlertClickListener(callback, mDialog);
		Button okButton = (Button) mWindow.findViewById(R.id.ok_btn);
		okButton.setOnClickListener(clickListener);
		View line = mWindow.findViewById(R.id.btn_span_v);
		Button cancelButton = (Button) mWindow.findViewById(R.id.cancel_btn);
		cancelButton.setVisibility(View.GONE);
		line.setVisibility(View.GONE);
		TextView tvTitle = (TextView) mWindow.findViewById(R.id.dialog_title_tv);
		TextView tvContent = (TextView) mWindow.findViewById(R.id.dialog_content_tv);
		tvTitle.setText(R.string.title_remind);
		tvContent.setText(content);
		return mDialog;
	}
	/**
	 * 通用的确定/取消的Dialog,统一Dialog,传参数控制差异
	 * @param context
	 * @param title
	 * @param content
	 * @param callback
	 */
	public static void showCancelableDialog(Context context, String title, String content, final Callback<Void> callback) {
		// Two-button variant: showAlertDialog with hideCancel false.
		showAlertDialog(context, title, content, false, callback);
	}
 
	/**
	 * 完全自定义实现，推荐使用
	 * @param context
	 * @param title
	 * @param content
	 * @param hideCancel 是否隐藏取消按钮，只有一个按钮
	 * @param callback
	 * @param cancelTips 取消按钮的自定义提示文字
	 * @param okTips 确定按钮的自定义提示文字
	 */
	public static void showCustomDialog(Context context, String title, String content, boolean hideCancel, final Callback<Void> callback, int cancelTips, int okTips) {
		// Uses widget_alert_dialog_view_new and lets the caller relabel buttons; a tip of 0 keeps
		// the layout's own text, since 0 is never a valid resource id.
		final AlertDialog mDialog = new AlertDialog.Builder(context).create();
		mDialog.show();
		Window mWindow = mDialog.getWindow();
		mWindow.setContentView(R.layout.widget_alert_dialog_view_new);
		// Changes go straight into the window's attribute object: transparent format, wrap-content
		// size, centred.
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		lp.format = PixelFormat.TRANSPARENT;//透明
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		AlertClickListener clickListener = new AlertClickListener(callback, mDialog);
		Button okButton = (Button) mWindow.findViewById(R.id.ok_btn);
		okButton.setOnClickListener(clickListener);
		Button cancelButton = (Button) mWindow.findViewById(R.id.cancel_btn);

		if (cancelTips != 0){
			cancelButton.setText(cancelTips);
		}
		if (okTips != 0){
			okButton.setText(okTips);
		}
		
		if(hideCancel) {
			cancelButton.setVisibility(View.GONE);
			mWindow.findViewById(R.id.v_bottomLine).setVisibility(View.GONE);
		} else {
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setOnClickListener(clickListener);
		}
		TextView tvTitle = (TextView) mWindow.findViewById(R.id.dialog_title_tv);
		TextView tvContent = (TextView) mWindow.findViewById(R.id.dialog_content_tv);
		tvTitle.setText(title);
		tvContent.setText(content);
	}

	/**
	 * A null Calendar falls back to the current date. Calendar.MONTH is zero-based, as
	 * DatePickerDialog expects, so the month passes through unchanged.
	 */
	public static void showDatePicker(Context context, Calendar c, final Callback<Calendar> callback) {
		if(c == null) {
			c = Calendar.getInstance();
		}
		int year = c.get(Calendar.YEAR);
		int mounth = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		
		DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerListener(callback), year, mounth, day);
		datePickerDialog.show();
		
	}
	
	public static void showDatePickerMaxToday(Context context, Calendar c, final Callback<Calendar> callback) {
		if(c == null) {
			c = Calendar.getInstance();
		}
		int year = c.get(Calendar.YEAR);
		int mounth = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		
		DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerListener(callback), year, mounth, day);
		// Caps selectable dates at the current moment, so future days cannot be picked.
		datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
		datePickerDialog.show();
	}
	
	public static void showTimePicker(Context context, Calendar c, final Callback<Calendar> callback) {
		if(c == null) {
			c = Calendar.getInstance();
		}
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		// The last argument true selects a 24-hour clock, starting at the given or current hour
		// and minute.
		TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerListener(callback), hour, minute, true);
		timePickerDialog.show();
	}
	
	/**
	 * Builds the same 24-hour picker as showTimePicker.
	 */
	public static void showTimePickerAlt(Context context, Calendar c, final Callback<Calendar> callback) {
		if(c == null) {
			c = Calendar.getInstance();
		}
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		TimePickerDialog timePickerDialog = 
				new TimePickerDialog(context, new TimePickerListener(callback), hour, minute, true);
		timePickerDialog.show();
	}
	
	/**
	 * Builder.show() creates and shows in one step, so the inflated view replaces the default
	 * content afterwards, as in the other dialogs. Items are set on the adapter before it is
	 * attached, and ListItemClickListener gets the dialog, callback and adapter.
	 */
	public static AlertDialog showListDialog(Context context,String title,List<DialogListItem> items,Callback<DialogListItem> callback) {
		final View view = View.inflate(context, R.layout.view_dialog_list, null);
		final AlertDialog ad = new AlertDialog.Builder(context).show();
		ad.getWindow().setContentView(view);
		final DialogListItemAdapter adapter = new DialogListItemAdapter(context);
		adapter.setItems(items);
		((TextView)view.findViewById(R.id.textview_alert_title)).setText(title);
		ListView listView = ((ListView)view.findViewById(R.id.textview_alert_text));
		listView.setAdapter(adapter);
		//item 点击
		listView.setOnItemClickListener(new ListItemClickListener(ad,callback,adapter));
		return ad;
	}
	
	/**
	 * Result contract for every dialog here; T is Void for plain alerts, String for edit dialogs,
	 * Calendar for pickers and DialogListItem for lists.
	 */
	public static interface Callback<T> {
		public void onConfirm(T result);
		public void onCancel(T result);
	}
	
	/**
	 * No-op implementation so subclasses override only the methods they need.
	 */
	public static class EmptyCallback<T> implements Callback<T> {

		@Override
		public void onConfirm(T result) {
			
		}

		@Override
		public void onCancel(T result) {
			
		}

	}
	
	/**
	 * 以年、月（从0起）、日回调所选日期
	 */
	public static abstract class DialogOnDateSetListener extends EmptyCallback<Calendar> {
		/**
		 * Receives the picked date as year, zero-based month and day; datePicker is always null
		 * when called from onConfirm below.
		 */
		public abstract void onselectedListener(DatePicker datePicker, int year, int month, int dayOfMonth);

		@Override
		public void onConfirm(Calendar c) {
			// Unpacks the Calendar; onCancel stays the inherited no-op.
			onselectedListener(null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		}
	}

	/**
	 * Uses the application context, so no Activity is needed. The alert layout is inflated into a
	 * Toast shown centred for Toast.LENGTH_LONG, with the cancel button and btn_span_v hidden.
	 */
	public static void showToast(String title,String content) {
		Context context = FeeDoctorApplication.getContext();
		View dialogView = View.inflate(context, R.layout.widget_alert_dialog_view, null);
		final Toast toast = new Toast(context);
		
		ToastClickListener clickListener = new ToastClickListener(toast);
		Button okButton = (Button) dialogView.findViewById(R.id.ok_btn);
		okButton.setOnClickListener(clickListener);
		View line = dialogView.findViewById(R.id.btn_span_v);
		Button cancelButton = (Button) dialogView.findViewById(R.id.cancel_btn);
		cancelButton.setVisibility(View.GONE);
		line.setVisibility(View.GONE);
		cancelButton.setOnClickListener(clickListener);
		TextView tvTitle = (TextView) dialogView.findViewById(R.id.dialog_title_tv);
		TextView tvContent = (TextView) dialogView.findViewById(R.id.dialog_content_tv);
		tvTitle.setText(title);
		tvContent.setText(content);
		dialogView.setOnTouchListener(new TouchToastListener());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(dialogView);         
		toast.show(); 
	}
	
	/**
	 * Same Toast without buttons: the R.id.ll container is hidden and the duration comes from the
	 * caller.
	 */
	public static void showToastWithDuration(String title,String content,int duration) {
		Context context = FeeDoctorApplication.getContext();
		View dialogView = View.inflate(context, R.layout.widget_alert_dialog_view, null);
		final Toast toast = new Toast(context);
		
		TextView tvTitle = (TextView) dialogView.findViewById(R.id.dialog_title_tv);
		TextView tvContent = (TextView) dialogView.findViewById(R.id.dialog_content_tv);
		
		View linearlayout = dialogView.findViewById(R.id.ll);
		linearlayout.setVisibility(View.GONE);
		
		tvTitle.setText(title);
		tvContent.setText(content);
		dialogView.setOnTouchListener(new TouchToastListener());
		
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(duration);
		toast.setView(dialogView);         
		toast.show(); 
	}
	
	/**
	 * Builds the same dialog as showCustomDialog, step for step.
	 */
	public static void showCustomDialogAlt(Context context, String title, String content, boolean hideCancel, final Callback<Void> callback, int cancelTips, int okTips) {
		final AlertDialog mDialog = new AlertDialog.Builder(context).create();
		mDialog.show();
		Window mWindow = mDialog.getWindow();
		mWindow.setContentView(R.layout.widget_alert_dialog_view_new);
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		lp.format = PixelFormat.TRANSPARENT;//透明
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		AlertClickListener clickListener = new AlertClickListener(callback, mDialog);
		Button okButton = (Button) mWindow.findViewById(R.id.ok_btn);
		okButton.setOnClickListener(clickListener);
		Button cancelButton = (Button) mWindow.findViewById(R.id.cancel_btn);

		if (cancelTips != 0){
			cancelButton.setText(cancelTips);
		}
		if (okTips != 0){
			okButton.setText(okTips);
		}
		
		if(hideCancel) {
			cancelButton.setVisibility(View.GONE);
			mWindow.findViewById(R.id.v_bottomLine).setVisibility(View.GONE);
		} else {
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setOnClickListener(clickListener);
		}
		TextView tvTitle = (TextView) mWindow.findViewById(R.id.dialog_title_tv);
		TextView tvContent = (TextView) mWindow.findViewById(R.id.dialog_content_tv);
		tvTitle.setText(title);
		tvContent.setText(content);
	}

	/**
	 * listView 数据结构
	 *
	 */
	public static class DialogListItem {
		/**
		 * Row model for showListDialog; tag carries any caller object, reachable through the field
		 * or setTag/getTag.
		 */
		public Object tag; 
		public int id;
		public String text;
		public int textColor;
		public int textSize;
		public int textStyle;
		public int gravity;

		public int marginTop;
		public int marginBottom;

		public DialogListItem(int id, String text) {
			// The default colour is the resource id R.color.common_black_text_color, not a
			// resolved colour value.
			this(id, text, R.color.common_black_text_color);
		}

		public DialogListItem(int id, String text, int textColor) {
			// Size, style, gravity and marginTop default to 0.
			this(id, text, textColor, 0, 0, 0, 0);
		}
		/**
		 * Leaves marginBottom at its default 0.
		 */
		public DialogListItem(int id, String text, int textColor, int textSize, int textStyle, int gravity, int marginTop){
			this.id = id;
			this.text = text;
			this.textColor = textColor;
			this.textSize = textSize;
			this.textStyle = textStyle;
			this.gravity = gravity;

			this.marginTop = marginTop;
		}
		/**
		 * Full form, including marginBottom.
		 */
		public DialogListItem(int id, String text, int textColor, int textSize, int textStyle, int gravity, int marginTop, int marginBottom){
			this.id = id;
			this.text = text;
			this.textColor = textColor;
			this.textSize = textSize;
			this.textStyle = textStyle;
			this.gravity = gravity;

			this.marginTop = marginTop;
			this.marginBottom = marginBottom;
		}
		public void setTag(Object t){
			this.tag = t;
		}
		public Object getTag(){
			return this.tag;
		}
	}

}
