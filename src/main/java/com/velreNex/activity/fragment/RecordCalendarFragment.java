/*
 * Shows a month calendar inside a ViewFlipper that holds three grids, for the months before, at
 * and after displayCalendar, and lets the user flip months with arrow clicks or horizontal flings
 * and pick a day by tapping. setupCalendarView creates the flipper and seeds displayCalendar from
 * selectedDate or the current time. refreshGrids then rebuilds all three grids and publishes a
 * year-month caption to the TextView and to the OnDateTextListener. A month move advances the
 * flipper first and then steps displayMonth and displayYear, which are written back into
 * displayCalendar. A tapped day is stored in selectedDate, pushed to all three adapters and saved
 * through CalendarHelper.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.velreNex.R;
import com.velreNex.widget.calendar.CalendarAdapter;
import com.velreNex.widget.calendar.CalendarFormat;
import com.velreNex.widget.calendar.CalendarGridView;
import com.velreNex.widget.calendar.CalendarHelper;

import java.util.Calendar;
import java.util.Date;

public class RecordCalendarFragment extends Fragment implements
		View.OnTouchListener {
	/** 滚动手势 */
	GestureDetector gestureDetector = null;
	/** 根据日期加载数据用的日期 */
	Calendar displayCalendar = Calendar.getInstance();

	/**
	 * Fixed view id given to the flipper so that setupCalendarView can lay out the divider line
	 * BELOW it, and it must not clash with other ids in the same parent RelativeLayout.
	 */
	private static final int flipperId = 55;

	/**
	 * Created only in setupCalendarView, while showPreviousMonth, showNextMonth, refreshGrids and
	 * the fling handler all dereference it, so that method must run first.
	 */
	ViewFlipper flipper;

	private Context context;

	private GridView prevGrid;
	/** 显示日历滚轴 */
	private GridView currentGrid;
	private GridView nextGrid;

	/**
	 * The push-left pair is used when moving to the next month and the push-right pair when moving
	 * to the previous one, and all four share animationListener.
	 */
	Animation pushLeftIn;
	Animation pushLeftOut;
	Animation pushRightIn;
	Animation pushRightOut;

	private CalendarAdapter prevAdapter;
	/**
	 * Adapter of the displayed month, and onSingleTapUp updates it together with the two
	 * neighbouring adapters.
	 */
	public CalendarAdapter middleAdapter;
	private CalendarAdapter nextAdapter;

	/** 左边月份按钮 */
	private ImageView leftMonthArrow;
	/** 右边月份按钮 */
	private ImageView rightMonthArrow;

	/** 显示日期 */
	private TextView dayMessage;

	/**
	 * Must be set through setDateListener before refreshGrids runs, because refreshGrids calls it
	 * unconditionally with every new caption.
	 */
	private OnDateTextListener dateListener;
	/** 日历根布局 */
	RelativeLayout calendarMain;

	/**
	 * Starts at the current time, and prepareCalendar treats a time of zero as no selection and
	 * falls back to now.
	 */
	Calendar selectedDate = Calendar.getInstance();
	private Calendar todayCalendar = Calendar.getInstance();

	/** 日历中当前显示月 */
	private int displayMonth = 0;
	/** 日历中当前显示年 */
	private int displayYear = 0;

	/** 每周的起始日 */
	private int firstDayOfWeek = Calendar.MONDAY;

	/**
	 * Fling thresholds in pixels, with velocity in pixels per second: a month changes only on
	 * horizontal travel over 120, vertical drift of at most 250 and horizontal speed over 200.
	 */
	private static final int swipeMinDistance = 120;
	private static final int swipeMaxOffset = 250;
	private static final int swipeMinVelocity = 200;

	private static final String msgKey = "msg";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context is set in onAttach, which the fragment lifecycle runs before onCreate, so it is
		// already available here.
		pushLeftIn = AnimationUtils.loadAnimation(context, R.anim.push_left_in);
		pushLeftOut = AnimationUtils.loadAnimation(context, R.anim.push_left_out);
		pushRightIn = AnimationUtils
				.loadAnimation(context, R.anim.push_right_in);
		pushRightOut = AnimationUtils.loadAnimation(context,
				R.anim.push_right_out);
		pushLeftIn.setAnimationListener(animationListener);
		pushLeftOut.setAnimationListener(animationListener);
		pushRightIn.setAnimationListener(animationListener);
		pushRightOut.setAnimationListener(animationListener);

		// The detector is fed from onTouch, which refreshGrids installs on all three grids.
		gestureDetector = new GestureDetector(context,
				new CalendarGestureListener());

	}

	@Override
	public void onAttach(Activity activity) {
		this.context = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_record_calendar, container,
				false);
		dayMessage = (TextView) view.findViewById(R.id.day_message);
		calendarMain = (RelativeLayout) view.findViewById(R.id.calendar_main);
		leftMonthArrow = (ImageView) view.findViewById(R.id.leftmonth_iv);
		rightMonthArrow = (ImageView) view.findViewById(R.id.rightmonth_iv);
		leftMonthArrow.setOnClickListener(this.leftMonthClickListener);
		rightMonthArrow.setOnClickListener(this.rightMonthClickListener);
		// Defers work by 62 ms through calendarMain's message queue, so it runs after this view
		// tree has been returned.
		calendarMain.postDelayed(new RecordCalendarRefreshTask(this), 62);
		return view;
	}

	public void showPreviousMonth() {
		// From the current grid, showPrevious wraps round to the previous-month grid because the
		// children are ordered current, next, previous, and decrementMonth then moves
		// displayCalendar to match.
		flipper.setInAnimation(this.pushRightIn);
		flipper.setOutAnimation(this.pushRightOut);
		flipper.showPrevious();
		this.decrementMonth();
	}

	public void showNextMonth() {
		flipper.setInAnimation(this.pushLeftIn);
		flipper.setOutAnimation(this.pushLeftOut);
		// From the current grid, showNext reaches the next-month grid, and incrementMonth then
		// moves displayCalendar forward.
		flipper.showNext();
		this.incrementMonth();
	}

	private RecordCalendarTodayListener todayClickListener = new RecordCalendarTodayListener(
			this);
	private RecordCalendarPreviousListener leftMonthClickListener = new RecordCalendarPreviousListener(
			this);
	private RecordCalendarNextListener rightMonthClickListener = new RecordCalendarNextListener(
			this);

	final void refreshGrids() {
		// Each month gets its own copy of displayCalendar before being shifted, so displayCalendar
		// itself keeps its value.
		Calendar prevMonth = Calendar.getInstance();
		Calendar currentMonth = Calendar.getInstance();
		Calendar nextMonth = Calendar.getInstance();

		prevMonth.setTime(displayCalendar.getTime());
		currentMonth.setTime(displayCalendar.getTime());
		nextMonth.setTime(displayCalendar.getTime());

		this.prevGrid = new CalendarGridView(context);
		prevMonth.add(Calendar.MONTH, -1);
		prevAdapter = new CalendarAdapter((Activity) context, prevMonth);
		this.prevGrid.setAdapter(prevAdapter);
		this.currentGrid = new CalendarGridView(context);
		middleAdapter = new CalendarAdapter((Activity) context, currentMonth);
		this.currentGrid.setAdapter(middleAdapter);
		this.nextGrid = new CalendarGridView(context);
		nextMonth.add(Calendar.MONTH, 1);
		nextAdapter = new CalendarAdapter((Activity) context, nextMonth);
		this.nextGrid.setAdapter(nextAdapter);

		this.currentGrid.setOnTouchListener(this);
		this.prevGrid.setOnTouchListener(this);
		this.nextGrid.setOnTouchListener(this);

		// Old grids are dropped so the flipper holds exactly these three, and the current grid,
		// added first, becomes the displayed child.
		if (flipper.getChildCount() != 0) {
			flipper.removeAllViews();
		}
		flipper.addView(this.currentGrid);
		flipper.addView(this.nextGrid);
		flipper.addView(this.prevGrid);

		// Calendar.MONTH is 0-based, so March (2) is passed as 3, and the caption is the year, a
		// dash and that formatted number.
		String month = CalendarFormat.formatNumber(this.displayCalendar
				.get(Calendar.MONTH) + 1);
		String desc = this.displayCalendar.get(Calendar.YEAR) + "-" + month;
		dayMessage.setText(desc);
		this.dateListener.onDateText(desc);
	}

	/**
	 * Steps one month back with wrap-around, so month 0 of year Y becomes month 11 of Y-1. The day
	 * is pinned to 1 before the month is set, so a day such as 31 cannot roll into the following
	 * month when the new month is shorter.
	 */
	final void decrementMonth() {
		this.displayMonth--;
		if (this.displayMonth == -1) {
			this.displayMonth = 11;
			this.displayYear--;
		}
		this.displayCalendar.set(Calendar.DATE, 1);
		this.displayCalendar.set(Calendar.MONTH, this.displayMonth);
		this.displayCalendar.set(Calendar.YEAR, this.displayYear);
	}

	/**
	 * Mirror of decrementMonth: month 11 of year Y becomes month 0 of Y+1, again pinning the day
	 * to 1 first.
	 */
	final void incrementMonth() {
		this.displayMonth++;
		if (this.displayMonth == 12) {
			this.displayMonth = 0;
			this.displayYear++;
		}
		this.displayCalendar.set(Calendar.DATE, 1);
		this.displayCalendar.set(Calendar.MONTH, this.displayMonth);
		this.displayCalendar.set(Calendar.YEAR, this.displayYear);
	}

	/**
	 * Syncs displayMonth and displayYear with the current date, moves displayCalendar to today's
	 * day, month and year, then rebuilds the grids around it.
	 */
	public void resetToToday() {
		Calendar todayCalendar = Calendar.getInstance();
		int todayYear = todayCalendar.get(Calendar.YEAR);
		int todayMonth = todayCalendar.get(Calendar.MONTH);
		int todayDay = todayCalendar.get(Calendar.DAY_OF_MONTH);
		this.displayMonth = todayMonth;
		this.displayYear = todayYear;
		this.displayCalendar.set(Calendar.DATE, todayDay);
		this.displayCalendar.set(Calendar.MONTH, displayMonth);
		this.displayCalendar.set(Calendar.YEAR, displayYear);
		this.refreshGrids();
	}

	/**
	 * Moves displayCalendar to the first of its month and takes displayMonth, displayYear and the
	 * caption from it, then steps back to the nearest preceding firstDayOfWeek so the grid starts
	 * on a full week.
	 */
	public void alignToWeekStart() {
		this.displayCalendar.set(Calendar.DATE, 1);
		this.displayMonth = this.displayCalendar.get(Calendar.MONTH);

		this.displayYear = this.displayCalendar.get(Calendar.YEAR);
		String month = CalendarFormat.formatNumber(this.displayCalendar
				.get(Calendar.MONTH) + 1);
		String desc = this.displayCalendar.get(Calendar.YEAR) + "-" + month;

		dayMessage.setText(desc);

		int greenness = 0;
		int startDay = this.firstDayOfWeek;
		int currentDay = this.displayCalendar.get(Calendar.DAY_OF_WEEK);
		// greenness counts the days from firstDayOfWeek to the 1st, wrapped into 0..6. With MONDAY
		// (2), a 1st on Sunday (1) gives 1+7-2 = 6 days back, a Wednesday (4) gives 2 and a Monday
		// gives 0.
		if (currentDay < startDay) {
			greenness = currentDay + 7 - startDay;
		} else {
			greenness = currentDay - startDay;
		}
		this.displayCalendar.add(Calendar.DAY_OF_WEEK, -greenness);

	}

	/** 准备日历数据 */
	private Calendar prepareCalendar() {
		// todayCalendar is reset to the current instant on every call.
		this.todayCalendar.setTimeInMillis(System.currentTimeMillis());
		this.todayCalendar.setFirstDayOfWeek(firstDayOfWeek);


        // A zero selectedDate means nothing has been picked, so the view opens on now; otherwise
        // it opens on the selected date.
        if (this.selectedDate.getTimeInMillis() == 0) {
				this.displayCalendar.setTimeInMillis(System.currentTimeMillis());
				this.displayCalendar.setFirstDayOfWeek(firstDayOfWeek);
		}
		else{
			this.displayCalendar.setTimeInMillis(selectedDate.getTimeInMillis());
			this.displayCalendar.setFirstDayOfWeek(firstDayOfWeek);
		}

		return this.displayCalendar;
	}

	/** 初始化并加载日历 */
	void setupCalendarView(RelativeLayout parent) {

		flipper = new ViewFlipper(context);
		flipper.setId(flipperId);

		// prepareCalendar returns displayCalendar itself, so this assignment keeps the same
		// object.
		this.displayCalendar = this.prepareCalendar();
		this.refreshGrids();

		RelativeLayout.LayoutParams flipperParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		parent.addView(flipper, flipperParams);

		LinearLayout line = new LinearLayout(context);
		// One-pixel-high white divider placed under the flipper by referring to flipperId.
		RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 1);
		lineParams.addRule(RelativeLayout.BELOW, flipperId);
		line.setBackgroundColor(getResources().getColor(R.color.white));
		parent.addView(line, lineParams);

	}

	/**
	 * Assigned in the field initializer, which runs at construction, so it is already set when
	 * onCreate attaches it to the four animations.
	 */
	Animation.AnimationListener animationListener = new CalendarAnimationListener(
			this);

	/** 界面移动手势 */
	class CalendarGestureListener extends
			GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			boolean isFling = false;
			// Exceptions from the checks or the flip, such as a null start event, are caught and
			// leave isFling false.
			try {
				// A drag that drifts more than 250 px vertically is never a month flip. Otherwise
				// a start x of 400 and an end x of 250 is 150 px to the left, which is over 120,
				// so with enough speed it shows the next month; the mirror case shows the previous
				// month.
				if (Math.abs(e1.getY() - e2.getY()) > swipeMaxOffset) {
					isFling = false;
				} else if (e1.getX() - e2.getX() > swipeMinDistance
						&& Math.abs(velocityX) > swipeMinVelocity) {

					flipper.setInAnimation(pushLeftIn);
					flipper.setOutAnimation(pushLeftOut);
					flipper.showNext();
					incrementMonth();

					isFling = true;
				} else if (e2.getX() - e1.getX() > swipeMinDistance
						&& Math.abs(velocityX) > swipeMinVelocity) {

					flipper.setInAnimation(pushRightIn);
					flipper.setOutAnimation(pushRightOut);
					flipper.showPrevious();

					decrementMonth();

					isFling = true;
				}
			} catch (Exception e) {
			}

			return isFling;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {

			// Maps the tap to a grid position and finds the day cell by view id position + 5000.
			// The cell's tag, when present, holds that cell's Date.
			int position = currentGrid.pointToPosition((int) e.getX(),
					(int) e.getY());
			LinearLayout layout = (LinearLayout) currentGrid
					.findViewById(position + 5000);
			if (layout != null) {
				if (layout.getTag() != null) {

					Date cd = (Date) layout.getTag();

					// All three adapters receive the selection so that the highlight also shows on
					// the neighbouring grids after a flip, and the date is then persisted through
					// CalendarHelper.
					selectedDate.setTime(cd);
					middleAdapter.setSelectedDate(selectedDate);
					middleAdapter.notifyDataSetChanged();
					prevAdapter.setSelectedDate(selectedDate);
					prevAdapter.notifyDataSetChanged();
					nextAdapter.setSelectedDate(selectedDate);
					nextAdapter.notifyDataSetChanged();
					CalendarHelper.saveSelectedDate(selectedDate);
					int month = selectedDate.get(Calendar.MONTH);
					// The parent fragment is told only when the tapped day's month equals
					// displayMonth, and the parent must implement OnDateSelectedListener or the
					// cast fails.
					if (displayMonth == month) {
						((OnDateSelectedListener) getParentFragment()).onDateSelected(selectedDate);
					}
				}

			}
			Log.i("TEST", "onSingleTapUp -  pos=" + position);
			// Returning false reports the tap as unconsumed to onTouch's caller.
			return false;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every grid routes its touches here, so flings and taps on any grid reach
		// CalendarGestureListener.
		return gestureDetector.onTouchEvent(event);
	}

	public interface OnDateSelectedListener {
		public void onDateSelected(Calendar selectedCalendar);
	}

	/**
	 * Must be called before the grids are first built, since refreshGrids reports each caption to
	 * this listener.
	 */
	public void setDateListener(OnDateTextListener dateListener) {
		this.dateListener = dateListener;

	}

    public interface OnDateTextListener {
        public void onDateText(String msg);
    }
}
