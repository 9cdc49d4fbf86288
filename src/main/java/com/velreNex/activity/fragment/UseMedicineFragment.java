/*
 * Form for a medication reminder: medicine name, start and end dates, a daily frequency of one to
 * five, and one intake time per dose. View tags hold parsed values: date and time views carry
 * Calendar objects, and the frequency view carries an Integer. Picker callbacks and the frequency
 * list callback receive this fragment and write back into it. Medicine names arrive as an EventBus
 * event. Submitting validates the form, then sends a parameter map through
 * UserMedicineRequestProvider.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.activity.ChooseControlMedicineActivity;
import com.velreNex.dao.UseMedicineSet;
import com.velreNex.dao.UseMedicineState;
import com.velreNex.dao.service.DaoFactory;
import com.velreNex.dao.service.UseMedicineStateService;
import com.velreNex.request.Request;
import com.velreNex.request.provider.UserMedicineRequestProvider;
import com.velreNex.util.AppUtils.StringUtil;
import com.velreNex.util.DialogUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class UseMedicineFragment extends Fragment implements View.OnClickListener
{
	private RelativeLayout medicineNameLayout, startTimeLayout, endTimeLayout;
	private TextView medicineNameView, startTimeView, endTimeView;
	TextView frequencyView;
	private Button submitButton;

	/**
	 * These arrays are parallel to useRows and useTimeViews: index i is the row and time view for
	 * the (i+1)th daily dose.
	 */
	private int[] rowIds = new int[] { R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4,
			R.id.rl5 };
	private RelativeLayout[] useRows = new RelativeLayout[5];
	private int[] frequencyTextIds = new int[] { R.id.frequency_tv_1,
			R.id.frequency_tv_2, R.id.frequency_tv_3, R.id.frequency_tv_4,
			R.id.frequency_tv_5 };
	private TextView[] useTimeViews = new TextView[5];

	private UseMedicineSet useMedicineSet;

	private Context context;

	private Request submitRequest;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Registration is undone in onDestroy; while registered, ArrayList<String> events reach
		// onEventMainThread.
		EventBus.getDefault().register(this);

		// Arguments must be present. A null set means a new entry; a non-null set pre-fills the
		// form and adds its id on submit.
		useMedicineSet = (UseMedicineSet) this.getArguments().getSerializable(
				"useMedicineSet");
	}

	@Override
	public void onAttach(Activity activity)
	{
		context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.frg_use_medicine, container,
				false);

		medicineNameLayout = (RelativeLayout) view
				.findViewById(R.id.medicine_name_rl);
		medicineNameView = (TextView) view
				.findViewById(R.id.medicine_name_tv);
		startTimeView = (TextView) view.findViewById(R.id.start_time_tv);
		endTimeView = (TextView) view.findViewById(R.id.end_time_tv);
		startTimeLayout = (RelativeLayout) view.findViewById(R.id.start_time_rl);
		endTimeLayout = (RelativeLayout) view.findViewById(R.id.end_time_rl);
		frequencyView = (TextView) view.findViewById(R.id.frequency_tv);
		// The Integer tag is what validateForm and submitForm read, so this default of 1 must stay
		// consistent with the label and with showUseRows(1).
		frequencyView.setTag(1);
		frequencyView.setText("每日一次");
		submitButton = (Button) view.findViewById(R.id.submit_btn);
		for (int i = 0; i < 5; i++)
		{
			useTimeViews[i] = (TextView) view
					.findViewById(frequencyTextIds[i]);
			useRows[i] = (RelativeLayout) view.findViewById(rowIds[i]);
		}
		showUseRows(1);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		frequencyView.setOnClickListener(this);
		startTimeLayout.setOnClickListener(this);
		endTimeLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		medicineNameLayout.setOnClickListener(this);
		for (int i = 0; i < 5; i++)
		{
			useTimeViews[i].setOnClickListener(this);
		}

		// Pre-filling happens here because it needs views that were bound in onCreateView.
		if (useMedicineSet != null)
		{
			fillForm();
		}
	}

	/**
	 * Joins the names with "、" and a line break, leaving none after the last; for ["A", "B"] the
	 * result is "A、\r\nB". An empty list leaves the current name unchanged.
	 */
	public void onEventMainThread(ArrayList<String> event)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < event.size(); i++)
		{
			if (i != event.size() - 1)
			{
				sb.append(event.get(i)).append("、\r\n");
			} else
			{
				sb.append(event.get(i));
			}
		}
		if (!StringUtil.isEmpty(sb.toString()))
		{
			medicineNameView.setText(sb.toString());
		}
	}

	
	/**
	 * Read only by saveUseMedicineStates, which needs a Long under the key "id".
	 */
	HashMap<String, Object> medicineData;
	private void fillForm()
	{
		medicineNameView.setText(useMedicineSet.getMedicineName());
		startTimeView.setText(useMedicineSet.getStartRemindTime());
		// The tag holds the parsed Calendar, or null if the text is null or unparsable, and the
		// date picker uses it as its initial value.
		startTimeView.setTag(parseDate(useMedicineSet.getStartRemindTime()));
		endTimeView.setText(useMedicineSet.getEndRemindTime());
		endTimeView.setTag(parseDate(useMedicineSet.getEndRemindTime()));
		int freq = useMedicineSet.getFrequency();

		// Looks up the label for the stored frequency; if no option id matches, the label stays as
		// it was while the tag still takes freq.
		for (DialogUtils.DialogListItem item : buildFrequencyOptions())
		{
			if (item.id == freq)
			{
				frequencyView.setText(item.text);
				break;
			}
		}
		frequencyView.setTag(freq);

		useTimeViews[0].setText(useMedicineSet.getFirstUse());
		useTimeViews[0].setTag(parseTime(useMedicineSet.getFirstUse()));
		useTimeViews[1].setText(useMedicineSet.getTwoUse());
		useTimeViews[1].setTag(parseTime(useMedicineSet.getTwoUse()));
		useTimeViews[2].setText(useMedicineSet.getThirdUse());
		useTimeViews[2].setTag(parseTime(useMedicineSet.getThirdUse()));
		useTimeViews[3].setText(useMedicineSet.getFourUse());
		useTimeViews[3].setTag(parseTime(useMedicineSet.getFourUse()));
		useTimeViews[4].setText(useMedicineSet.getFirveUse());
		useTimeViews[4].setTag(parseTime(useMedicineSet.getFirveUse()));

		showUseRows(freq);
	}

	/**
	 * Shared formatters: dateFormat handles start and end dates and the current date in
	 * saveUseMedicineStates, and timeFormat handles intake times such as "08:30".
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm",Locale.CHINA);
	/**
	 * Parses yyyy-MM-dd text into a Calendar; null text or a parse failure yields null after the
	 * stack trace is printed.
	 */
	private Calendar parseDate(String text)
	{
		Calendar date = null;
		if (text != null)
		{
			try
			{
				Date provideDate = dateFormat.parse(text);
				Calendar temp = Calendar.getInstance();
				temp.setTime(provideDate);
				date = temp;
			} catch (ParseException e)
			{
				e.printStackTrace();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return date;
	}
	
	/**
	 * Same as parseDate but for HH:mm. "08:30" gives hour 8, minute 30, and the date fields stay
	 * at the formatter's defaults.
	 */
	private Calendar parseTime(String text)
	{
		Calendar date = null;
		if (text != null)
		{
			try
			{
				Date provideDate = timeFormat.parse(text);
				Calendar temp = Calendar.getInstance();
				temp.setTime(provideDate);
				date = temp;
			} catch (ParseException e)
			{
				e.printStackTrace();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return date;
	}


	@Override
	public void onClick(View v)
	{
		// The chain below handles the fixed controls; the loop afterwards checks the time views. A
		// click matches at most one of them because the ids differ.
		int id = v.getId();
		if (id == R.id.frequency_tv)
		{
			showFrequencyPicker();
		} else if (id == R.id.start_time_rl)
		{
			showDatePicker(startTimeView);
		} else if (id == R.id.end_time_rl)
		{
			showDatePicker(endTimeView);
		} else if (id == R.id.submit_btn)
		{
			submitForm();
		} else if (id == R.id.medicine_name_rl)
		{
			Intent intent = new Intent(context,ChooseControlMedicineActivity.class);
			startActivity(intent);
		}

		// -1 means the clicked view is not an intake time view.
		int textIndex = -1;
		// 点击服药时间
		for (int i = 0; i < 5; i++)
		{
			if (id == frequencyTextIds[i])
			{
				textIndex = i;
				break;
			}
		}

		if (textIndex >= 0)
		{
			showTimePicker(useTimeViews[textIndex]);
		}

	}

	/**
	 * Option ids 1–5 are the frequency values stored in the tag and sent as "frequency".
	 */
	private List<DialogUtils.DialogListItem> buildFrequencyOptions()
	{
		List<DialogUtils.DialogListItem> list = new ArrayList<DialogUtils.DialogListItem>();
		list.add(new DialogUtils.DialogListItem(1, "每日一次"));
		list.add(new DialogUtils.DialogListItem(2, "每日二次"));
		list.add(new DialogUtils.DialogListItem(3, "每日三次"));
		list.add(new DialogUtils.DialogListItem(4, "每日四次"));
		list.add(new DialogUtils.DialogListItem(5, "每日五次"));
		return list;
	}

	private void showFrequencyPicker()
	{
		List<DialogUtils.DialogListItem> list = buildFrequencyOptions();
		// UseMedicineSelectCallback receives this fragment so it can act on the chosen option.
		DialogUtils.showListDialog(context, "选择服药次数", list,
				new UseMedicineSelectCallback(this));
	}

	/**
	 * Hides all five rows, then shows the first count. For count 3, rows 0–2 are visible and rows
	 * 3–4 are hidden. Count must not exceed 5.
	 */
	void showUseRows(int count)
	{
		for (int i = 0; i < 5; i++)
		{
			useRows[i].setVisibility(View.GONE);
		}

		for (int i = 0; i < count; i++)
		{
			useRows[i].setVisibility(View.VISIBLE);
		}
	}

	private void showDatePicker(final TextView view)
	{
		// The tag may be null when no date has been chosen yet. Start and end dates both go
		// through UseMedicineStartDateCallback, bound to the target view.
		Calendar date = (Calendar) view.getTag();
		DialogUtils.showDatePicker(context, date,
				new UseMedicineStartDateCallback(this, view));
	}

	private void showTimePicker(final TextView view)
	{
		// Intake times go through UseMedicineEndDateCallback in the same way.
		Calendar date = (Calendar) view.getTag();
		DialogUtils.showTimePickerAlt(context, date,
				new UseMedicineEndDateCallback(this, view));
	}

	/**
	 * Checks run in order, and the first failure shows its message and returns false. The name and
	 * start date are required. The start date may not be before today's midnight, so today passes
	 * and yesterday fails. Only the first frequency time views must be filled. The end date is
	 * optional, but if given, the start may not be after it; equal dates pass.
	 */
	private boolean validateForm()
	{
		if (StringUtil.isEmpty(medicineNameView.getText().toString()))
		{
			DialogUtils.showMessage(context, "请填写药名");
			return false;
		}

		if (StringUtil.isEmpty(startTimeView.getText().toString()))
		{
			DialogUtils.showMessage(context, "请选择开始时间");
			return false;
		}

		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		// Assumes the tag was set whenever the start text is non-empty.
		Calendar startDate = (Calendar) startTimeView
				.getTag();
		if (startDate.before(today))
		{
			DialogUtils.showMessage(context, "开始日期不能小于当前日期");
			return false;

		}

		int frequency = (Integer) frequencyView
				.getTag();
		// Hidden rows beyond the frequency are not checked.
		for (int i = 0; i < frequency; i++)
		{
			if (StringUtil.isEmpty(useTimeViews[i].getText()
					.toString()))
			{
				DialogUtils.showMessage(context, "请填写服药时间");
				return false;
			}
		}

		if (!StringUtil.isEmpty(endTimeView.getText().toString()))
		{
			Calendar endDate = (Calendar) endTimeView
					.getTag();
			if (startDate.after(endDate))
			{
				DialogUtils.showMessage(context, "开始时间不能大于结束时间");
				return false;
			}
		}

		return true;
	}

	private void submitForm()
	{
		if (validateForm())
		{
			String medicineName = medicineNameView.getText().toString();
			String startTime = startTimeView.getText().toString();
			String endTime = endTimeView.getText().toString();
			int frequency = (Integer) frequencyView
					.getTag();

			HashMap<String, Object> param = new HashMap<String, Object>();
			// The type key is fixed at 1.
			param.put(UserMedicineRequestProvider.KEY_TYPE, 1);
			if(useMedicineSet != null)
			{
				// The id is sent only when the form was opened with an existing set.
				param.put("id", useMedicineSet.getId());
			}
			param.put("medicineName", medicineName);
			param.put("starttime", startTime);
			param.put("endtime", endTime);
			param.put("frequency", frequency);

			// Times are sent under indexed keys; frequency 2 gives "frequency0" and "frequency1".
			// Hidden rows are not sent.
			for (int i = 0; i < frequency; i++)
			{
				String time = useTimeViews[i].getText().toString();
				param.put("frequency" + i, time);
			}

			// The request is kept in a field so the fragment holds a reference to it.
			submitRequest = new UserMedicineRequestProvider(context).createRequest(param);
			submitRequest.execute();
		}
	}
	
	
	/**
	 * For each non-empty time view among all five, regardless of frequency, saves a state record
	 * with today's date, state 1, the set id from medicineData and the time text. medicineData
	 * must be non-null and hold a Long under "id".
	 */
	public void saveUseMedicineStates()
	{
		DaoFactory daoFactory = DaoFactory.getInstance();
		for(int i=0;i<useTimeViews.length;i++)
		{
			if(!TextUtils.isEmpty(useTimeViews[i].getText().toString()))
			{
				UseMedicineStateService stateService = daoFactory.getService(UseMedicineStateService.class);
				UseMedicineState state = new UseMedicineState();
				state.setCurrentDate(dateFormat.format(new Date()));
				state.setState(1);
				state.setUseMedicineSetId((Long)medicineData.get("id"));
				state.setUsetime(useTimeViews[i].getText().toString());
				stateService.save(state);
			}
		}
	}

	@Override
	public void onDestroy()
	{
		// Unregistering before super stops events from reaching a fragment that is being
		// destroyed.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
