/*
 * Form for adding or editing one follow-up visit reminder: visit date, how many days ahead
 * reminding starts, repeat interval in days, and time of day. Each picker view keeps its current
 * value as a view tag (a Calendar for date and time, an Integer for the two choices) while its
 * text shows the label. When a ConsultaionSet is passed in the arguments under "consultaionSet",
 * fillForm copies it into the views and submit sends its id along. Submit runs validateInput and,
 * if that passes, builds a parameter map and executes a request from UserMedicineRequestProvider.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velreNex.R;
import com.velreNex.dao.ConsultaionSet;
import com.velreNex.request.Request;
import com.velreNex.request.provider.UserMedicineRequestProvider;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 添加复诊界面
 */
public class ConsulationFragment extends Fragment implements View.OnClickListener {

    private Context context;
    private ConsultaionSet consultationSet;
    private Request request;

    TextView dateView;
    TextView startTimeView;
    TextView repeatIntervalView;
    private TextView remindTimeView;
    private Button submitButton;

    /**
     * Fixed patterns: stored visit dates must be yyyy-MM-dd and remind times HH:mm, or parseDate
     * and parseTime return null.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "consultaionSet" entry leaves the field null, which selects add mode: the form
        // keeps its defaults and no id is submitted.
        consultationSet = (ConsultaionSet) getArguments().get("consultaionSet");
    }

    @Override
    public void onAttach(Activity activity) {
        this.context = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_use_consultation, container, false);
        dateView = (TextView) view.findViewById(R.id.consu_date_tv);
        startTimeView = (TextView) view.findViewById(R.id.start_time_tv);
        // The defaults set here (tag 1 with the 提前1天 label, and tag 1 with 1天 below) match the
        // first entry of each option list, so submit reads a valid value even if the user never
        // opens the dialogs.
        startTimeView.setTag(1);
        startTimeView.setText("提前1天");
        repeatIntervalView = (TextView) view.findViewById(R.id.repeatInterval_tv);
        repeatIntervalView.setTag(1);
        repeatIntervalView.setText("1天");
        remindTimeView = (TextView) view.findViewById(R.id.remind_time_tv);
        submitButton = (Button) view.findViewById(R.id.submit_btn);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dateView.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        repeatIntervalView.setOnClickListener(this);
        remindTimeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        if (consultationSet != null) {
            fillForm();
        }
    }

    /**
     * Copies the stored record into the views. For the two choice fields, the label is looked up
     * by id in the same option lists the dialogs use. If no id matches, the previous label stays
     * but the tag still takes the stored value; for example, a stored start of 7 leaves 提前1天 shown
     * with tag 7.
     */
    private void fillForm() {

        dateView.setText(consultationSet.getVisitDateTime());
        dateView.setTag(parseDate(consultationSet.getVisitDateTime()));

        // 设置开始提醒
        int starttime = consultationSet.getStartRemindTime();

        List<DialogUtils.DialogListItem> list = buildStartRemindOptions();

        for (DialogUtils.DialogListItem item : list) {
            if (item.id == starttime) {
                startTimeView.setText(item.text);
                break;
            }
        }
        startTimeView.setTag(starttime);

        // 设置重复间隔天数
        String repeatInterval = consultationSet.getInterval();

        list = buildRepeatIntervalOptions();

        for (DialogUtils.DialogListItem item : list) {
            // The interval is stored as a string and must be a decimal integer, since
            // Integer.parseInt throws NumberFormatException otherwise. It is parsed on each loop
            // pass and again below.
            if (item.id == Integer.parseInt(repeatInterval)) {
                repeatIntervalView.setText(item.text);
                break;
            }
        }

        repeatIntervalView.setTag(Integer.parseInt(repeatInterval));

        remindTimeView.setText(consultationSet.getRemindTime());
        remindTimeView.setTag(parseTime(consultationSet.getRemindTime()));
    }

    /**
     * Returns a Calendar at midnight in the default time zone for a yyyy-MM-dd string. It returns
     * null when the input is null or fails to parse; errors are only printed.
     */
    private Calendar parseDate(String date) {
        Calendar calendar = null;
        try {
            if (date != null) {
                Date dt = dateFormat.parse(date);
                calendar = Calendar.getInstance();
                calendar.setTime(dt);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return calendar;
    }

    /**
     * Works like parseDate but for HH:mm. The unparsed date part falls back to the epoch day, so
     * only hour and minute carry meaning; for example, 08:30 gives 08:30 on that day.
     */
    private Calendar parseTime(String time) {
        Calendar calendar = null;
        try {
            if (time != null) {
                Date dt = timeFormat.parse(time);
                calendar = Calendar.getInstance();
                calendar.setTime(dt);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return calendar;
    }

    /**
     * Dispatches by view id; clicks from views not listed here are ignored.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.consu_date_tv) {
            pickDate();
        } else if (viewId == R.id.start_time_tv) {
            pickStartRemindTime();
        } else if (viewId == R.id.repeatInterval_tv) {
            pickRepeatInterval();
        } else if (viewId == R.id.remind_time_tv) {
            pickRemindTime(remindTimeView);
        } else if (viewId == R.id.submit_btn) {
            submit();
        }
    }

    /**
     * The current tag is handed to the picker as its starting value, and it may be null before any
     * date is set.
     */
    private void pickDate() {
        Calendar selectedDate = (Calendar) dateView.getTag();
        DialogUtils.showDatePicker(context, selectedDate, new ConsulationDateListener(this));
    }

    /**
     * Option ids equal the number of days ahead; the chosen id is what sits in the tag and is
     * submitted as starttime.
     */
    private List<DialogUtils.DialogListItem> buildStartRemindOptions() {
        List<DialogUtils.DialogListItem> list = new ArrayList<DialogUtils.DialogListItem>();
        list.add(new DialogUtils.DialogListItem(1, "提前1天"));
        list.add(new DialogUtils.DialogListItem(2, "提前2天"));
        list.add(new DialogUtils.DialogListItem(3, "提前3天"));
        list.add(new DialogUtils.DialogListItem(4, "提前4天"));
        list.add(new DialogUtils.DialogListItem(5, "提前5天"));
        return list;
    }

    private void pickStartRemindTime() {
        List<DialogUtils.DialogListItem> list = buildStartRemindOptions();
        DialogUtils.showListDialog(context, "选择开始提醒日期", list, new StartRemindListener(this));
    }

    /**
     * Ids are the repeat interval in days, from 1 to 3.
     */
    private List<DialogUtils.DialogListItem> buildRepeatIntervalOptions() {
        List<DialogUtils.DialogListItem> list = new ArrayList<DialogUtils.DialogListItem>();
        list.add(new DialogUtils.DialogListItem(1, "1天"));
        list.add(new DialogUtils.DialogListItem(2, "2天"));
        list.add(new DialogUtils.DialogListItem(3, "3天"));
        return list;
    }

    private void pickRepeatInterval() {
        List<DialogUtils.DialogListItem> list = buildRepeatIntervalOptions();
        DialogUtils.showListDialog(context, "选择重复提醒间隔", list, new RepeatIntervalListener(this));
    }

    /**
     * Public and parameterised by the view, so the same picker flow works for any TextView whose
     * tag holds a Calendar; the listener is given that view.
     */
    public void pickRemindTime(TextView textView) {
        Calendar calendarCurObj = (Calendar) textView.getTag();
        DialogUtils.showTimePickerAlt(context, calendarCurObj, new RemindTimeListener(this, textView));
    }

    /**
     * Returns false after showing a message at the first failed check, so only one problem is
     * reported per submit.
     */
    private boolean validateInput() {

        // 复诊日期
        String date = dateView.getText().toString();

        if (AppUtils.StringUtil.isEmpty(date)) {
            DialogUtils.showMessage(context, "复诊日期不能为空");
            return false;
        }

        // Builds today at 00:00:00.000, so a visit date of today is accepted: a selected date at
        // midnight today is equal to this, not before it. An earlier day, such as yesterday, is
        // rejected.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // The comparison uses the Calendar tag, not the displayed text.
        Calendar selectedDate = (Calendar) dateView.getTag();

        if (selectedDate.before(calendar)) {
            DialogUtils.showMessage(context, "复诊日期不能小于当前日期");
            return false;
        }

        // 开始提醒时间
        String startTime = startTimeView.getText().toString();

        if (AppUtils.StringUtil.isEmpty(startTime)) {
            DialogUtils.showMessage(context, "请选择开始提醒时间");
            return false;
        }

        // 提醒时间
        String time = remindTimeView.getText().toString();

        if (AppUtils.StringUtil.isEmpty(time)) {
            DialogUtils.showMessage(context, "请选择提醒时间");
            return false;
        }

        return true;
    }

    /**
     * The date and remind time are sent as their displayed text, while the two day counts are sent
     * as the Integer tags.
     */
    private void submit() {

        if (!validateInput()) {
            return;
        }

        String date = dateView.getText().toString();
        int startTime = (Integer) startTimeView.getTag();
        int repeatInterval = (Integer) repeatIntervalView.getTag();
        String time = remindTimeView.getText().toString();

        HashMap<String, Object> params = new HashMap<String, Object>();
        // The type key is set to 2, and id is added only when an existing record was passed in.
        params.put(UserMedicineRequestProvider.KEY_TYPE, 2);
        if (consultationSet != null) {
            params.put("id", consultationSet.getId());
        }
        params.put("consuDate", date);
        params.put("starttime", startTime);
        params.put("repeatInterval", repeatInterval);
        params.put("remindTime", time);
        request = new UserMedicineRequestProvider(context).createRequest(params);
        request.execute();
    }
}
