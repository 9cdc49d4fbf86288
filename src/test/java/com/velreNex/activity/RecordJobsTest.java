/*
 * Drives the record, assessment and health-file screens under Robolectric and checks each flow
 * from the first screen to the saved result. Every test starts logged in and ends with Fixture
 * closing what it opened. Each screen is reached by reading the intent the previous screen started
 * and opening the class it names. Results pass between screens only where a test hands them over
 * with receiveResult. Call data is seeded and read back through mine, which adds the saved token
 * to every call.
 */
package com.velreNex.activity;

import static com.velreNex.Fixture.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.Fixture;
import com.velreNex.R;
import com.velreNex.dao.service.SeeDoctorRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** See-doctor records, periodic self tests, Borg, ACT exam, health file, older record screens. */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {

    /**
     * Runs before each test, so every test starts logged in.
     */
    @Before
    public void logIn() throws Exception {
        Fixture.login();
    }

    /**
     * JUnit runs this even when the test failed, so Fixture still closes what it opened.
     */
    @After
    public void close() {
        Fixture.closeAll();
    }

    /** Opens the activity the screen started last. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start
        // or null; a null fails here with a NullPointerException on getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the class name fails the test at the wrong screen before that screen is opened
        // as the wrong type.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Fixture.open(expected, intent);
    }

    /**
     * Used where the next screen's type varies, such as a test page or its result page; the class
     * is loaded by the name in the intent, so the unchecked cast holds for any activity.
     */
    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        return Fixture.open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView; returns a plain
     * String so equals can compare it.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the login token from the app's shared preferences; it is null when none was saved, and
     * mine passes it on unchanged.
     */
    private static String token() {
        return com.velreNex.util.SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication()).getString("token", null);
    }

    /** Submits the result screen's score and waits for the stand-in's reply to close it. */
    private static void submit(RecordDetectionFinishActivity finish) {
        Fixture.tap(finish.findViewById(R.id.submit_btn));
        // waitFor's result is asserted, so a reply that never comes and leaves the screen open
        // fails here rather than in a later step.
        assertTrue(Fixture.waitFor(finish::isFinishing));
    }

    /**
     * Adds a visit with lung values and checks the row's text, then edits the visit with FEV1
     * cleared and checks that only the ratio stays.
     */
    @Test
    public void seeDoctorRecordIsAddedAndListed() {
        SeeDoctorRecordActivity list = Fixture.open(SeeDoctorRecordActivity.class);
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.articles_lv)).getRefreshableView();
        // Waiting for the toast makes sure the first load has replied before the empty count is
        // read.
        assertTrue(Fixture.waitFor(() -> ShadowToast.getTextOfLatestToast() != null)); // "nothing added yet"
        assertEquals(0, items(lv));
        // The header's right button opens the add form; its intent is kept so the list's result
        // can be delivered under it later.
        Fixture.tap(list.getHeaderView().getRightBtnTv());
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        AddSeeDoctorRecordActivity add = Fixture.open(AddSeeDoctorRecordActivity.class, addIntent);
        Fixture.tap(add.findViewById(R.id.ll_compile_seedoctor_ok));
        // Confirming before a visit time is set stops with a toast and closes nothing.
        assertEquals("请选择就诊时间", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.tv_seedoctor_time)).setText("2024-03-01");
        ((TextView) add.findViewById(R.id.tv_firsttime)).setText("2020-05-01");
        ((TextView) add.findViewById(R.id.tv_hospital)).setText("人民医院");
        // Lung values are entered on their own screen, which the form starts; that screen's intent
        // keys the result handed back below.
        Fixture.tap(add.findViewById(R.id.rl_lung_funcation));
        Intent fevIntent = shadowOf(add).getNextStartedActivity();
        SelectRecordFevActivity fev = Fixture.open(SelectRecordFevActivity.class, fevIntent);
        Fixture.tap(fev.findViewById(R.id.et_fev1));
        ((TextView) fev.findViewById(R.id.et_fev1)).setText("1.65");
        Fixture.tap(fev.findViewById(R.id.et_fvc));
        ((TextView) fev.findViewById(R.id.et_fvc)).setText("75"); // a whole percent, as its hint FEV1/FVC(%) asks
        Fixture.tap(((ViewGroup) fev.findViewById(R.id.headerView)).getChildAt(0)); // back: 修改尚未保存，确定退出？
        // Cancel keeps the unsaved values and the screen open, as the next assert checks.
        Fixture.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn));
        assertFalse(fev.isFinishing());
        Fixture.tap(fev.findViewById(R.id.submit_btn));
        // Submit only sets a result on the lung screen; it reaches the form through receiveResult
        // with the same intent the form started it with.
        shadowOf(add).receiveResult(fevIntent, shadowOf(fev).getResultCode(), shadowOf(fev).getResultIntent());
        Fixture.tap(add.findViewById(R.id.ll_compile_seedoctor_ok));
        // The form closes only after its save is answered, so the test waits rather than asserting
        // at once.
        assertTrue(Fixture.waitFor(add::isFinishing));
        // RESULT_OK under the add intent makes the list load again, and the count below waits for
        // that load.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        assertTrue(Fixture.waitFor(() -> items(lv) == 1));
        // ListView positions are offset by one here: with one record, the record sits at position
        // 1.
        assertEquals("人民医院", ((SeeDoctorRecord) lv.getItemAtPosition(1)).getHospital());
        TextView lung = Fixture.row(lv, 0).findViewById(R.id.ll_fvc).findViewById(R.id.tv_fev1);
        assertTrue(lung.isShown());
        // With both values set, the row shows FEV1 in litres and the ratio as a percent.
        assertEquals("FEV1:1.65L FEV1/FVC:75%", lung.getText().toString());
        Fixture.tap(Fixture.row(lv, 0)); // edited: the form shows both values; FEV1 cleared keeps FEV1/FVC
        CompileSeeDoctorRecordActivity edit = Fixture.open(CompileSeeDoctorRecordActivity.class, shadowOf(list).getNextStartedActivity());
        Fixture.tap(edit.findViewById(R.id.rl_lung_funcation));
        Intent editFev = shadowOf(edit).getNextStartedActivity();
        SelectRecordFevActivity fev2 = Fixture.open(SelectRecordFevActivity.class, editFev);
        // The edit flow's lung screen opens with the saved ratio, 75, already filled in.
        assertEquals("75", text(fev2, R.id.et_fvc));
        ((TextView) fev2.findViewById(R.id.et_fev1)).setText("");
        Fixture.tap(fev2.findViewById(R.id.submit_btn));
        // The result is again delivered by hand, this time to the edit form.
        shadowOf(edit).receiveResult(editFev, shadowOf(fev2).getResultCode(), shadowOf(fev2).getResultIntent());
        Fixture.tap(edit.findViewById(R.id.ll_compile_seedoctor_ok));
        assertTrue(Fixture.waitFor(edit::isFinishing));
        // A new list screen is opened so the row comes from a fresh load of the saved record.
        ListView again = ((PullToRefreshListView) Fixture.open(SeeDoctorRecordActivity.class).findViewById(R.id.articles_lv)).getRefreshableView();
        assertTrue(Fixture.waitFor(() -> {
            Fixture.advance(20); // the rows are laid out on the next frame
            return items(again) == 1 && Fixture.row(again, 0) != null;
        }));
        // With FEV1 empty, the row shows only the ratio; trim ignores any spacing around it.
        assertEquals("FEV1/FVC:75%", ((TextView) Fixture.row(again, 0).findViewById(R.id.tv_fev1)).getText().toString().trim());
    }

    /**
     * Runs CAT from the periodic list with the same answer on every page, then checks that only
     * the CAT row turns done.
     */
    @Test
    public void catTestFromPeriodicAssessmentIsScoredAndMarkedDone() throws Exception {
        PeriodicAssessmentActivity periodic = Fixture.open(PeriodicAssessmentActivity.class);
        // Read from resources so the check follows the app's own wording.
        String undone = periodic.getString(R.string.asessment_undone);
        assertTrue(Fixture.waitFor(() -> undone.equals(text(periodic, R.id.tv_cat_result))));
        Fixture.tap(periodic.findViewById(R.id.rl_cat_test));
        MoreDescribeActivity describe = next(periodic, MoreDescribeActivity.class);
        Fixture.tap(describe.findViewById(R.id.startTestImageButton));
        Activity page = next(describe, CatTestActivity.class);
        // Counts CAT pages; the loop stops at the first started screen that is not a CAT page,
        // which is the result screen.
        int pages = 0;
        while (page instanceof CatTestActivity) {
            Fixture.tap(page.findViewById(R.id.radioButonThird)); // 2 points
            pages++;
            Intent intent = shadowOf(page).getNextStartedActivity();
            page = open(intent);
        }
        assertEquals(8, pages);
        // 8 pages at 2 points each give 16.
        assertEquals("16", text(page, R.id.score_nv));
        submit((RecordDetectionFinishActivity) page);
        PeriodicAssessmentActivity again = Fixture.open(PeriodicAssessmentActivity.class);
        String done = again.getString(R.string.asessment_done);
        assertTrue(Fixture.waitFor(() -> done.equals(text(again, R.id.tv_cat_result))));
        // The chest row stays undone, so the submit marked CAT alone.
        assertEquals(undone, text(again, R.id.tv_chest_result));
    }

    @Test // A CAT run from a task, left on page 1, leaves no task id to a plain run
    public void catTestLeftFromTaskDoesNotCompleteItLater() throws Exception {
        // Starting the project gives the user a task list, and the final assert reads its first
        // entry.
        mine("start_project_url", "taskid", "1");
        CatTestActivity fromTask = Fixture.open(CatTestActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CatTestActivity.class).putExtra("taskdetailid", 101L).putExtra("startTask", 1));
        Fixture.tap(fromTask.headerView.getRightBtnTv()); // 退出
        // A second run from the periodic list, answered through to its result screen.
        Activity page = next(startFromPeriodic(R.id.rl_cat_test), CatTestActivity.class);
        while (page instanceof CatTestActivity) {
            Fixture.tap(page.findViewById(R.id.radioButonSecond));
            page = open(shadowOf(page).getNextStartedActivity());
        }
        submit((RecordDetectionFinishActivity) page);
        // settle is asserted so every reply has arrived before the task list is read.
        assertTrue(Fixture.settle());
        assertFalse("the plain run completes no task", mine("my_all_task_url").getJSONArray("tasks").getJSONObject(0).getBooleanValue("done"));
    }

    @Test // mMRC
    public void mmrcGradeIsSubmitted() {
        // An "enter" extra of byte 1 makes the description screen start mMRC, as next asserts.
        MoreDescribeActivity describe = Fixture.open(MoreDescribeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreDescribeActivity.class).putExtra("enter", (byte) 1));
        Fixture.tap(describe.findViewById(R.id.startTestImageButton));
        MMRCActivity mmrc = next(describe, MMRCActivity.class);
        Fixture.tap(mmrc.findViewById(R.id.radioButonThird));
        RecordDetectionFinishActivity finish = next(mmrc, RecordDetectionFinishActivity.class);
        // The third choice gives grade 2, so grades count from 0.
        assertEquals("2级", text(finish, R.id.result_tv));
        submit(finish);
        PeriodicAssessmentActivity periodic = Fixture.open(PeriodicAssessmentActivity.class);
        String done = periodic.getString(R.string.asessment_done);
        assertTrue(Fixture.waitFor(() -> done.equals(text(periodic, R.id.tv_mmrc_result))));
    }

    /** From 定期评估, the test's row, then 开始测试 on its description: the description screen, which started the test. */
    private static MoreDescribeActivity startFromPeriodic(int row) {
        // Each call opens a new periodic screen, so callers never share one.
        PeriodicAssessmentActivity periodic = Fixture.open(PeriodicAssessmentActivity.class);
        Fixture.tap(periodic.findViewById(row));
        MoreDescribeActivity describe = next(periodic, MoreDescribeActivity.class);
        Fixture.tap(describe.findViewById(R.id.startTestImageButton));
        return describe;
    }

    @Test // comprehensive: CAT, then mMRC, then the FEV1 level give the group, which is sent
    public void comprehensiveAssessmentGivesTheGroupAndIsMarkedDone() throws Exception {
        // The comprehensive row's description starts the comprehensive screen, whose professional
        // entry begins with CAT.
        ComprehensiveAssessmentActivity start = next(startFromPeriodic(R.id.rl_comprehensive_test), ComprehensiveAssessmentActivity.class);
        Fixture.tap(start.findViewById(R.id.ll_professional_test));
        Activity page = next(start, CatTestActivity.class);
        while (page instanceof CatTestActivity) {
            Fixture.tap(page.findViewById(R.id.radioButonSecond)); // 1 point each: CAT 8
            page = open(shadowOf(page).getNextStartedActivity());
        }
        // After CAT the page is the mMRC screen; its second choice gives 1.
        Fixture.tap(page.findViewById(R.id.radioButonSecond)); // mMRC 1
        AfterDiastolicFev1Activity fev1 = next(page, AfterDiastolicFev1Activity.class);
        // Level 3 for FEV1, with CAT 8 and mMRC 1, gives group C in the dialog below.
        Fixture.tap(fev1.findViewById(R.id.level3_btn));
        Fixture.tap(fev1.findViewById(R.id.submit_btn));
        android.app.Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("综合评估结果：C组", ((TextView) result.findViewById(R.id.dialog_content_tv)).getText().toString());
        Fixture.tap(result.findViewById(R.id.ok_btn));
        // OK on the result dialog closes the FEV1 screen at once, with no waiting.
        assertTrue(fev1.isFinishing());
        PeriodicAssessmentActivity again = Fixture.open(PeriodicAssessmentActivity.class);
        String done = again.getString(R.string.asessment_done);
        assertTrue(Fixture.waitFor(() -> done.equals(text(again, R.id.tv_comprehensive_result))));
        // The periodic row's label then shows the group itself as well as done.
        assertEquals("C组", text(again, R.id.tv_comprehensive_test));
    }

    @Test // chest (CLT): a submit that failed is retried with the score shown
    public void chestTestRetrySendsTheScoreShown() throws Exception {
        // Answers every chest page with the third choice; the loop ends at the result screen.
        Activity page = next(startFromPeriodic(R.id.rl_chest_test), CLTActivity.class);
        while (page instanceof CLTActivity) {
            Fixture.tap(page.findViewById(R.id.radioButonThird));
            page = open(shadowOf(page).getNextStartedActivity());
        }
        // The score is read before submitting because the retry must send this same value.
        String shown = text(page, R.id.score_nv);
        View submit = page.findViewById(R.id.submit_btn);
        // Inside Fixture.unreachable the submit does not get through, and the test waits until a
        // dialog is showing.
        Fixture.unreachable(() -> {
            Fixture.tap(submit);
            assertTrue(Fixture.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        });
        Fixture.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn)); // 重试
        // The retry runs outside the unreachable block, so it gets through and the screen closes.
        assertTrue(Fixture.waitFor(page::isFinishing));
        // Calendar.MONTH counts from 0, which matches this month's index in the assessments array;
        // for example, March reads entry 2.
        int month = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH);
        assertEquals(shown, mine("copd_assessment_url").getJSONArray("assessments").getJSONObject(month)
                .getJSONObject("testchest").getString("teststore"));
    }

    /**
     * A Borg screen entered from the record list goes on to the result screen; one opened with no
     * extra returns the score to its caller.
     */
    @Test
    public void borgChoiceGoesToResultOrBackToCaller() {
        Intent fromRecord = new Intent(RuntimeEnvironment.getApplication(), BorgActivity.class)
                .putExtra(BorgActivity.BORG_ENTER_KEY, BorgActivity.RECORD_ENTER_VALUE);
        BorgActivity borg = Fixture.open(BorgActivity.class, fromRecord);
        // The fourth choice scores 3, so Borg choices here count from 0.
        Fixture.tap(borg.findViewById(R.id.radioButonFourth));
        RecordDetectionFinishActivity finish = next(borg, RecordDetectionFinishActivity.class);
        assertEquals("3", text(finish, R.id.score_nv));
        submit(finish);

        // Without BORG_ENTER_KEY the screen finishes itself and puts the score in its result
        // intent under BROG_SCORE_KEY.
        BorgActivity forResult = Fixture.open(BorgActivity.class);
        Fixture.tap(forResult.findViewById(R.id.radioButonSecond));
        assertTrue(forResult.isFinishing());
        // The second choice gives "1", read as a String extra.
        assertEquals("1", shadowOf(forResult).getResultIntent().getStringExtra(BorgActivity.BROG_SCORE_KEY));
    }

    @Test
    public void adultActExamIsReadScoredAndSubmitted() throws Exception {
        // The ACT entry on the record screen starts the first question.
        RecordDetectionActivity start = Fixture.open(RecordDetectionActivity.class);
        Fixture.tap(start.findViewById(R.id.act_iv));
        Activity page = next(start, RecordDetectionExamActivity.class);
        int questions = 0;
        while (page instanceof RecordDetectionExamActivity) {
            ListView answers = (ListView) page.findViewById(R.id.record_answers_lv);
            // Position and id 4 pick the fifth answer; the view can be null because only the
            // list's item listener is driven.
            answers.performItemClick(null, 4, 4); // fifth answer, 5 points
            questions++;
            Intent intent = shadowOf(page).getNextStartedActivity();
            page = open(intent);
        }
        // More than one question proves the loop walked through pages and did not stop at the
        // first.
        assertTrue(questions > 1);
        // Every question scores 5, so 5 questions, for example, give 25.
        assertEquals(String.valueOf(5 * questions), text(page, R.id.score_nv));
        submit((RecordDetectionFinishActivity) page);
    }

    @Test // An answer kept on going back and sent with 提交 is scored once
    public void actAnswerSubmittedAfterGoingBackIsScored() throws Exception {
        RecordDetectionActivity start = Fixture.open(RecordDetectionActivity.class);
        Fixture.tap(start.findViewById(R.id.act_iv));
        Activity page = next(start, RecordDetectionExamActivity.class);
        ((ListView) page.findViewById(R.id.record_answers_lv)).performItemClick(null, 1, 1); // 2 points
        // Moves on to question 2.
        page = open(shadowOf(page).getNextStartedActivity());
        for (int i = 0; i < 2; i++) { // back from question 2 to 1, its answer chosen, and 提交
            // The header's first child is the back control; going back starts question 1 again.
            Fixture.tap(((ViewGroup) page.findViewById(R.id.headerView)).getChildAt(0));
            page = open(shadowOf(page).getNextStartedActivity());
            // Submitting question 1 with its answer still chosen moves on to question 2 again.
            Fixture.tap(page.findViewById(R.id.submit_btn));
            page = open(shadowOf(page).getNextStartedActivity());
        }
        // Question 1 is counted here, and the loop counts question 2 onwards.
        int questions = 1;
        while (page instanceof RecordDetectionExamActivity) {
            ((ListView) page.findViewById(R.id.record_answers_lv)).performItemClick(null, 4, 4);
            questions++;
            page = open(shadowOf(page).getNextStartedActivity());
        }
        // Question 1 counts its 2 points once despite two passes, and every other question gives
        // 5; for example, 5 questions give 2 + 20 = 22.
        assertEquals(String.valueOf(2 + 5 * (questions - 1)), text(page, R.id.score_nv));
    }

    /**
     * Seeds today's diary, a breathing check, a synced scheme and walks, then checks the today
     * log, the all log, the week report and the assessment chart.
     */
    @Test
    public void healthFileShowsLogAndWeek() throws Exception {
        mine("save_diary_item_url", "key", "heartrate", "value", "80");
        mine("save_diary_item_url", "key", "symptomrecord", "value", "咳嗽,咳痰"); // as the diary joins them
        mine("check_type_url", "checktype", "3", "score", "2"); // a breathing test this month
        mine("sync_scheme_url", "isSync", "1");
        mine("sport_commit_url", "sporttype", "1", "duration", "25");
        mine("save_diary_item_url", "date", Fixture.yesterday(), "key", "heartrate", "value", "78"); // no session: not in 日志
        // A walk dated two days back (2 × 86400000 ms), so it is listed only under the all tab.
        mine("sport_commit_url", "sporttype", "1", "duration", "20", "sporttime",
                String.valueOf(System.currentTimeMillis() - 2 * 86400000L));
        CopdHealthFileActivity file = Fixture.open(CopdHealthFileActivity.class);
        ListView log = ((PullToRefreshListView) file.findViewById(R.id.copd_log_list_lv)).getRefreshableView();
        assertTrue(Fixture.waitFor(() -> items(log) == 1 && Fixture.row(log, 0) != null)); // 今日: today alone
        // Today's single row is the 25-minute walk of sport type 1.
        assertEquals("步行训练 25分钟", ((TextView) Fixture.row(log, 0).findViewById(R.id.tv_content)).getText().toString());
        // Each pass keeps the last fragment of each type it meets; a type that is never found
        // stays null and later fails with NullPointerException.
        Fragment week = null, assessment = null, days = null;
        for (Fragment f : file.getSupportFragmentManager().getFragments()) {
            week = f instanceof com.velreNex.activity.fragment.CopdHealthWeekFragment ? f : week;
            assessment = f instanceof com.velreNex.activity.fragment.CopdAssessmentFragment ? f : assessment;
            days = f instanceof com.velreNex.activity.fragment.CopdHealthLogFragment ? f : days;
        }
        Fixture.tap(((ViewGroup) days.getView().findViewById(R.id.log_type_rg)).getChildAt(1)); // 全部
        // The all tab is the child fragment whose "type" argument is "1"; get throws if no such
        // fragment has been added.
        Fragment all = days.getChildFragmentManager().getFragments().stream()
                .filter(f -> "1".equals(f.getArguments().getString("type"))).findFirst().get();
        ListView allLog = ((PullToRefreshListView) all.getView().findViewById(R.id.copd_log_list_lv)).getRefreshableView();
        assertTrue(Fixture.waitFor(() -> items(allLog) == 2));
        // settle lets later replies arrive, and the count must still be 2 after them.
        assertTrue(Fixture.settle());
        assertEquals("today's reply doesn't replace them", 2, items(allLog));
        // The today list keeps its single row after the all tab has loaded.
        assertEquals(1, items(log));
        View data = week.getView().findViewById(R.id.ll_data);
        assertTrue(Fixture.waitFor(() -> data.getVisibility() == View.VISIBLE));
        // symptomFlags is read by reflection and indexed first by symptom row, then by day of the
        // week, 0 to 6.
        boolean[][] symptoms = org.robolectric.util.ReflectionHelpers.getField(week, "symptomFlags");
        // On some day, rows 1 and 2 are both set by the one joined diary entry.
        assertTrue(java.util.stream.IntStream.range(0, 7).anyMatch(day -> symptoms[1][day] && symptoms[2][day]));
        for (boolean other : symptoms[5]) {
            assertFalse("咳嗽 and 咳痰 are no other symptoms", other);
        }
        ViewGroup tabs = (ViewGroup) ((ViewGroup) file.findViewById(R.id.fragment_tabmain_indicator)).getChildAt(0);
        assertTrue(Fixture.above(tabs, file.findViewById(R.id.fragment_tabmain_viewPager)));
        Fixture.tap(tabs.getChildAt(3)); // 评估
        // breatheValues is indexed by month; the breathing check with score 2 is expected in this
        // month's slot.
        String[] breathe = org.robolectric.util.ReflectionHelpers.getField(assessment, "breatheValues");
        int month = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH); // charted by position, January first
        assertTrue(Fixture.waitFor(() -> "2".equals(breathe[month])));
        // The back icon closes the screen without waiting.
        Fixture.tap(file.findViewById(R.id.back_iv));
        assertTrue(file.isFinishing());
    }

    /**
     * A vertical swipe that starts on the week chart must scroll the page and must not be kept by
     * the chart.
     */
    @Test
    public void weekChartLeavesAnUpwardSwipeToThePage() throws Exception {
        CopdHealthFileActivity file = Fixture.open(CopdHealthFileActivity.class);
        Fragment week = file.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.velreNex.activity.fragment.CopdHealthWeekFragment).findFirst().get();
        View weekTab = ((ViewGroup) ((ViewGroup) file.findViewById(R.id.fragment_tabmain_indicator)).getChildAt(0)).getChildAt(1);
        assertTrue(Fixture.waitFor(() -> week.getView().findViewById(R.id.ll_data).getVisibility() == View.VISIBLE));
        Fixture.tap(weekTab); // 周报
        Fixture.slide(weekTab);
        // The first child of the peak area is the chart the finger lands on.
        View chart = ((ViewGroup) week.getView().findViewById(R.id.ll_health_week_record_peak)).getChildAt(0);
        View page = ((com.applibs.widget.pulltorefresh.PullToRefreshScrollView) week.getView()
                .findViewById(R.id.pull_scroll_view)).getRefreshableView();
        int[] at = new int[2];
        chart.getLocationInWindow(at);
        // The finger starts at the chart's horizontal middle, a third of the way down from its
        // top.
        float x = at[0] + chart.getWidth() / 2f, y = at[1] + chart.getHeight() / 3f;
        long t = android.os.SystemClock.uptimeMillis();
        // Each pair is an action and an offset used both as ms since DOWN and as px moved up, so
        // the finger moves 120 px up over 120 ms and lifts at the last point.
        for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, 5 },
                { MotionEvent.ACTION_MOVE, 60 }, { MotionEvent.ACTION_MOVE, 120 }, { MotionEvent.ACTION_UP, 120 } })
            chart.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + step[1], step[0], x, y - step[1], 0));
        assertTrue("the page scrolls from a swipe on the step chart", page.getScrollY() > 0);
    }

    /**
     * Checks the older file screen's tabs, counting rows after each tab switch and pull.
     */
    @Test
    public void olderHealthFileListsRecordedDays() throws Exception {
        mine("save_diary_item_url", "key", "symptomrecord", "value", "咳嗽");
        mine("save_diary_item_url", "key", "heartrate", "value", "80", "date", Fixture.yesterday()); // nothing a row shows
        HealthFileActivity file = Fixture.open(HealthFileActivity.class);
        // Waiting for rows and then settling makes sure the count below is final.
        assertTrue(Fixture.waitFor(() -> items(fileList(file)) > 0) && Fixture.settle());
        assertEquals("全部 leaves out the heart-rate day", 1, items(fileList(file)));
        Fixture.tap(file.findViewById(R.id.log_rb1)); // 症状
        assertTrue(Fixture.waitFor(() -> items(fileList(file)) == 1));
        Fixture.tap(file.findViewById(R.id.log_rb6)); // 就诊: no visit recorded
        assertTrue(Fixture.settle());
        assertEquals(0, items(fileList(file)));
        mine("post_see_doctor_record_url", "treatmenttime", Fixture.yesterday(), "hospital", "人民医院");
        // The pull reloads the visit tab, which picks up the visit seeded just before.
        pull(file);
        assertTrue(Fixture.waitFor(() -> items(fileList(file)) == 1)); // the pulled 就诊 lists the visit
        Fixture.tap(file.findViewById(R.id.log_rb2)); // 用药: none taken, still none after a pull
        assertTrue(Fixture.settle());
        pull(file);
        assertTrue(Fixture.settle());
        assertEquals(0, items(fileList(file)));
        // A symptom entry dated yesterday; switching back to the symptom tab reloads it and lists
        // both days.
        mine("save_diary_item_url", "key", "symptomrecord", "value", "气短", "date", Fixture.yesterday());
        Fixture.tap(file.findViewById(R.id.log_rb1)); // 症状 again lists the new entry
        assertTrue(Fixture.waitFor(() -> items(fileList(file)) == 2));
    }

    /** A finger's pull down from the middle of the tab's area. */
    private static void pull(HealthFileActivity file) {
        // Pulls on the list's parent, the tab's area, rather than on the list itself.
        Fixture.pull((View) file.findViewById(R.id.log_list_lv).getParent());
    }

    private static ListView fileList(HealthFileActivity file) {
        // Looked up on every call, so it always reads the list that is in the layout now.
        return ((PullToRefreshListView) file.findViewById(R.id.log_list_lv)).getRefreshableView();
    }

    @Test // the health report shows its calendar's month in the header, and the day's drugs and symptoms
    public void healthReportOpensOnItsMonth() throws Exception {
        // Two drugs taken today should give two rows below.
        mine("save_drug_record_url", "medicinecode", "1", "medicinename", "沙丁胺醇", "actualdosage", "2");
        mine("save_drug_record_url", "medicinecode", "2", "medicinename", "噻托溴铵", "actualdosage", "1");
        mine("save_diary_item_url", "key", "symptomrecord", "value", "咳嗽,咳痰"); // as the diary joins them
        RecordHealthReportActivity report = Fixture.open(RecordHealthReportActivity.class);
        assertHeaderShowsThisMonth(report);
        ListView drugs = report.findViewById(R.id.usemedicine_list);
        // getChildCount counts laid-out rows, so the test waits until both are drawn.
        assertTrue(Fixture.waitFor(() -> drugs.getChildCount() == 2));
        for (int i = 0; i < 2; i++)
            assertTrue(((TextView) drugs.getChildAt(i).findViewById(R.id.medicine_tv)).getText().toString().startsWith("已服用"));
        ViewGroup chips = report.findViewById(R.id.add_symptom_ll);
        assertEquals(2, chips.getChildCount());
        // Joining the two chips checks both texts and their order in one compare.
        assertEquals("咳嗽咳痰", ((TextView) chips.getChildAt(0)).getText().toString() + ((TextView) chips.getChildAt(1)).getText());
    }

    /** The logged-in user's reply data for one stand-in call. */
    private static JSONObject mine(String key, String... keyValues) {
        // The caller's pairs are copied into an array two entries longer, with the token as the
        // last pair; for example, ("a","1") becomes ("a","1","token",token).
        String[] kv = java.util.Arrays.copyOf(keyValues, keyValues.length + 2);
        kv[keyValues.length] = "token";
        kv[keyValues.length + 1] = token();
        try {
            return Fixture.call(key, kv);
        } catch (Exception e) {
            // Checked exceptions become AssertionError so mine can run inside lambdas such as
            // waitFor's, which cannot throw them.
            throw new AssertionError(e);
        }
    }

    @Test // The task list shows the started project's tasks, each opening its own screen
    public void taskListShowsTheStartedProjectsTasks() throws Exception {
        // A bare FragmentActivity hosts the fragment on its own.
        android.support.v4.app.FragmentActivity host = Fixture.open(android.support.v4.app.FragmentActivity.class);
        // While unreachable, the first load fails and leaves the reload button showing.
        Fixture.unreachable(() -> {
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new com.velreNex.activity.fragment.MainRecordFragment()).commit();
            host.getSupportFragmentManager().executePendingTransactions();
            assertTrue(Fixture.waitFor(host.findViewById(R.id.reload_bt)::isShown)); // 网络不可用 with 重新加载
        });
        // Reload is tapped outside the block so the second load gets through.
        Fixture.tap(host.findViewById(R.id.reload_bt));
        ListView list = host.findViewById(R.id.main_record_el);
        assertTrue(Fixture.waitFor(() -> items(list) == 4 && Fixture.row(list, 2) != null)); // 2 projects, the started one's 2 tasks
        assertTrue("a started project isn't started again", Fixture.settle());
        assertFalse("重新加载 only on a failure", host.findViewById(R.id.reload_bt).isShown());
        View task = Fixture.row(list, 2);
        assertEquals("什么是慢阻肺", ((TextView) task.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("no page address on the row", "", ((TextView) task.findViewById(R.id.content_tv)).getText().toString());
        Fixture.tap(task);
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(WebTestActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("什么是慢阻肺", ((com.velreNex.dao.MyTask) web.getSerializableExtra("task")).getTitle());
        Fixture.tap(Fixture.row(list, 3)); // 慢阻肺知识测试, opened once
        assertEquals(MyTaskActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Null means the tap on row 3 started exactly one screen.
        assertEquals(null, shadowOf(host).getNextStartedActivity());

        // The tiles, each with its word, open their screens
        int[] tiles = {R.id.rl_write_dirary, R.id.rl_healthrecord, R.id.rl_jiuzhenjilu, R.id.rl_uploadvideo,
                R.id.rl_copdLifeTest, R.id.rl_copdBreathDifficultTest, R.id.rl_comprehensive_evaluation};
        // Three words come from string resources and the rest are literals; tiles, words and
        // screens line up by index, seven entries each.
        String[] words = {"写日记", "健康档案", "就诊记录", "上传视频", host.getString(R.string.copd_cat_test),
                host.getString(R.string.more_improveDifficultBreath), host.getString(R.string.copd_comprehensive_assessment)};
        Class<?>[] screens = {RecordDiseaseActivity.class, CopdHealthFileActivity.class, SeeDoctorRecordActivity.class,
                TaskVideoActivity.class, MoreDescribeActivity.class, MoreDescribeActivity.class, MoreDescribeActivity.class};
        Intent diary = null;
        for (int i = 0; i < tiles.length; i++) {
            ViewGroup tile = host.findViewById(tiles[i]);
            assertEquals(words[i], ((TextView) tile.getChildAt(0)).getText().toString());
            Fixture.tap(tile);
            Intent opened = Fixture.next(host, screens[i]);
            // Keeps the first tile's intent, the diary, to open after the loop.
            diary = i == 0 ? opened : diary;
        }
        assertHeaderShowsThisMonth(Fixture.open(RecordDiseaseActivity.class, diary));
    }

    /** Once its calendar has drawn, the screen's header reads the calendar's month: this one. */
    private static void assertHeaderShowsThisMonth(Activity screen) {
        Fixture.advance(100); // the calendar draws its month
        // Today's year and month in yyyy-MM, the form the header is expected to use.
        String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
        assertEquals(month, ((com.velreNex.widget.HeaderView) screen.findViewById(R.id.headerView)).getHeaderTitleTv().getText().toString());
    }

    /**
     * A Borg run opened from a started task completes that task after the submit.
     */
    @Test
    public void borgTaskResultIsSubmittedForTheTask() throws Exception {
        mine("start_project_url", "taskid", "1");
        Intent task = new Intent(RuntimeEnvironment.getApplication(), BorgActivity.class)
                .putExtra("taskdetailid", 101L).putExtra("borgEnter", 1).putExtra("startTask", 1);
        BorgActivity borg = Fixture.open(BorgActivity.class, task);
        Fixture.tap(borg.findViewById(R.id.radioButonThird));
        submit(next(borg, RecordDetectionFinishActivity.class));
        // mine runs inside the lambda, polled until the first task reads done.
        assertTrue(Fixture.waitFor(() -> mine("my_all_task_url").getJSONArray("tasks").getJSONObject(0).getBooleanValue("done")));
    }
}
