/*
 * Lets the user set up flu and pneumonia vaccine reminders, each with a last vaccination date, a
 * reminder date, a reminder time and a push checkbox. initViews wires the rows and requests the
 * saved records, and the reply arrives through onEventMainThread(VaccineModel) and fills the
 * fields. onClick enforces an order of entry: the last vaccination date before the reminder date,
 * and both before the time. submitVaccineRecord checks which kinds are complete and sends one
 * VaccineSubmitRequest per complete kind, with type 0 for flu and 1 for pneumonia.
 */
package com.velreNex.activity;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.activity.fragment.AddSeeDoctorRecordFragment;
import com.velreNex.dao.Vaccine;
import com.velreNex.mode.VaccineModel;
import com.velreNex.request.VaccineSubmitRequest;
import com.velreNex.request.provider.RequestProvider;
import com.velreNex.request.provider.VaccineRequestProvider;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.HeaderView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class YiMiaoRemindActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private FragmentManager fragmentManager;
	private HeaderView headerView;
	private AddSeeDoctorRecordFragment seeDoctorRecordFragment;
	private PullToRefreshListView refreshListView;

	// 流感
	private RelativeLayout flugrippeDataLayout;
	private TextView lastFlugrippeTime;
	TextView flugrippeDate;
	private TextView flugrippeTime;
	private CheckBox flugrippeMsgPushTip;

	// 肺炎
	private RelativeLayout pneumoniaDataLayout;
	private TextView lastPneumoniaTime;
	TextView pneumoniaDate;
	private TextView pneumoniaTime;
	private CheckBox pneumoniaMsgPushTip;

	Context context;

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	/**
	 * Year-only format used to read the current year in daysSinceYear and daysUntilYear.
	 */
	SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.CANADA);
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

	int defaultAdvanceDays = 7;
	// 是否有接种记录
	private boolean hasVaccineRecord = false;
	/**
	 * These two flags mirror the push checkboxes, and submitVaccineRecord sends them as
	 * acceptreminder 1 or 0.
	 */
	private boolean pneumoniaReminderOn;
	private boolean fluReminderOn;
	/**
	 * Set by submitVaccineRecord when all three fields of a kind are non-empty.
	 */
	private boolean pneumoniaFilled;
	private boolean fluFilled;
	// reques for vaccine reminder
	private RequestProvider vaccineRequestProvider;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_yimiao_remind;
	}

	@Override
	protected void initData() {
		de.greenrobot.event.EventBus.getDefault().register(this);
		context = this;

	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		headerView.setRightButtonText("保存");
		flugrippeDataLayout = (RelativeLayout) findViewById(R.id.start_flugrippe_data_rl);
		lastFlugrippeTime = (TextView) findViewById(R.id.last_flugrippe_time);
		flugrippeDate = (TextView) findViewById(R.id.start_flugrippe_data);
		flugrippeTime = (TextView) findViewById(R.id.start_flugrippe_time);
		flugrippeMsgPushTip = (CheckBox) findViewById(R.id.flugrippe_msg_push_tip);
		// The date views' tags hold the default number of advance days: 7 for flu here, and 1 for
		// pneumonia below.
		flugrippeDate.setTag(7);// set daysAdvance value

		pneumoniaDataLayout = (RelativeLayout) findViewById(R.id.start_pneumonia_data_rl);
		lastPneumoniaTime = (TextView) findViewById(R.id.last_pneumonia_time);
		pneumoniaDate = (TextView) findViewById(R.id.start_pneumonia_date);
		pneumoniaTime = (TextView) findViewById(R.id.start_pneumonia_time);
		pneumoniaMsgPushTip = (CheckBox) findViewById(R.id.pneumonia_msg_push_tip);
		pneumoniaDate.setTag(1);// set daysAdvance value

		flugrippeDataLayout.setOnClickListener(this);
		flugrippeTime.setOnClickListener(this);

		lastFlugrippeTime.setOnClickListener(this);// 上次接种时间
		pneumoniaTime.setOnClickListener(this);

		pneumoniaDataLayout.setOnClickListener(this);
		lastPneumoniaTime.setOnClickListener(this);// 上次接种时间

		flugrippeMsgPushTip.setOnCheckedChangeListener(this);
		pneumoniaMsgPushTip.setOnCheckedChangeListener(this);

		// Saved records are fetched once the views exist, since the reply writes straight into
		// them.
		requestVaccineRecord();
	}

	/**
	 * Shows 30 choices, from one to thirty days ahead; the chosen item goes to VaccineDateCallback
	 * along with the reminder-date view and the last-vaccination view.
	 */
	private void pickAdvanceDays(final TextView view, final TextView dateView) {
		List<DialogUtils.DialogListItem> items = null;
		items = buildAdvanceDayList();
		DialogUtils.showListDialog(context, "选择开始提醒日期", items, new VaccineDateCallback(this, view, dateView));
	}

	/**
	 * Counts the days from the start of the given year to the start of a later year: five years on
	 * when fewer than five have passed, otherwise the current year. E.g. if the current year is
	 * three after the given one, five years are counted at 365 each plus one per leap year, so one
	 * leap year among them gives 1826.
	 */
	public int daysSinceYear(int year) {

		Date currentDate = new Date(System.currentTimeMillis());
		String currentYear = yearFormat.format(currentDate);
		int currentTime = Integer.parseInt(currentYear);
		// 日期5年以上的判定
		int dateTime;

		if (currentTime - year < 5) {
			dateTime = year + 5;
		} else {
			dateTime = currentTime;
		}

		int totalDays = 0;
		for (int i = year; i < dateTime; i++) {
			// Leap rule: divisible by 4 but not by 100, or divisible by 400, so a century year
			// counts 366 only when divisible by 400.
			if (((i % 4 == 0) && (i % 100 != 0)) || (i % 400 == 0)) {
				totalDays = totalDays + 366;
			} else {
				totalDays = totalDays + 365;
			}
		}
		return totalDays;
	}

	/**
	 * Days from the start of the given year to the start of the current year, using the same leap
	 * rule; zero when the given year is not before the current one.
	 */
	public int daysUntilYear(int year) {
		Date currentDate = new Date(System.currentTimeMillis());
		String currentYear = yearFormat.format(currentDate);
		int currentTime = Integer.parseInt(currentYear);

		int totalDays = 0;
		for (int i = year; i < currentTime; i++) {
			if (((i % 4 == 0) && (i % 100 != 0)) || (i % 400 == 0)) {
				totalDays = totalDays + 366;
			} else {
				totalDays = totalDays + 365;
			}
		}
		return totalDays;
	}

	/**
	 * Passes the Calendar stored as the view's tag to the time picker, together with a
	 * VaccineTimeCallback that gets the same view and format.
	 */
	public void pickTime(final TextView view, final SimpleDateFormat simpleDateFormat) {
		Calendar calendar = (Calendar) view.getTag();
		DialogUtils.showTimePickerAlt(context, calendar, new VaccineTimeCallback(this, view, simpleDateFormat));
	}

	/**
	 * Same pattern for the last vaccination date: the picker starts from oldTime's Calendar tag,
	 * and InjectionDateListener gets both views.
	 */
	private void pickDate(final TextView oldTime, final TextView newTime) {
		Calendar calendar = (Calendar) oldTime.getTag();
		DialogUtils.showDatePicker(context, calendar, new InjectionDateListener(this, oldTime, newTime));
	}

	@Override
	public void onClick(View v) {
		// Each reminder date or time row opens its picker only after the fields it depends on are
		// filled; otherwise a message asks for them first.
		switch (v.getId()) {

		// 上次接种时间
		case R.id.last_flugrippe_time:
			pickDate(lastFlugrippeTime, flugrippeDate);
			break;
		case R.id.start_flugrippe_data_rl:
			if (!isFilled(lastFlugrippeTime)) {
				DialogUtils.showMessage(context, "请先完善上次接种时间");
				break;
			} else {
				pickAdvanceDays(flugrippeDate, lastFlugrippeTime);
				break;
			}
		case R.id.start_flugrippe_time:
			if (!isFilled(lastFlugrippeTime) || !isFilled(flugrippeDate)) {
				DialogUtils.showMessage(context, "请先完善上次接种时间和提醒日期");
				break;
			} else {
				pickTime(flugrippeTime, timeFormat);
				break;
			}

		// 上次接种时间
		case R.id.last_pneumonia_time:
			pickDate(lastPneumoniaTime, pneumoniaDate);
			break;
		case R.id.start_pneumonia_data_rl:
			if (!isFilled(lastPneumoniaTime)) {
				DialogUtils.showMessage(context, "请先完善上次接种时间");
				break;
			} else {
				pickAdvanceDays(pneumoniaDate, lastPneumoniaTime);
				break;
			}
		case R.id.start_pneumonia_time:
			if (!isFilled(lastPneumoniaTime) || !isFilled(pneumoniaDate)) {
				DialogUtils.showMessage(context, "请先完善上次接种时间和提醒日期");
				break;
			} else {
				pickTime(pneumoniaTime, timeFormat);
				break;
			}

		default:
			break;
		}
	}

	/**
	 * Keeps the reminder flags in step with the checkboxes, including changes made by setChecked
	 * when records load.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.flugrippe_msg_push_tip:

			fluReminderOn = isChecked;
			showReminderToast(isChecked);
			break;
		case R.id.pneumonia_msg_push_tip:
			pneumoniaReminderOn = isChecked;
			showReminderToast(isChecked);
			break;
		default:
			break;
		}
	}

	/**
	 * Toasts appear only once hasVaccineRecord is set, which happens after the loaded records have
	 * been applied, so checkbox changes made while loading stay silent.
	 */
	private void showReminderToast(boolean isChecked) {
		// 如果没有接种记录，不提醒
		if (!hasVaccineRecord) {
			return;
		}

		if (isChecked) {
			DialogUtils.showMessage(this, getString(R.string.vaccine_open));
		} else {
			DialogUtils.showMessage(this, getString(R.string.vaccine_close));
		}
	}

	public boolean isFilled(TextView view) {
		return !TextUtils.isEmpty(view.getText().toString());
	}

	// 提前天数列表
	private List<DialogUtils.DialogListItem> buildAdvanceDayList() {
		// Items 1 to 30, each carrying its day count as id and a label for that many days ahead.
		List<DialogUtils.DialogListItem> items = new ArrayList<DialogUtils.DialogListItem>();
		for (int i = 1; i < 31; i++) {
			items.add(new DialogUtils.DialogListItem(i, "提前" + i + "天"));
		}
		return items;
	}

	public void onEventMainThread(String status) {
	}

	/**
	 * Parses a yyyy-MM-dd string to epoch milliseconds, returning 0 when it does not parse.
	 */
	public Long parseDate(String date) {
		SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy-MM-dd");
		try {
			return sdf_date.parse(date).getTime();
		} catch (ParseException e) {
			return (long) 0;
		}
	}

	/**
	 * Same for yyyy-MM-dd HH:mm:ss, the shape submitVaccineRecord builds for remindhourtime.
	 */
	public Long parseDateTime(String datetime) {
		SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			return ft.parse(datetime).getTime();
		} catch (ParseException e) {
			return (long) 0;
		}
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new InjectionHeaderListener(this));
	}

	/**
	 * Applies each of the first count records: type 0 fills the flu row and any other type the
	 * pneumonia row. remindhour is split on a space into its date and time parts, and only the
	 * date part of vaccinate is kept.
	 */
	public void onEventMainThread(VaccineModel model) {
		List<Vaccine> vaccine = model.data.vaccineList;
		for (int x = 0; x < model.data.count; x++) {
			if (vaccine.get(x).getVaccinetype() == 0) {// 流感
				String[] parts = vaccine.get(x).getRemindhour().split(" ");
				flugrippeMsgPushTip.setChecked(vaccine.get(x).getAcceptreminder() == 1);
				lastFlugrippeTime.setText(vaccine.get(x).getVaccinate().split(" ")[0]);
				flugrippeDate.setText(parts[0]);
				flugrippeTime.setText(parts[1]);
			} else {// 肺炎
				String[] parts = vaccine.get(x).getRemindhour().split(" ");
				pneumoniaMsgPushTip.setChecked(vaccine.get(x).getAcceptreminder() == 1);
				lastPneumoniaTime.setText(vaccine.get(x).getVaccinate().split(" ")[0]);
				pneumoniaDate.setText(parts[0]);
				pneumoniaTime.setText(parts[1]);
			}
		}
		// Set after the loop so the setChecked calls above do not trigger toasts.
		hasVaccineRecord = true;

	}

	private void requestVaccineRecord() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The provider is created on first use and reused afterwards.
		if (vaccineRequestProvider == null)
			vaccineRequestProvider = new VaccineRequestProvider(context);
		vaccineRequestProvider.buildRequest(params).execute();
	}

	final void submitVaccineRecord() {
		// 验证数据是否完整
		if (isFilled(lastFlugrippeTime) && isFilled(flugrippeDate) && isFilled(flugrippeTime)) {
			// A kind counts as complete only when all three of its fields are non-empty.
			fluFilled = true;
		} else {
			fluFilled = false;
		}
		if (isFilled(lastPneumoniaTime) && isFilled(pneumoniaDate) && isFilled(pneumoniaTime)) {
			pneumoniaFilled = true;
		} else {
			pneumoniaFilled = false;
		}

		// 判断信息是否填满
		if (pneumoniaFilled || fluFilled) {
			// Nothing is sent unless at least one kind is complete. An incomplete kind whose
			// reminder is on stops the whole submit, with pneumonia checked first; e.g. a complete
			// flu row plus an empty pneumonia row with its checkbox off sends only the flu
			// request.
			if (!pneumoniaFilled && pneumoniaReminderOn) {
				DialogUtils.showMessage(context, "请完善肺炎疫苗信息");
				return;

			} else if (!fluFilled && fluReminderOn) {
				DialogUtils.showMessage(context, "请完善流感疫苗信息");
				return;
			} else {
				// 流感信息提交
				if (fluFilled) {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("vaccinetype", 0);
					params.put("acceptreminder", fluReminderOn ? 1 : 0);
					// vaccinatetime gets midnight appended, and remindhourtime joins the date and
					// the HH:mm time with :00 seconds, giving yyyy-MM-dd HH:mm:ss.
					params.put("vaccinatetime", lastFlugrippeTime.getText().toString() + " 00:00:00");
					params.put("remindhourtime", flugrippeDate.getText().toString() + " " + flugrippeTime.getText().toString() + ":00");

					new VaccineSubmitRequest(context, params).execute();
				}

				// 肺炎信息提交
				if (pneumoniaFilled) {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("vaccinetype", 1);
					params.put("acceptreminder", pneumoniaReminderOn ? 1 : 0);
					params.put("vaccinatetime", lastPneumoniaTime.getText().toString() + " 00:00:00");
					params.put("remindhourtime", pneumoniaDate.getText().toString() + " " + pneumoniaTime.getText().toString() + ":00");

					new VaccineSubmitRequest(context, params).execute();
				}
			}

		}

	}

	@Override
	protected void onDestroy() {
		de.greenrobot.event.EventBus.getDefault().unregister(this);
		super.onDestroy();
	}


	public HeaderView getHeaderView() {
		return headerView;
	}


}
