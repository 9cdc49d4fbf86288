/*
 * Robolectric tests that drive the medicine screens end to end. They cover choosing maintenance
 * drugs, medication and follow-up reminders with the alarms they schedule, flu vaccine dates,
 * prescribed drugs added, edited and deleted through the warehouse and standard treatment screens,
 * and a request for a new drug. Before each test a user is logged in and RemindManager's static
 * instance is cleared; after each test every screen is closed. Server state is seeded or read back
 * with Fixture.call, using an endpoint key followed by name/value pairs. Small helpers confirm
 * pickers, find alarms by the Remind they carry and read row texts.
 */
package com.velreNex.activity;

import static com.velreNex.Fixture.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.Fixture;
import com.velreNex.R;
import com.velreNex.dao.Medicine;
import com.velreNex.remind.Remind;
import com.velreNex.remind.RemindManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MedicineJobsTest {

    /**
     * Phone number returned by the login; it is passed as the "phone" parameter in every server
     * call made by these tests.
     */
    private String phone;

    @Before
    public void login() throws Exception {
        phone = Fixture.login();
        // one application per test here: the reminder singleton must take this one's AlarmManager
        java.lang.reflect.Field instance = RemindManager.class.getDeclaredField("instance");
        // The field is reached by reflection, so access is forced before it is written.
        instance.setAccessible(true);
        // Writing null into the static field clears the shared reminder manager; for a static
        // field the first argument of set is ignored.
        instance.set(null, null);
    }

    @After
    public void close() {
        // Runs after every test, so one test's open activities cannot answer another test's waits.
        Fixture.closeAll();
    }

    /** A prescribed drug saved for the user straight on the stand-in. */
    private void prescribe(String medicineCode) throws Exception {
        // The values here are what later tests assert on: noti "1" makes the saved entry start
        // with its reminder on, and dosage "2" with notitime "08:00" are shown as "剂量：2吸" and
        // "提醒时间：08:00" in the common medicines list. Code "21" is shown as 噻托溴铵粉吸入剂 and "22" as
        // 布地奈德福莫特罗粉吸入剂.
        Fixture.call("prescribed_medication_save_url", "phone", phone, "prescribedcode", "0", "medicinecode",
                medicineCode, "asneed", "0", "notitime", "08:00", "dosage", "2", "drugunitcode", "1", "noti", "1");
    }

    /** Clicks the positive button of the latest date/time picker after setting it. */
    private static void pick(int a, int b, int c) {
        // For a date picker the three arguments are year, zero-based month (as Calendar.MONTH
        // gives) and day; for a time picker they are hour and minute, and the third is ignored.
        // Any other latest dialog fails on the cast.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof DatePickerDialog) {
            ((DatePickerDialog) d).updateDate(a, b, c);
            Fixture.tap(((DatePickerDialog) d).getButton(DialogInterface.BUTTON_POSITIVE));
        } else {
            ((TimePickerDialog) d).updateTime(a, b);
            Fixture.tap(((TimePickerDialog) d).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        // Advancing by zero after the tap lets work the click posted run before the caller reads
        // the field the picker filled.
        Fixture.advance(0);
    }

    /** The scheduled alarm whose remind carries the given text (medicine name or visit date). */
    private static ShadowAlarmManager.ScheduledAlarm alarmFor(String text) {
        // Takes the AlarmManager of the current application, which is the one the cleared reminder
        // singleton picks up in this test.
        AlarmManager am = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            // Each alarm's PendingIntent keeps the Intent it was built from, so the Remind sent as
            // the "remind" extra can be read back.
            Remind r = (Remind) shadowOf(alarm.operation).getSavedIntent().getSerializableExtra("remind");
            // && binds tighter than ||, so a medication reminder matches on its medicine name and
            // a follow-up reminder matches on its visit date text. A Remind with neither set is
            // skipped.
            if (r != null && (r.useMedicineSet != null && text.equals(r.useMedicineSet.getMedicineName())
                    || r.consultaionSet != null && text.equals(r.consultaionSet.getVisitDateTime()))) {
                return alarm;
            }
        }
        // Null when no alarm carries the text, so the caller's getTriggerAtMs call is the point
        // where a missing alarm shows up.
        return null;
    }

    @Test
    public void maintenanceDrugsChosenFromCatalogueAreListed() {
        MyUseMedicineActivity use = Fixture.open(MyUseMedicineActivity.class);
        View empty = use.findViewById(R.id.no_use_medicine_rl);
        // With no saved drugs the empty-state layout must appear first; this also shows that the
        // first load has finished.
        assertTrue(Fixture.waitFor(() -> empty.getVisibility() == View.VISIBLE));
        Fixture.tap(use.headerView.getRightBtnTv());
        MyControlDrugSelectActivity select = Fixture.open(MyControlDrugSelectActivity.class,
                next(use, MyControlDrugSelectActivity.class));
        ExpandableListView drugs = select.findViewById(R.id.doctor_list_ev);
        // Two groups are expected, one per drug class.
        assertTrue(Fixture.waitFor(() -> drugs.getExpandableListAdapter().getGroupCount() == 2));
        // Positions are flat and count group headers, so position 0 is the first class header and
        // 1 is its first drug.
        drugs.performItemClick(null, 1, 0); // first drug of the first class: 噻托溴铵粉吸入剂
        drugs.performItemClick(null, 3, 0); // first drug of the second class: 布地奈德福莫特罗粉吸入剂
        // Both clicks must count as selections, one from each class.
        assertEquals(2, select.selectedDrugs.size());
        Fixture.tap(select.findViewById(R.id.right_btn_tv));
        // Confirming saves the choice, and the selector finishes once that is done.
        assertTrue(Fixture.waitFor(select::isFinishing));

        // A new instance loads the list from saved data and not from the instance that started the
        // selector.
        MyUseMedicineActivity again = Fixture.open(MyUseMedicineActivity.class);
        ListView list = again.findViewById(R.id.lv_usemedicine);
        // Waits for at least two rows, then requires exactly two, so a duplicate saved entry would
        // still fail.
        assertTrue(Fixture.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("噻托溴铵粉吸入剂", ((Medicine) list.getAdapter().getItem(0)).getMedicinename());
        // reopening the selector marks the saved drugs
        Fixture.tap(again.headerView.getRightBtnTv());
        MyControlDrugSelectActivity reopened = Fixture.open(MyControlDrugSelectActivity.class,
                next(again, MyControlDrugSelectActivity.class));
        // The reopened selector must preselect both saved drugs from the stored data.
        assertTrue(Fixture.waitFor(() -> reopened.selectedDrugs.size() == 2));
        assertEquals("添加", again.headerView.getRightBtnTv().getText().toString());
        // The tab sits in the header of the first screen, not in the reopened selector.
        TextView acute = again.findViewById(R.id.top_tab2); // the title holds the two lists' tabs
        assertTrue(acute.isShown());
        assertEquals("急性加重用药", acute.getText().toString());
        Fixture.tap(acute);
        Fixture.advance(0);
        // Tapping the tab must attach the acute-exacerbation fragment to the activity.
        assertTrue(again.acuteFragment.isAdded());
    }

    @Test
    public void medicationReminderIsSavedListedAndAlarmed() {
        // The nanoTime suffix makes the name unique per run, so alarmFor cannot match an alarm
        // left by another reminder.
        String name = "药" + System.nanoTime();
        ControlMedicineRemindActivity reminders = Fixture.open(ControlMedicineRemindActivity.class);
        Fixture.tap(reminders.findViewById(R.id.add_btn));
        ControlMedicineRemindEditActivity edit = Fixture.open(ControlMedicineRemindEditActivity.class,
                next(reminders, ControlMedicineRemindEditActivity.class));
        Fixture.tap(edit.findViewById(R.id.medicine_name_rl));
        ChooseControlMedicineActivity choose = Fixture.open(ChooseControlMedicineActivity.class,
                next(edit, ChooseControlMedicineActivity.class));
        // The typed keyword is confirmed as a free-text name and returned to the edit screen, as
        // the next assertion checks.
        choose.inputPanel.keywordEdit.setText(name);
        Fixture.tap(choose.findViewById(R.id.right_btn_tv));
        Fixture.advance(0);
        assertEquals(name, ((TextView) edit.findViewById(R.id.medicine_name_tv)).getText().toString());
        Calendar today = Calendar.getInstance();
        Fixture.tap(edit.findViewById(R.id.start_time_rl));
        // The start date is today, so the first daily alarm falls on today's or tomorrow's 08:30.
        pick(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        Fixture.tap(edit.findViewById(R.id.frequency_tv_1));
        // The first frequency slot is set to 08:30; the third argument is ignored for a time
        // picker.
        pick(8, 30, 0);
        Fixture.tap(edit.findViewById(R.id.submit_btn));
        assertTrue(Fixture.waitFor(edit::isFinishing));

        ShadowAlarmManager.ScheduledAlarm alarm = alarmFor(name);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The trigger is read back in the local calendar, so 08:30 is checked as wall-clock time.
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The alarm repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        ListView list = reminders.findViewById(R.id.setting_lv);
        // The list must show one row per UseMedicineSet row stored in the local database.
        assertTrue(Fixture.waitFor(() -> FeeDoctorApplication.getDaoSession().getUseMedicineSetDao().loadAll()
                .size() == list.getAdapter().getCount()));
        assertTrue(Fixture.waitFor(() -> list.getChildCount() > 0));
        // A reminder row must not contain the add button that sits on the screen itself.
        assertNull("no 添加 in a reminder row", list.getChildAt(0).findViewById(R.id.add_btn));
    }

    @Test
    public void followUpReminderIsSavedAndAlarmedBeforeTheVisit() {
        ConsuMedicineActivity reminders = Fixture.open(ConsuMedicineActivity.class);
        Fixture.tap(reminders.findViewById(R.id.add_btn));
        ConsuMedicineEditActivity edit = Fixture.open(ConsuMedicineEditActivity.class,
                next(reminders, ConsuMedicineEditActivity.class));
        Calendar visit = Calendar.getInstance();
        // A run-dependent offset of 10 days or more moves the visit date away from dates other
        // runs have already saved.
        visit.add(Calendar.DAY_OF_MONTH, 10 + (int) (System.nanoTime() % 300));
        Fixture.tap(edit.findViewById(R.id.consu_date_tv));
        pick(visit.get(Calendar.YEAR), visit.get(Calendar.MONTH), visit.get(Calendar.DAY_OF_MONTH));
        Fixture.tap(edit.findViewById(R.id.start_time_tv));
        // The advance-time options are a ListView inside the latest dialog.
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.textview_alert_text);
        // Position 2 is the third option, 提前3天.
        options.performItemClick(null, 2, 2); // 提前3天
        Fixture.tap(edit.findViewById(R.id.remind_time_tv));
        pick(9, 0, 0);
        Fixture.tap(edit.findViewById(R.id.submit_btn));
        assertTrue(Fixture.waitFor(edit::isFinishing));

        // The date is read exactly as the screen formats it, because alarmFor compares this text
        // with the Remind's visit date string.
        String date = ((TextView) edit.findViewById(R.id.consu_date_tv)).getText().toString();
        ShadowAlarmManager.ScheduledAlarm alarm = alarmFor(date);
        // Expected first trigger: the visit date minus three days at 09:00:00.000. For a visit on
        // the 20th this is the 17th at 09:00; setting the time fields drops the current time of
        // day that Calendar.getInstance carried.
        Calendar first = (Calendar) visit.clone();
        first.add(Calendar.DAY_OF_MONTH, -3);
        first.set(Calendar.HOUR_OF_DAY, 9);
        first.set(Calendar.MINUTE, 0);
        first.set(Calendar.SECOND, 0);
        first.set(Calendar.MILLISECOND, 0);
        assertEquals(first.getTimeInMillis(), alarm.getTriggerAtMs());
    }

    @Test
    public void fluVaccineDatesAreSubmittedAndShownAgain() {
        YiMiaoRemindActivity vaccine = Fixture.open(YiMiaoRemindActivity.class);
        Calendar last = Calendar.getInstance();
        // Last vaccination is set a year back plus 30 days, so the next yearly date is about a
        // month ahead.
        last.add(Calendar.DAY_OF_MONTH, 30);
        last.add(Calendar.YEAR, -1);
        Fixture.tap(vaccine.findViewById(R.id.last_flugrippe_time));
        pick(last.get(Calendar.YEAR), last.get(Calendar.MONTH), last.get(Calendar.DAY_OF_MONTH));
        TextView remindDate = vaccine.findViewById(R.id.start_flugrippe_data);
        // Ten characters means a full date such as 2024-05-07 was filled in as soon as the last
        // date was picked.
        assertTrue(remindDate.getText().length() == 10);
        // The date is taken before the advance is changed; it is the value for the default
        // seven-day advance.
        String sevenDaysEarly = remindDate.getText().toString(); // the default advance
        Fixture.tap(vaccine.findViewById(R.id.start_flugrippe_data_rl));
        ListView days = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.textview_alert_text);
        // Item 6 is 提前7天, the same advance as the default, so the date must not change.
        shadowOf(days).performItemClick(6); // 提前7天
        assertEquals(sevenDaysEarly, remindDate.getText().toString());
        Fixture.tap(vaccine.findViewById(R.id.start_flugrippe_time));
        pick(10, 15, 0);
        // The tap turns push notification on; the reopened screen asserts it is checked.
        Fixture.tap(vaccine.findViewById(R.id.flugrippe_msg_push_tip));
        // The header's right button submits the vaccine dates.
        Fixture.tap(vaccine.getHeaderView().getRightBtnTv());

        // The server must end up holding exactly one vaccine record for this user.
        assertTrue(Fixture.waitFor(() -> vaccineCount() == 1));

        YiMiaoRemindActivity again = Fixture.open(YiMiaoRemindActivity.class);
        TextView shown = again.findViewById(R.id.last_flugrippe_time);
        assertTrue(Fixture.waitFor(() -> shown.length() > 0));
        assertEquals(((TextView) vaccine.findViewById(R.id.last_flugrippe_time)).getText().toString(), shown.getText().toString());
        // flugrippeDate on the new instance must match the remind date computed on the first
        // screen.
        assertEquals(remindDate.getText().toString(), again.flugrippeDate.getText().toString());
        assertEquals("10:15", ((TextView) again.findViewById(R.id.start_flugrippe_time)).getText().toString());
        assertTrue(((android.widget.CheckBox) again.findViewById(R.id.flugrippe_msg_push_tip)).isChecked());
    }

    /**
     * Asks the server how many vaccine records the user has.
     */
    private int vaccineCount() {
        try {
            return Fixture.call("vaccine_url", "phone", phone).getIntValue("count");
        } catch (Exception e) {
            // A failed call is rethrown unchecked, so the method can be used inside a waitFor
            // lambda; it stops the wait instead of being treated as not yet done.
            throw new AssertionError(e);
        }
    }

    @Test
    public void standardTreatmentShowsPrescribedDrugsDevicesAndAddsFromWarehouse() throws Exception {
        prescribe("22");
        StandardTreatmentActivity treatment = Fixture.open(StandardTreatmentActivity.class);
        android.view.ViewGroup drugs = treatment.findViewById(R.id.prescribedMedicationListView);
        android.view.ViewGroup devices = treatment.findViewById(R.id.monitorListView);
        // One prescribed drug row (the one seeded above) and three monitoring device rows are
        // expected.
        assertTrue(Fixture.waitFor(() -> drugs.getChildCount() == 1 && devices.getChildCount() == 3));
        // The row texts are flattened with text so the drug name can be found at any depth of the
        // row.
        assertTrue(text(drugs).contains("布地奈德福莫特罗粉吸入剂"));
        ListView articles = treatment.findViewById(R.id.nsv_correct_medication);
        assertTrue(Fixture.waitFor(() -> articles.getAdapter().getCount() > 0));
        Fixture.tap(treatment.findViewById(R.id.btn_add_medicine));
        // The add button must start the warehouse in add mode.
        assertTrue(next(treatment, MedicineWareHouse.class).getBooleanExtra(MedicineWareHouse.EXTRA_IS_ADD, false));
    }

    /**
     * Depth-first join of every TextView in a view tree, with '|' after each child of a group. A
     * group holding TextViews "a" and "b" gives "a|b|"; a lone TextView gives its text with no
     * separator; any other view gives "".
     */
    private static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.append(text(((android.view.ViewGroup) v).getChildAt(i))).append('|');
            }
        }
        return out.toString();
    }

    @Test
    public void prescribedDrugPickedFromWarehouseIsSavedThenDeleted() throws Exception {
        // Opened in add mode with the literal "isAdd" extra.
        MedicineWareHouse warehouse = Fixture.open(MedicineWareHouse.class,
                new Intent(RuntimeEnvironment.getApplication(), MedicineWareHouse.class).putExtra("isAdd", true));
        ListView list = ((com.applibs.widget.pulltorefresh.PullToRefreshListView) warehouse
                .findViewById(R.id.lv_usemedicine)).getRefreshableView();
        // Four adapter entries; position 0 of the refreshable list is the refresh header.
        assertTrue(Fixture.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4));
        list.performItemClick(null, 1, 0); // 噻托溴铵粉吸入剂 (below the refresh header)
        Fixture.tap(warehouse.findViewById(R.id.save_btn));
        EditPrescribedMedicationActivity edit = Fixture.open(EditPrescribedMedicationActivity.class,
                next(warehouse, EditPrescribedMedicationActivity.class));
        assertEquals("噻托溴铵粉吸入剂", ((TextView) edit.findViewById(R.id.tv_medicine_name)).getText().toString());
        TextView unit = edit.findViewById(R.id.tv_each_dosage_unit);
        // The dosage row is tapped again on each poll: the tap throws NullPointerException until
        // the unit list has arrived, and that counts as not yet done. Once it works, the dialog is
        // confirmed with its default choice, and the poll ends when the unit text contains 吸.
        assertTrue(Fixture.waitFor(() -> {
            try { // the dosage dialog opens once the unit list has arrived
                Fixture.tap(edit.findViewById(R.id.rl_each_dosage));
            } catch (NullPointerException notYet) {
                return false;
            }
            Fixture.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
            Fixture.advance(0);
            return unit.getText().toString().contains("吸");
        }));
        Fixture.tap(edit.findViewById(R.id.rl_medicineTime));
        // The medicine-time dialog is confirmed with its default time.
        Fixture.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Fixture.advance(0);
        Fixture.tap(edit.findViewById(R.id.right_btn_tv));
        assertTrue(Fixture.waitFor(() -> {
            // The clock is moved 700 ms on each poll so that delayed work after saving can run
            // before the finish check.
            Fixture.advance(700);
            return edit.isFinishing();
        }));
        com.alibaba.fastjson.JSONArray mine = Fixture.call("prescribed_medication_url", "phone", phone).getJSONArray("list");
        assertEquals(1, mine.size());
        // The drug picked at position 1 is saved under medicine code "21".
        assertEquals("21", mine.getJSONObject(0).getString("medicineCode"));

        // The edit screen is reached a second time, now through the standard treatment list, to
        // delete the same entry.
        EditPrescribedMedicationActivity again = openThePrescribedDrug();
        TextView name = again.findViewById(R.id.tv_medicine_name);
        assertTrue(Fixture.waitFor(() -> "噻托溴铵粉吸入剂".equals(name.getText().toString())));
        Fixture.tap(again.findViewById(R.id.btn_delet));
        // Deletion goes through a confirmation dialog whose ok button performs it.
        Fixture.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
        assertTrue(Fixture.waitFor(() -> {
            Fixture.advance(700);
            return again.isFinishing();
        }));
        // After deletion the user has no prescribed drugs on the server.
        assertEquals(0, Fixture.call("prescribed_medication_url", "phone", phone).getJSONArray("list").size());
    }

    @Test
    public void reminderTurnedOffIsSavedOff() throws Exception {
        prescribe("21"); // saved with the reminder on
        EditPrescribedMedicationActivity edit = openThePrescribedDrug();
        android.widget.CheckBox remind = edit.findViewById(R.id.cb_remindMe);
        // The checkbox must show the reminder that was seeded as on.
        assertTrue(Fixture.waitFor(remind::isChecked));
        Fixture.tap(remind);
        // The dosage dialog is confirmed before saving, as in the add flow.
        Fixture.tap(edit.findViewById(R.id.rl_each_dosage));
        Fixture.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Fixture.advance(0);
        Fixture.tap(edit.findViewById(R.id.right_btn_tv));
        assertTrue(Fixture.waitFor(() -> {
            Fixture.advance(700);
            return edit.isFinishing();
        }));
        // The server entry's "remind" flag must now be false.
        assertEquals(false, Fixture.call("prescribed_medication_url", "phone", phone).getJSONArray("list")
                .getJSONObject(0).getBoolean("remind"));
    }

    @Test
    public void unboundDeviceRowListsPrescriptionsAndGoesToConnect() throws Exception {
        prescribe("22");
        // Bluetooth is switched on in the shadow adapter before the screen opens.
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandardTreatmentActivity treatment = Fixture.open(StandardTreatmentActivity.class);
        android.view.ViewGroup devices = treatment.findViewById(R.id.monitorListView);
        assertTrue(Fixture.waitFor(() -> devices.getChildCount() == 3));
        // Row 0 is the inhaler monitor, which has no device bound, so tapping it opens the
        // prescription list instead of the device.
        Fixture.tap(devices.getChildAt(0)); // inhaler monitor, not bound
        PrescribedMedicationListActivity prescriptions = Fixture.open(PrescribedMedicationListActivity.class,
                next(treatment, PrescribedMedicationListActivity.class));
        ListView list = ((com.applibs.widget.pulltorefresh.PullToRefreshListView) prescriptions
                .findViewById(R.id.lv_medicine_list)).getRefreshableView();
        // Two adapter entries: the pull header and the one seeded prescription.
        assertTrue(Fixture.waitFor(() -> list.getAdapter().getCount() == 2));
        assertTrue(Fixture.waitFor(() -> list.getChildCount() == 2)); // the pull header, then the row
        Fixture.tap(list.getChildAt(1));
        // Choosing the prescription must start the connect screen and close the list.
        next(prescriptions, ConnectEquipmentActivity.class);
        assertTrue(prescriptions.isFinishing());
    }

    @Test
    public void commonMedicinesShowDosageAndReminderTimes() throws Exception {
        prescribe("21");
        MyTakeMedicineActivity mine = Fixture.open(MyTakeMedicineActivity.class);
        ListView list = mine.findViewById(R.id.take_medicine_lv);
        // The row view may not exist yet when the adapter already has its item, so both conditions
        // are polled together.
        assertTrue(Fixture.waitFor(() -> list.getAdapter().getCount() == 1 && Fixture.row(list, 0) != null));
        View row = Fixture.row(list, 0);
        assertEquals("噻托溴铵粉吸入剂", ((TextView) row.findViewById(R.id.tv_medicine_name)).getText().toString());
        // captioned joins the row's caption with its value, so both parts are checked at once.
        assertEquals("剂量：2吸", captioned(row.findViewById(R.id.tv_dosage)));
        assertEquals("提醒时间：08:00", captioned(row.findViewById(R.id.tv_noti_time)));
    }

    /** A value with the caption before it in its row. */
    /** 规范治疗 with one prescribed drug: its row opens the entry by its code. */
    private static EditPrescribedMedicationActivity openThePrescribedDrug() {
        // Works only when exactly one prescribed drug exists, because it waits for a single row
        // and taps child 0.
        StandardTreatmentActivity treatment = Fixture.open(StandardTreatmentActivity.class);
        ViewGroup drugs = treatment.findViewById(R.id.prescribedMedicationListView);
        assertTrue(Fixture.waitFor(() -> drugs.getChildCount() == 1));
        Fixture.tap(drugs.getChildAt(0));
        // The edit screen is built from the intent the tapped row started, which carries that
        // entry.
        return Fixture.open(EditPrescribedMedicationActivity.class, next(treatment, EditPrescribedMedicationActivity.class));
    }

    private static String captioned(TextView value) {
        // The caption must be child 0 of the value's parent. For example, caption "剂量：" plus value
        // "2吸" gives "剂量：2吸".
        return ((TextView) ((ViewGroup) value.getParent()).getChildAt(0)).getText() + value.getText().toString();
    }

    @Test
    public void newMaintenanceDrugDemandNeedsNameAndNoteThenIsSent() {
        NewControlMedicineDemandActivity demand = Fixture.open(NewControlMedicineDemandActivity.class);
        ((TextView) demand.findViewById(R.id.new_medicine_name_et)).setText("茚达特罗");
        // A name alone must be refused; 100 ms later the screen must still be open.
        Fixture.tap(demand.findViewById(R.id.confirm_bt));
        Fixture.advance(100);
        assertTrue(!demand.isFinishing());
        ((TextView) demand.findViewById(R.id.edit_medicine_note_et)).setText("医生推荐");
        Fixture.tap(demand.findViewById(R.id.confirm_bt));
        // With both the name and the note filled in, the request is sent and the screen finishes.
        assertTrue(Fixture.waitFor(demand::isFinishing));
    }
}
