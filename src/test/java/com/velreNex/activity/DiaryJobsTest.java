/*
 * Drives the record tab of the main screen through Robolectric. Each test logs in through Fixture
 * and opens tab 2. It then taps tiles or calendar cells, builds by hand the screen a tile started
 * from the recorded intent, and hands the child's result back to the main activity. Values are
 * checked both on the diary's text views and on the day's row as the server returns it through
 * stored, and several tests reopen the tab to see the value come back from a fresh load. The
 * fields main, diary and tile are rewritten by openDiaryTab and openTile, so each returnResult
 * must follow the openTile whose intent it answers.
 */
package com.velreNex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.Fixture;
import com.velreNex.R;
import com.velreNex.activity.fragment.RecordCOPDDiseaseFragment;
import com.velreNex.dao.PossibleReason;
import com.velreNex.mode.PeakFlowData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/** The daily COPD diary on tab 2 and the record screens it opens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiaryJobsTest {

    /**
     * Computed once per test instance, so every check within a test compares against the same
     * yyyy-MM-dd day.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /**
     * Returned by Fixture.login and appended to every server call, so each query is made as this
     * user.
     */
    private String phone;
    private MainActivity main;
    private RecordCOPDDiseaseFragment diary;
    /**
     * Intent of the last tile opened by openTile; returnResult passes it back as the request being
     * answered, so it must not be replaced by another openTile in between.
     */
    private Intent tile;

    @Before
    public void logInAndOpenDiary() throws Exception {
        phone = Fixture.login();
        openDiaryTab();
    }

    @After
    public void close() {
        // Tears down what Fixture opened during the test.
        Fixture.closeAll();
    }

    /** Opens tab 2 (again, as after a restart) and waits for the day's diary to be shown. */
    private void openDiaryTab() {
        // A new MainActivity on every call; diary is re-read from it below, so references taken
        // before a reopen belong to the old screen.
        main = Fixture.open(MainActivity.class);
        Fixture.tap(MainActivity.tabBar.getChildAt(2)); // the 记录 tab
        diary = main.recordFragment;
        // The wait ends only once the fragment has a view and the heart-rate label holds some
        // text, which the test uses as the sign that the day's reply has been bound.
        assertTrue(Fixture.waitFor(() -> diary.getView() != null && !text(R.id.tv_heartRateNum).isEmpty()));
        Fixture.advance(100); // the calendar is built shortly after the view
        assertTrue(Fixture.settle()); // the main screen's other replies too (the band's sets the current device)
    }

    /** Asks the stand-in directly, as this user. */
    private JSONObject server(String key, String... keyValues) {
        // Copies the caller's pairs into an array two slots longer and fills the last two, e.g.
        // ("key","heartrate") becomes ("key","heartrate","phone",phone).
        String[] kv = Arrays.copyOf(keyValues, keyValues.length + 2);
        kv[keyValues.length] = "phone";
        kv[keyValues.length + 1] = phone;
        try {
            return Fixture.call(key, kv);
        } catch (Exception e) {
            // Checked exceptions become assertion failures, so lambdas passed to Fixture.waitFor
            // can call server without a throws clause.
            throw new AssertionError(e);
        }
    }

    /** The stand-in's diary row for a day. */
    private JSONObject stored(String date) {
        // Returns the object nested under that key of the day_diary_url reply; fastjson gives null
        // for a missing key, and the caller's getString would then throw.
        return server("day_diary_url", "date", date).getJSONObject("copdDirary");
    }

    private String text(int id) {
        // Throws if the fragment has no view yet, which is why openDiaryTab waits for getView
        // before anything reads text.
        return ((TextView) diary.getView().findViewById(id)).getText().toString();
    }

    /** Clicks a diary tile and opens the screen it starts; the result goes back through the main activity. */
    private <T extends Activity> T openTile(int id, Class<T> screen) {
        // The tap only records the start request in Robolectric's shadow; the screen is then built
        // from that same intent, so it gets the same extras the diary put in.
        Fixture.tap(diary.getView().findViewById(id));
        tile = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), tile.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, tile).setup().get();
        assertTrue(Fixture.settle()); // what the screen loads as it opens
        return opened;
    }

    /** Hands a finished child's result back to the diary fragment that started it. */
    private void returnResult(Activity child) {
        // Advances the clock in 100 ms steps inside the wait until the child has called finish, so
        // its result code and intent are set before they are read.
        assertTrue(Fixture.waitFor(() -> { // screens close 500 ms after the save's reply
            Fixture.advance(100);
            return child.isFinishing();
        }));
        shadowOf(main).receiveResult(tile, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private void pick(int value) {
        // Takes the most recent dialog, which must be the one the opened screen showed; the first
        // NumberPicker found depth-first in its window gets the value, then the positive button
        // confirms it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker picker = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        picker.setValue(value);
        Fixture.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Depth-first search that returns the first view of the given type, the root included; null
     * when nothing matches.
     */
    private static <V> V find(View v, Class<V> type) {
        if (type.isInstance(v))
            return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Touches the calendar cell of that day, as a finger does. */
    private static View cell(GridView grid, String date) {
        View cell = null;
        // Stops at the first child whose Date tag formats to the given day; only cells currently
        // laid out are searched, so a day outside the grid gives null.
        for (int i = 0; cell == null && i < grid.getChildCount(); i++) {
            Object tag = grid.getChildAt(i).getTag();
            if (tag instanceof Date && new SimpleDateFormat("yyyy-MM-dd").format((Date) tag).equals(date))
                cell = grid.getChildAt(i);
        }
        return cell;
    }

    private static void touchDay(GridView grid, String date) {
        Fixture.touch(grid, cell(grid, date));
    }

    @Test
    public void pickADayShowsThatDaysDiaryAndAdvisedDrugs() throws Exception {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1); // a past day shown in the current month
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        // Rows are written straight to the server before the tab is reopened, so the new diary
        // must fetch them; the symptom is stored with a slash and checked below as shown with a
        // comma.
        server("save_diary_item_url", "date", date, "key", "heartrate", "value", "66");
        server("save_diary_item_url", "date", date, "key", "symptomrecord", "value", "咳嗽/咳痰");
        server("prescribed_medication_save_url", "medicinename", "沙美特罗", "dosage", "2", "notitime", "08:00");
        openDiaryTab();

        // The calendar lives in its own fragment; the first GridView found depth-first under
        // calendar_main is the grid that gets touched.
        GridView grid = find(diary.calendarFragment.getView().findViewById(R.id.calendar_main), GridView.class);
        touchDay(grid, date);

        // The stored 66 shows as 66次/分钟 once the picked day's reply is bound.
        assertTrue(Fixture.waitFor(() -> text(R.id.tv_heartRateNum).equals("66次/分钟")));
        assertEquals("咳嗽,咳痰", text(R.id.havesymptom_tv));

        // an advised drug of that day: pick time and count, then "记录"
        ListView drugs = diary.getView().findViewById(R.id.use_medicines_lv);
        // One advised drug was saved, so the list holds exactly one row once its reply arrives.
        assertTrue(Fixture.waitFor(() -> drugs.getAdapter().getCount() == 1));
        View row = drugs.getChildAt(0);
        // The time dialog is confirmed with its default, and the count dialog through the right
        // button of its own header view; both must be set before the record button is pressed.
        Fixture.tap(row.findViewById(R.id.tv_time));
        Fixture.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Fixture.tap(row.findViewById(R.id.tv_count));
        Fixture.tap(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.headerView)).findViewById(R.id.right_btn_tv));
        Fixture.tap(row.findViewById(R.id.btn_record));
        // The adapter is asked for a fresh view of row 0, so the label is read as the adapter
        // would now bind it rather than from the old child.
        assertTrue(Fixture.waitFor(() -> ((TextView) drugs.getAdapter().getView(0, null, drugs).findViewById(R.id.btn_record)).getText().equals("已记录")));
        // The first entry of the server's drug record list must be the drug just recorded.
        assertEquals("沙美特罗", server("drug_record_url").getJSONArray("list").getJSONObject(0).getString("medicinename"));

        // Today's rate is written only now, so seeing 70 proves that the back-to-today button
        // reloaded the day.
        server("save_diary_item_url", "date", today, "key", "heartrate", "value", "70");
        // a day to come shows 回到今天 instead of a diary; it brings back today's diary
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1); // the month's grid runs six weeks, so it holds tomorrow
        String later = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime());
        touchDay(grid, later);
        Fixture.tap(diary.getView().findViewById(R.id.tv_back_today));
        assertTrue(Fixture.waitFor(() -> text(R.id.tv_heartRateNum).equals("70次/分钟")));
        // Looks up the month grid again after the return to today and waits until tomorrow's cell
        // is laid out in it.
        GridView month = find(diary.calendarFragment.getView().findViewById(R.id.calendar_main), GridView.class);
        assertTrue(Fixture.waitFor(() -> cell(month, later) != null));
        // Only today's cell has a background on its first child; tomorrow's has none.
        assertNotNull("today is circled", ((ViewGroup) cell(month, today)).getChildAt(0).getBackground());
        assertNull(((ViewGroup) cell(month, later)).getChildAt(0).getBackground());
        View calendar = diary.calendarFragment.getView();
        // The first child of calendar_main is taken as the ViewAnimator that flips between month
        // grids.
        android.widget.ViewAnimator months = (android.widget.ViewAnimator) ((ViewGroup) calendar.findViewById(R.id.calendar_main)).getChildAt(0);
        assertTrue(Fixture.above(calendar.findViewById(R.id.leftmonth_iv), months));
        // Right arrow shows child 1, the next month; the left arrow brings back child 0.
        Fixture.tap(calendar.findViewById(R.id.rightmonth_iv));
        assertEquals(1, months.getDisplayedChild()); // the grids are this month, the next, the one before
        Fixture.tap(calendar.findViewById(R.id.leftmonth_iv));
        assertEquals(0, months.getDisplayedChild());
    }

    @Test
    public void recordTodaysSymptoms() throws Exception {
        // Taps two symptom rows and saves through the header's right button.
        CompileCopdDiseaseActivity screen = openTile(R.id.havesymptom_rl, CompileCopdDiseaseActivity.class);
        Fixture.tap(screen.findViewById(R.id.cough_rl));
        Fixture.tap(screen.findViewById(R.id.breath_hard_rl));
        Fixture.tap(screen.getHeaderView().getRightBtnTv());
        returnResult(screen);
        // Both symptoms are joined with a comma, on the tile and in the server's symptomrecord
        // field alike.
        assertEquals("咳嗽,呼吸困难", text(R.id.havesymptom_tv));
        assertEquals("咳嗽,呼吸困难", stored(today).getString("symptomrecord"));
        // Reopening builds a new MainActivity, so the value must come back from the server.
        openDiaryTab();
        assertTrue(Fixture.waitFor(() -> text(R.id.havesymptom_tv).equals("咳嗽,呼吸困难")));
    }

    @Test
    public void recordHospitalStay() throws Exception {
        // No child screen: tapping the radio button saves inhospital directly, which the server
        // then holds as 1.
        Fixture.tap(diary.getView().findViewById(R.id.in_hospital_tv));
        assertTrue(Fixture.waitFor(() -> stored(today).getIntValue("inhospital") == 1));
        openDiaryTab();
        assertTrue(Fixture.waitFor(() -> ((RadioButton) diary.getView().findViewById(R.id.in_hospital_tv)).isChecked()));
    }

    @Test
    public void recordBloodPressure() throws Exception {
        BloodPressureAcitvity screen = openTile(R.id.rl_bloodPressure, BloodPressureAcitvity.class);
        // Confirms the dialog the screen opens during setup without changing it, so the saved
        // reading is its starting 120/80.
        Fixture.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        returnResult(screen);
        assertEquals("120/80", text(R.id.tv_bloodPressureNum));
        JSONObject row = stored(today);
        // The two halves are stored separately as strings, 120 high and 80 low.
        assertEquals("120", row.getString("bloodpressureheight"));
        assertEquals("80", row.getString("bloodpressurelow"));
        openDiaryTab();
        assertTrue(Fixture.waitFor(() -> text(R.id.tv_bloodPressureNum).equals("120/80")));
    }

    @Test
    public void recordFastingBloodSugar() throws Exception {
        BloodSugarActivity sugar = openTile(R.id.rl_bloodSugar, BloodSugarActivity.class);
        // The fasting row starts DiaryEditActivity, built here from the intent the sugar screen
        // recorded.
        Fixture.tap(sugar.findViewById(R.id.rl_sugar_before));
        Intent next = shadowOf(sugar).getNextStartedActivity();
        DiaryEditActivity edit = Robolectric.buildActivity(DiaryEditActivity.class, next).setup().get();
        Fixture.tap(edit.findViewById(R.id.btn_confirm)); // empty: the screen's own message
        ViewGroup content = edit.findViewById(android.R.id.content);
        // The message is read as the last view added to the content view.
        assertEquals("不能为空", ((TextView) content.getChildAt(content.getChildCount() - 1)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_num)).setText("6.5");
        Fixture.tap(edit.findViewById(R.id.btn_confirm));
        assertTrue(Fixture.waitFor(edit::isFinishing));
        // The edit screen answers the sugar screen, not main, so its result goes to sugar together
        // with the intent that started it.
        shadowOf(sugar).receiveResult(next, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("6.5 mmol/L", ((TextView) sugar.findViewById(R.id.tv_blood_sugar_before)).getText().toString());
        // Checked before the sugar screen is left, so the server already holds 6.5 at this point.
        assertEquals("6.5", stored(today).getString("bloodsugarfasting"));
        // The header's first child acts as back; returnResult then waits for the sugar screen to
        // finish.
        Fixture.tap(((ViewGroup) sugar.findViewById(R.id.headerView)).getChildAt(0));
        returnResult(sugar);
        // The diary tile only says that a value was filled in, not which one.
        assertEquals("已填写", text(R.id.tv_bloodSugarNum));
    }

    @Test
    public void recordHeartRate() throws Exception {
        HeartRateActivity screen = openTile(R.id.rl_heartRate, HeartRateActivity.class);
        // Stored as the integer 72 and shown with the 次/分钟 unit.
        pick(72);
        returnResult(screen);
        assertEquals("72次/分钟", text(R.id.tv_heartRateNum));
        assertEquals(72, stored(today).getIntValue("heartrate"));
    }

    @Test
    public void recordOxygenTherapyHours() throws Exception {
        OxygenTherapyActivity screen = openTile(R.id.every_oxygen_rl, OxygenTherapyActivity.class);
        // Eight hours shows as 8小时 and is stored as the string 8.
        pick(8);
        returnResult(screen);
        assertEquals("8小时", text(R.id.every_oxygen_tv));
        assertEquals("8", stored(today).getString("oxygencure"));
        openDiaryTab();
        assertTrue(Fixture.waitFor(() -> text(R.id.every_oxygen_tv).equals("8小时")));
    }

    @Test
    public void measureLungFunction() throws Exception {
        // A lung screen opened with from=1 and left through back is fully destroyed first, so the
        // tile's screen opens after one earlier visit.
        ActivityController<LungFucationActivity> left = Robolectric.buildActivity(LungFucationActivity.class,
                new Intent(main, LungFucationActivity.class).putExtra("from", 1)).setup();
        left.get().onBackPressed(); // left once with the system back key
        left.pause().stop().destroy();
        LungFucationActivity start = openTile(R.id.rl_PF, LungFucationActivity.class);
        Fixture.tap(start.findViewById(R.id.btn_starttest));
        Intent next = shadowOf(start).getNextStartedActivity();
        // With Bluetooth off in the test environment, the start button leads to the screen that
        // asks to turn it on.
        assertEquals(OpenBluetoothActivity.class.getName(), next.getComponent().getClassName()); // Bluetooth is off
        OpenBluetoothActivity open = Robolectric.buildActivity(OpenBluetoothActivity.class, next).setup().get();
        Fixture.tap(open.findViewById(R.id.btn_confirm));
        // Answers the enable request with RESULT_OK; the connect screen starts only after a delay,
        // hence the 1000 ms advance.
        shadowOf(open).receiveResult(shadowOf(open).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Fixture.advance(1000);
        Intent connect = shadowOf(open).getNextStartedActivity();
        assertEquals(ConnectLungEquipmentActivity.class.getName(), connect.getComponent().getClassName());
        assertEquals("the reading comes back to this screen", 1, connect.getIntExtra("from", 0));
        // No device is involved: a lung screen is built with from=0 and a PeakFlowData extra,
        // standing in for the reading coming back.
        PeakFlowData measured = new PeakFlowData();
        measured.pef = 420;
        measured.fev1 = 2.5f;
        measured.fvc = 3.2f;
        Intent result = new Intent(start, LungFucationActivity.class).putExtra("from", 0).putExtra("PeakFlowData", measured);
        LungFucationActivity shown = Robolectric.buildActivity(LungFucationActivity.class, result).setup().get();
        // The reading reaches the server as measuredpef 420.
        assertTrue(Fixture.waitFor(() -> "420".equals(server("lung_function_url").getString("measuredpef"))));
        Fixture.tap(shown.findViewById(R.id.btn_starttest)); // 确定
        assertTrue("the screen the test started from closes with it", start.isFinishing());
        LungFucationActivity again = openTile(R.id.rl_PF, LungFucationActivity.class);
        // Reopening the tile must show the saved 420 as the left value.
        Fixture.advance(300); // the last result is loaded 300 ms after opening
        assertTrue(Fixture.waitFor(() -> ((TextView) again.findViewById(R.id.ll_content).findViewById(R.id.tv_left_value)).getText().toString().equals("420")));
    }

    @Test
    public void recordAnAcuteAttack() throws Exception {
        RecordAttackActivity screen = openTile(R.id.acute_break_rl, RecordAttackActivity.class);
        Fixture.tap(screen.findViewById(R.id.rl_incentive));
        Intent next = shadowOf(screen).getNextStartedActivity();
        PossibleReasonActivity reasons = Robolectric.buildActivity(PossibleReasonActivity.class, next).setup().get();
        ListView list = reasons.findViewById(R.id.listView);
        assertTrue(Fixture.waitFor(() -> list.getAdapter().getCount() > 0));
        // Selects the first reason and confirms with image_button before the result is handed to
        // the attack screen.
        shadowOf(list).performItemClick(0);
        Fixture.tap(reasons.findViewById(R.id.image_button));
        shadowOf(screen).receiveResult(next, shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        assertEquals("已填", ((TextView) screen.findViewById(R.id.tv_incentive_isorno)).getText().toString());
        Fixture.tap(screen.findViewById(R.id.submit_btn));
        ListView attacks = screen.findViewById(R.id.record_attack_lv);
        // After submit the attack list gains a row and the day's attacktime count becomes 1.
        assertTrue(Fixture.waitFor(() -> attacks.getAdapter().getCount() == 1));
        assertEquals(1, stored(today).getIntValue("attacktime"));
        JSONObject attack = server("record_attack_url").getJSONArray("attacks").getJSONObject(0);
        // The stored inducement name must match the first reason the list showed.
        assertEquals(((PossibleReason) list.getAdapter().getItem(0)).getName(), attack.getString("inducementname"));
        assertEquals("1", attack.getString("inducementcode")); // 感冒's code
        openDiaryTab();
        // The single attack shows as 1次 after a fresh load.
        assertTrue(Fixture.waitFor(() -> text(R.id.acute_break_tv).equals("1次")));
    }
}
