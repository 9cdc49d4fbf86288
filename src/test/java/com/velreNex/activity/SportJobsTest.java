/*
 * Robolectric tests for the rehabilitation flow: accepting the doctor's plan, the safety check
 * before a session, downloading a session's media, playing its videos and timed part, rating it,
 * and the report, history, grade, medal and dynamics screens. Each test logs in and keeps the
 * stored token for Fixture.call, which prepares or checks server state. Where a test needs an
 * active plan, acceptPlan runs first. Screens are opened directly or from the intent the previous
 * one started, and Fixture.advance moves the clock so delayed steps run. The helpers inLandscape,
 * firstSessionOfTheWeek and loadingShown hold view checks, and Pauses collects the pause result
 * posted on the EventBus.
 */
package com.velreNex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.Fixture;
import com.velreNex.R;
import com.velreNex.activity.fragment.CopdHealthWeekFragment;
import com.velreNex.activity.fragment.MainVelreNexFragment;
import com.velreNex.mode.PauseSportModel;
import com.velreNex.mode.SportDataModel;
import com.xiaoqu.aceband.sdk.AceBandSDKManager;
import com.xiaoqu.aceband.sdk.BindOrUnBindDeviceCallback;
import com.tencent.weibo.sdk.android.component.sso.tools.MD5Tools;
import com.velreNex.util.SharedPrefsHelper;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SportJobsTest {

    /**
     * Token saved by the login, passed to the server calls the tests make.
     */
    private String token;

    /**
     * Runs before each test; the token is read back from shared preferences after the login.
     */
    @Before
    public void logIn() throws Exception {
        Fixture.login();
        token = SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication()).getString("token", "");
    }

    /**
     * Runs after each test and closes what Fixture opened.
     */
    @After
    public void close() {
        Fixture.closeAll();
    }

    /** The doctor's offered prescription becomes the user's active plan (as tapping "同步" does). */
    private String acceptPlan() throws Exception {
        // isSync 1 accepts the offer; the returned preId is the plan's id, which tests hand to
        // FeeDoctorApplication.setSessionId.
        return Fixture.call("sync_scheme_url", "token", token, "isSync", "1").getJSONObject("prescription").getString("preId");
    }


    @Test
    public void rehabPrescriptionListsTheAcceptedScheme() throws Exception {
        acceptPlan();
        RecoverySchemeActivity a = Fixture.open(RecoverySchemeActivity.class);
        // The list fills from the server, so the test waits until it holds the one accepted
        // scheme, whose duration is 12.
        assertTrue(Fixture.waitFor(() -> a.adapter.getCount() == 1));
        assertEquals("12", a.adapter.getItem(0).getDuration());
        // The failure layout stays hidden when the load worked.
        assertEquals(View.GONE, a.findViewById(R.id.layout_failed).getVisibility());
        Fixture.tap(a.findViewById(R.id.tv_update)); // 同步方案: the plan taken on is the doctor's latest
        SyncDoctorSchemeActivity sync = Fixture.open(SyncDoctorSchemeActivity.class, Fixture.next(a, SyncDoctorSchemeActivity.class));
        Fixture.advance(1000); // it syncs a second after opening
        TextView notice = sync.findViewById(R.id.tv_prompt_content);
        assertTrue(Fixture.waitFor(() -> notice.isShown() && notice.getText().length() > 0));
        // acceptPlan already took the latest plan, so the sync reports there is nothing new to
        // take.
        assertEquals("您的康复方案已是最新，无需同步", notice.getText().toString());
    }

    @Test
    public void safetyCheckSevereSymptomPausesTodayMildOneGoesOnToSport() throws Exception {
        acceptPlan();
        MainActivity main = Fixture.open(MainActivity.class);
        ViewGroup plans = MainVelreNexFragment.getInstance().getView().findViewById(R.id.nlv_plan);
        // The home plan list fills from the server; the accepted plan gives four rows.
        assertTrue(Fixture.waitFor(() -> plans.getChildCount() == 4));
        ImageView icon = plans.getChildAt(2).findViewById(R.id.iv_bc); // 上肢力量训练, not done today
        assertTrue("its picture has a size that shows",
                Fixture.waitFor(() -> icon.getDrawable() != null && icon.getDrawable().getIntrinsicHeight() >= 48));
        assertTrue(Fixture.settle()); // the main screen's other replies before it is closed
        // Tapping the third row's picture starts the safety check and, as the interval check below
        // shows, sets the session interval to 3.
        Fixture.tap(icon);
        Intent started;
        // The main screen may start other screens first; the loop drops them until the safety
        // check's intent appears or the queue runs out and leaves null.
        do {
            started = shadowOf(main).getNextStartedActivity();
        } while (started != null && !new ComponentName(main, SportAfterAssmentActivity.class).equals(started.getComponent()));
        Fixture.closeAll();
        assertTrue("the plan starts from home", started != null);
        // Interval 3 is the strength session, the same value videosTakeTheirControlsInLandscape
        // sets by hand.
        assertEquals(3, FeeDoctorApplication.getInterval());
        SportAfterAssmentActivity a = Fixture.open(SportAfterAssmentActivity.class, started);
        ListView list = a.findViewById(R.id.nlv);
        // The five symptom rows come from the server, so the list is polled until its adapter
        // holds them.
        assertTrue(Fixture.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5));
        Fixture.tap(list.getChildAt(2)); // 明显气短, severe 0
        // With a mild symptom ticked, the confirmation dialog's OK leads on to SportActivity.
        Fixture.tap(a.findViewById(R.id.tv_ok));
        Fixture.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
        assertEquals(SportActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Registered before the second check so that the pause result posted on the EventBus is
        // caught.
        Pauses pauses = new Pauses();
        EventBus.getDefault().register(pauses);
        SportAfterAssmentActivity b = Fixture.open(SportAfterAssmentActivity.class);
        ListView list2 = b.findViewById(R.id.nlv);
        assertTrue(Fixture.waitFor(() -> list2.getAdapter() != null && list2.getAdapter().getCount() == 5));
        Fixture.tap(list2.getChildAt(0)); // 胸痛, severe 1
        Fixture.tap(b.findViewById(R.id.tv_ok));
        // A severe symptom brings up the pause dialog instead of the go-on confirmation.
        android.app.Dialog pause = ShadowDialog.getLatestDialog();
        TextView title = pause.findViewById(R.id.dialog_title_tv), message = pause.findViewById(R.id.dialog_content_tv);
        assertEquals("建议您今天暂停执行方案，或者向您的医生咨询", message.getText().toString());
        Fixture.advance(0); // the dialog is laid out
        // The dialog's title must have height, and title, message and button must stack from top
        // to bottom.
        assertTrue(title.getHeight() > 0 && Fixture.above(title, message) && Fixture.above(message, pause.findViewById(R.id.ok_btn)));
        Fixture.tap(pause.findViewById(R.id.ok_btn));
        // OK on the pause closes the check screen; the pause is then submitted and its result is
        // delivered to Pauses.
        assertTrue(b.isFinishing());
        assertTrue("the pause was submitted", Fixture.waitFor(() -> pauses.got != null && pauses.got.isSuccess));
        EventBus.getDefault().unregister(pauses);
    }

    /** The daily step report shows the week's average and total, each after its caption. */
    @Test
    public void dailyReportShowsTheWeeksSteps() throws Exception {
        // One day of 7000 steps gives a week average of 7000 / 7 = 1000 and a total of 7000.
        Fixture.call("main_dailysport_submit_url", "token", token, "steps", "7000");
        DailySportReportActivity a = Fixture.open(DailySportReportActivity.class);
        TextView[] numbers = {a.findViewById(R.id.day_average_tv), a.findViewById(R.id.total_step_tv)};
        // The total is polled because the report loads from the server.
        assertTrue(Fixture.waitFor(() -> "7000".equals(numbers[1].getText().toString())));
        String[] shown = {"日均步数 1000", "总步数 7000"};
        for (int i = 0; i < 2; i++) {
            // The caption is the first child of the number's parent.
            TextView caption = (TextView) ((ViewGroup) numbers[i].getParent()).getChildAt(0);
            assertEquals(shown[i], caption.getText() + " " + numbers[i].getText());
            // The caption must be visible with its right edge no further right than the number's
            // left edge, so it sits before the number.
            assertTrue(caption.isShown() && caption.getRight() <= numbers[i].getLeft());
        }
    }

    /**
     * EventBus subscriber for the safety-check test; the EventBus version imported calls public
     * methods named onEventMainThread on the main thread, so the method must keep that name and
     * stay public.
     */
    public static class Pauses {
        /**
         * Last pause result received; null until one is posted.
         */
        PauseSportModel got;

        public void onEventMainThread(PauseSportModel m) {
            got = m;
        }
    }

    @Test
    public void sportScreenDownloadsMediaThenStartsWarmUpVideo() throws Exception {
        // The accepted plan's preId becomes the session id.
        String preId = acceptPlan();
        FeeDoctorApplication.setSessionId(preId); // as the home plan tile does
        FeeDoctorApplication.setInterval("1"); // the walk: warm-up video, then the timed session
        SportActivity a = Fixture.open(SportActivity.class);
        // The screen is ready once both data flags are set; only then is the start tapped.
        assertTrue(Fixture.waitFor(() -> a.dataSuccessFlags[0] && a.dataSuccessFlags[1]));
        Fixture.tap(a.findViewById(R.id.rl_bottom));
        Fixture.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn)); // download on mobile data
        // downloading turns false once the fetch is over.
        assertTrue(Fixture.waitFor(() -> !a.downloading));
        for (String url : a.downloadUrls) {
            // Each file is stored under the MD5 of its URL, in the video folder for .mp4 URLs and
            // in the audio folder for the rest.
            File f = new File(url.endsWith(".mp4") ? a.videoDir : a.audioDir, MD5Tools.toMD5(url));
            assertTrue(url, f.length() > 0);
        }
        Fixture.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn)); // on without a band
        Intent next = shadowOf(a).getNextStartedActivity();
        // Declining the band leads straight to the warm-up video, with the session data passed
        // along.
        assertEquals(VideoPlayActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("sportdata"));

        VideoPlayActivity2 warmUp = Fixture.open(VideoPlayActivity2.class, next);
        shadowOf(warmUp.videoView).getOnCompletionListener().onCompletion(null); // the warm-up video ends
        // After the warm-up the title counts 1/1 for the walk's single video.
        assertEquals("1/1 步行热身", ((TextView) warmUp.findViewById(R.id.tv_videoname)).getText().toString());
        MovementActivity session = Fixture.open(MovementActivity.class, shadowOf(warmUp).getNextStartedActivity());
        // The walk's limit is 30 × 60 × 1000 = 1,800,000 ms.
        assertEquals(30 * 60 * 1000L, session.sportTimeLimitMs);
        session.elapsedTime = 30 * 60 * 1000L; // the prescribed half hour has run
        // MediaInfo(100, 0) gives every clip a 100 ms duration and no preparation delay, so the
        // end clip finishes within the 200 ms moved below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0)); // clips of 0.1 s
        // Ending at the limit plays the end clip before the upload.
        session.findViewById(R.id.btn_end).performClick();
        assertTrue("the end clip plays", session.endAudioPlayed);
        Fixture.advance(200); // the clip ends and the session is uploaded
        // The upload is done once the screen has started the next one with a sportsubcode extra;
        // peek leaves that intent in the queue for next below.
        assertTrue(Fixture.waitFor(() -> {
            Intent relax = shadowOf(session).peekNextStartedActivity();
            return relax != null && relax.getStringExtra("sportsubcode") != null;
        }));
        RelaxVideoPlayActivity relax = Fixture.open(RelaxVideoPlayActivity.class, Fixture.next(session, RelaxVideoPlayActivity.class));
        relax.openSportComplete(); // the cool-down ends
        SportCompleteActivity done = Fixture.open(SportCompleteActivity.class, Fixture.next(relax, SportCompleteActivity.class));
        // The cup appears once the completion screen has loaded.
        assertTrue(Fixture.waitFor(() -> done.findViewById(R.id.iv_cup).getVisibility() == View.VISIBLE));
        // The media authority is served by PersonalJobsTest.NoMedia before confirming, as in
        // pastSessionIsReviewedFromTheWeekHistory.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new PersonalJobsTest.NoMedia());
        Fixture.tap(done.findViewById(R.id.rb_breathTwo)); // rated on the screen's five levels
        Fixture.tap(done.findViewById(R.id.rb_wearnessTwo));
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().clear(); // the medal picture isn't in yet
        Fixture.tap(done.findViewById(R.id.btn_confirm));
        // Each poll moves the clock 100 ms, so the confirmation's delayed steps run until the
        // screen finishes.
        assertTrue(Fixture.waitFor(() -> {
            Fixture.advance(100);
            return done.isFinishing();
        }));
        SportCommpletReport report = Fixture.open(SportCommpletReport.class, Fixture.next(done, SportCommpletReport.class));
        Fixture.advance(300); // the report loads 200 ms later
        ViewGroup rows = report.findViewById(R.id.reportListView);
        assertTrue(Fixture.waitFor(() -> rows.getChildCount() == 2)); // no band: breath and exhaustion
        // The second row's value reads 3级.
        assertEquals("3级", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_left_value)).getText().toString());

        // a second session, 缩唇呼吸 (呼吸治疗): its home row opens it with no safety check, and its heart-rate tips are downloaded already
        MainActivity main = Fixture.open(MainActivity.class);
        ViewGroup plans = MainVelreNexFragment.getInstance().getView().findViewById(R.id.nlv_plan);
        assertTrue(Fixture.waitFor(() -> plans.getChildCount() == 4));
        assertTrue(Fixture.settle());
        // Intents started while the home screen loaded are dropped, so next finds the one from
        // this tap.
        shadowOf(main).clearNextStartedActivities();
        Fixture.tap(plans.getChildAt(1).findViewById(R.id.iv_bc));
        SportActivity second = Fixture.open(SportActivity.class, Fixture.next(main, SportActivity.class));
        // As with the walk, the start waits until both data flags are set.
        assertTrue(Fixture.waitFor(() -> second.dataSuccessFlags[0] && second.dataSuccessFlags[1]));
        Fixture.tap(second.findViewById(R.id.rl_bottom));
        assertEquals("下载运动内容将会消耗流量(24.00KB)确定继续下载吗?", // six 4 KB files left
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_tv)).getText().toString());
        Fixture.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
        assertTrue(Fixture.waitFor(() -> !second.downloading && shadowOf(second).peekNextStartedActivity() != null));
        // No band question comes up for this session: the download leads straight to its video.
        VideoPlayActivity2 breathing = Fixture.open(VideoPlayActivity2.class, Fixture.next(second, VideoPlayActivity2.class));
        shadowOf(breathing.videoView).getOnCompletionListener().onCompletion(null); // its one video ends
        assertTrue(Fixture.waitFor(() -> shadowOf(breathing).peekNextStartedActivity() != null));
        // The completion screen is started with sporttype 7 after the single video.
        assertEquals(7, Fixture.next(breathing, SportCompleteActivity.class).getIntExtra("sporttype", 0));
        // The server's home data marks the second plan row done today, so finishing the video
        // stored the session.
        assertTrue("stored", Fixture.call("velrenex_home_url", "token", token).getJSONObject("haveVelreNex")
                .getJSONObject("prescription").getJSONArray("plans").getJSONObject(1).getBooleanValue("todayCompleted"));
    }

    @Test
    public void walkEndedWithNoEndClipIsUploaded() throws Exception {
        // The accepted plan's preId becomes the session id, and interval 1 selects the walk.
        FeeDoctorApplication.setSessionId(acceptPlan());
        FeeDoctorApplication.setInterval("1");
        SportActivity a = Fixture.open(SportActivity.class);
        // Only the first flag is awaited, since the session is opened below with data of its own.
        assertTrue(Fixture.waitFor(() -> a.dataSuccessFlags[0])); // the walk's plan: 30 minutes
        // clips with no type-3 end clip (the stand-in's default set)
        SportDataModel noEndClip = Fixture.call("sport_record_url", "sporttype", "7").toJavaObject(SportDataModel.class);
        MovementActivity session = Fixture.open(MovementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MovementActivity.class).putExtra("sportdata", noEndClip));
        session.elapsedTime = 30 * 60 * 1000L; // past the 10-minute minimum
        session.findViewById(R.id.btn_end).performClick();
        // With no end clip there is nothing to play, so endAudioPlayed stays false and the session
        // goes straight to upload.
        assertFalse(session.endAudioPlayed);
        assertTrue(Fixture.settle());
        // The first plan row, the walk, is stored as done today.
        assertTrue("stored", Fixture.call("velrenex_home_url", "token", token).getJSONObject("haveVelreNex")
                .getJSONObject("prescription").getJSONArray("plans").getJSONObject(0).getBooleanValue("todayCompleted"));
    }

    @Test
    public void bloodOxygenWithADecimalAsksForARightValue() throws Exception {
        EditBloodOxygen a = Fixture.open(EditBloodOxygen.class);
        ((android.widget.EditText) a.findViewById(R.id.et_percent)).setText("95.5");
        // A decimal reading is refused with a request for a correct value, and the screen stays
        // open.
        Fixture.tap(a.findViewById(R.id.btn_confirm));
        assertTrue(Fixture.shows(a, "请输入正确的血氧饱和度"));
        assertFalse(a.isFinishing());
    }

    /** The strength and cool-down videos turn to full screen, where their arrow, pause and close take taps. */
    @Test
    public void videosTakeTheirControlsInLandscape() throws Exception {
        FeeDoctorApplication.setSessionId(acceptPlan());
        FeeDoctorApplication.setInterval("3"); // 上肢力量训练 and its two exercise videos
        SportActivity a = Fixture.open(SportActivity.class);
        assertTrue(Fixture.waitFor(() -> a.dataSuccessFlags[0] && a.dataSuccessFlags[1]));
        Fixture.tap(a.findViewById(R.id.rl_bottom));
        Fixture.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn)); // download on mobile data
        // The start leads to the first exercise video once the download ends.
        assertTrue(Fixture.waitFor(() -> !a.downloading && shadowOf(a).peekNextStartedActivity() != null));
        inLandscape(VideoPlayActivity2.class, Fixture.next(a, VideoPlayActivity2.class), "2/2 扩胸运动");
        // The cool-down screen is opened from a hand-built intent: useTime 12, the type-1 session
        // data and a fresh sportsubcode from a commit.
        Intent coolDown = new Intent(RuntimeEnvironment.getApplication(), RelaxVideoPlayActivity.class).putExtra("useTime", 12L)
                .putExtra("sportdata", Fixture.call("sport_record_url", "sporttype", "1").toJavaObject(SportDataModel.class))
                .putExtra("sportsubcode", Fixture.call("sport_commit_url", "token", token, "sporttype", "1").getString("sportsubcode"));
        inLandscape(RelaxVideoPlayActivity.class, coolDown, "2/2 腿部拉伸");
    }

    private static <T extends android.app.Activity> void inLandscape(Class<T> screen, Intent intent, String second) {
        // Starts upright so that the full-screen button has a turn to make.
        RuntimeEnvironment.setQualifiers("+port");
        // Only create runs at first, so the VideoView can be given a duration before start and
        // resume.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).create();
        VideoView video = controller.get().findViewById(R.id.videoview);
        shadowOf(video).setDuration(60000); // a minute of video
        // The rest of the lifecycle brings the screen up visible.
        T a = controller.start().postCreate(null).resume().visible().get();
        TextView name = a.findViewById(R.id.tv_videoname);
        // Next then previous while upright: the title moves to the second video, then back to one
        // starting 1/2.
        Fixture.tap(a.findViewById(R.id.rl1)); // 下一个, upright
        assertEquals(second, name.getText().toString());
        Fixture.tap(a.findViewById(R.id.rl2)); // 上一个
        assertTrue(name.getText().toString().startsWith("1/2 "));
        Fixture.tap(a.findViewById(R.id.all_screen));
        // Full screen asks for landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        // Robolectric doesn't rotate the screen by itself, so the landscape qualifier and a
        // configuration change are applied by hand, and the main looper is idled to run the
        // relayout.
        RuntimeEnvironment.setQualifiers("+land"); // the screen turns as asked
        controller.configurationChange();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DisplayMetrics display = a.getResources().getDisplayMetrics();
        Rect under = new Rect();
        // The video's visible rectangle must cover the whole display and be wider than it is high.
        assertTrue(video.getGlobalVisibleRect(under));
        assertEquals("the video fills the screen", new Rect(0, 0, display.widthPixels, display.heightPixels), under);
        assertTrue(under.width() > under.height());
        // Each landscape control must be visible and lie inside the video's rectangle.
        for (int id : new int[] {R.id.ll1_land, R.id.iv_pause_land, R.id.rl_left_close}) {
            Rect seen = new Rect();
            assertTrue("over the video, unscrolled", a.findViewById(id).getGlobalVisibleRect(seen) && under.contains(seen));
        }
        if (screen == VideoPlayActivity2.class) { // the exercise video's controls hide themselves; a finger on the video brings them back
            // After 3100 ms the exercise video's controls have hidden.
            Fixture.advance(3100);
            assertFalse(a.findViewById(R.id.iv_pause_land).isShown());
            Fixture.touch((ViewGroup) video.getRootView(), video); // the middle of the video, which fills the window
            Fixture.advance(100);
            assertTrue(a.findViewById(R.id.iv_pause_land).isShown() && a.findViewById(R.id.rl_left_close).isShown());
        }
        Fixture.tap(a.findViewById(R.id.ll1_land)); // the next arrow
        assertEquals(second, ((TextView) a.findViewById(R.id.tv_videoname_land)).getText().toString());
        // Pause stops playback.
        Fixture.tap(a.findViewById(R.id.iv_pause_land));
        assertFalse(video.isPlaying());
        // Close asks for confirmation while the session runs; cancel keeps the screen open.
        Fixture.tap(a.findViewById(R.id.rl_left_close));
        assertEquals("运动还在进行中,确定结束当前运动吗",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_tv)).getText().toString());
        Fixture.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn)); // go on watching
        Fixture.tap(a.findViewById(R.id.small_screen)); // 缩小
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        // Back upright through the same manual configuration change.
        RuntimeEnvironment.setQualifiers("+port"); // turned back
        controller.configurationChange();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Upright, the video spans the display width, and its height is the width divided by
        // 1.9633508, within one pixel.
        assertEquals(a.getResources().getDisplayMetrics().widthPixels, video.getWidth());
        assertEquals(video.getWidth() / 1.9633508f, video.getHeight(), 1);
        // The full-screen button's background is the all_screen drawable again.
        assertEquals("全屏 again", R.drawable.all_screen, shadowOf(a.findViewById(R.id.all_screen).getBackground()).getCreatedFromResId());
        // The controller's own teardown ends this screen, since it was built outside Fixture.open.
        controller.pause().stop().destroy();
    }

    @Test
    public void movementShowsHeartRateFromTheWristband() throws Exception {
        // Callback whose results are ignored, passed to both bind and unbind.
        BindOrUnBindDeviceCallback ignore = new BindOrUnBindDeviceCallback() {
            public void onComplete(String result) {
            }

            public void onError(String message) {
            }
        };
        AceBandSDKManager.getInstance().bindDevice("AC:EB:00:00:00:01", "AceBand", ignore); // paired as in F
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovementActivity.class);
        // An empty SportDataModel is enough for the heart-rate display.
        MovementActivity a = Fixture.open(MovementActivity.class, intent.putExtra("sportdata", new SportDataModel()));
        Fixture.advance(6000); // the band reports every 5 s once the heart-rate test is open
        try {
            // The band model must be connected, the session started and at least one heart rate
            // counted, and the label must show the band's last rate.
            assertTrue(a.bleBandModel.isConnect());
            assertTrue("heart rate arrived", a.sportStarted && a.heartRateCount > 0);
            assertEquals(String.valueOf(a.bleBandModel.getHeartRate()),
                    ((TextView) a.findViewById(R.id.tv_stepRateMinutes)).getText().toString());
        } finally {
            // The band is unbound even when an assertion fails, so later tests start without it;
            // the clock moves 100 ms for the unbind to go through.
            AceBandSDKManager.getInstance().unBindDevice(ignore);
            Fixture.advance(100);
        }
    }

    @Test
    public void pastSessionIsReviewedFromTheWeekHistory() throws Exception {
        acceptPlan();
        // The code of the 25-minute type-3 session is kept to match against the history tap.
        String code = Fixture.call("sport_commit_url", "token", token, "sporttype", "3", "duration", "25").getString("sportsubcode");
        // 86,400,000 ms is 24 hours.
        Fixture.call("sport_commit_url", "token", token, "sporttype", "1", "duration", "20", "sporttime",
                String.valueOf(System.currentTimeMillis() - 86400000L)); // yesterday's session
        Fixture.call("sport_commit_url", "token", token, "sporttype", "7", "duration", "10"); // 缩唇呼吸, nothing to rate
        CopdHealthFileActivity file = Fixture.open(CopdHealthFileActivity.class);
        View session = firstSessionOfTheWeek(file);
        TextView minutes = session.findViewById(R.id.tv_costTime);
        // The minutes and the unit beside them read 25 分钟 together.
        assertEquals("25 分钟", minutes.getText() + "" + ((TextView) ((ViewGroup) minutes.getParent()).getChildAt(1)).getText());
        Fixture.tap(session);
        Intent next = shadowOf(file).getNextStartedActivity();
        // Tapping the unrated session opens its rating form with that session's code.
        assertEquals(code, next.getStringExtra("sportsubcode"));
        SportCompleteActivity a = Fixture.open(SportCompleteActivity.class, next);
        // The form shows the session's 25 minutes.
        assertEquals("25", ((TextView) a.findViewById(R.id.tv_impedances_usetime)).getText().toString());
        assertTrue(Fixture.waitFor(() -> a.findViewById(R.id.iv_cup).getVisibility() == View.VISIBLE));
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new PersonalJobsTest.NoMedia());
        Fixture.tap(a.findViewById(R.id.rb_breathThree)); // rated, and shared to the dynamics (ticked)
        Fixture.tap(a.findViewById(R.id.rb_wearnessTwo));
        Fixture.tap(a.findViewById(R.id.btn_confirm));
        // Each poll moves the clock 100 ms until the rating screen finishes.
        assertTrue(Fixture.waitFor(() -> {
            Fixture.advance(100);
            return a.isFinishing();
        }));
        // The log list of the health file screen still open underneath.
        ListView today = ((com.applibs.widget.pulltorefresh.PullToRefreshListView) file.findViewById(R.id.copd_log_list_lv)).getRefreshableView();
        assertTrue(Fixture.settle()); // the rating reloads 日志, whose 今日 still lists today alone
        assertEquals(1, Fixture.items(today));
        // The server's report for the rated session holds the chosen levels and the plan's
        // minutes.
        com.alibaba.fastjson.JSONObject report = Fixture.call("sport_report_url", "token", token, "sportsubcode", code);
        assertEquals("4", report.getString("anhelation")); // levels 1-5: 明显气促
        assertEquals("3", report.getString("exhaustion"));
        assertEquals("in the plan's minutes", 25, report.getIntValue("realDuration"));
        com.alibaba.fastjson.JSONObject post = Fixture.call("sport_dynamic_url", "token", token)
                .getJSONArray("founds").getJSONObject(0); // the cup shared with the session
        // The shared post's image was uploaded under upload/circle/.
        assertTrue(post.getString("imageUrls"), post.getString("imageUrls").startsWith("upload/circle/"));
        CopdHealthFileActivity again = Fixture.open(CopdHealthFileActivity.class);
        // The day row holding the first session; its first two children are tapped.
        ViewGroup day = (ViewGroup) firstSessionOfTheWeek(again).getParent();
        Fixture.tap(day.getChildAt(0)); // rated now: no blank rating form
        Fixture.tap(day.getChildAt(1)); // the breathing session, rated as committed
        // Neither tap starts a screen.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** The health file's 周报 tab, shown, and its first session row once the history is in. */
    private static View firstSessionOfTheWeek(CopdHealthFileActivity file) {
        // Ends as the view of the last CopdHealthWeekFragment among the screen's fragments, or
        // null if there is none.
        View week = null;
        for (Fragment f : file.getSupportFragmentManager().getFragments()) {
            week = f instanceof CopdHealthWeekFragment ? f.getView() : week;
        }
        ViewGroup history = week.findViewById(R.id.sportHistoryListView);
        // History rows come from the server, so the helper waits for at least one.
        assertTrue(Fixture.waitFor(() -> history.getChildCount() > 0));
        // The tab label is the second child of the indicator's first child.
        TextView weekTab = (TextView) ((ViewGroup) ((ViewGroup) file.findViewById(R.id.fragment_tabmain_indicator)).getChildAt(0)).getChildAt(1);
        assertEquals("周报", weekTab.getText().toString()); // the tab of the week fragment, second of the pager
        Fixture.tap(weekTab);
        Fixture.slide(weekTab); // the pager scrolls to it
        // Returns the first entry of the first history row's inner list.
        return ((ViewGroup) history.getChildAt(0).findViewById(R.id.inner_lllv)).getChildAt(0);
    }

    @Test
    public void otherPatientsDynamicsAreListed() throws Exception {
        // A post saved through the server should become the first entry of the dynamics list.
        Fixture.call("save", "token", token, "content", "今天走了30分钟", "tag", "1");
        SportDynamicActivity a = Fixture.open(SportDynamicActivity.class);
        assertTrue(Fixture.waitFor(() -> a.dynamicAdapter.getCount() > 0));
        assertEquals("今天走了30分钟", a.dynamicAdapter.getItem(0).getContent());
    }

    @Test
    public void specificTrainingVideoOpensAndDownloads() throws Exception {
        SpecificTraningActivity a = Fixture.open(SpecificTraningActivity.class);
        Fixture.advance(300); // the first load is posted 200 ms later
        assertTrue(Fixture.waitFor(() -> a.gridView.getRefreshableView().getAdapter().getCount() > 0));
        android.widget.GridView grid = a.gridView.getRefreshableView();
        // performItemClick with no view clicks position 0, the first video.
        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PlaySpecificVideoActivity.class.getName(), next.getComponent().getClassName());
        PlaySpecificVideoActivity play = Fixture.open(PlaySpecificVideoActivity.class, next);
        // The video is cached under VelreNex/video on external storage, named by the MD5 of its
        // URL; the test waits for the file to appear.
        File cached = new File(Environment.getExternalStorageDirectory(), "VelreNex/video/" + MD5Tools.toMD5(play.videoUrl));
        assertTrue(Fixture.waitFor(cached::exists));
    }

    @Test
    public void rehabGradeShowsLevelAndList() throws Exception {
        VelreNexGradeActivity a = Fixture.open(VelreNexGradeActivity.class);
        ListView lv = (ListView) a.listView.getRefreshableView();
        // The list has rows beyond its headers once loading finishes.
        assertTrue(Fixture.waitFor(() -> lv.getAdapter().getCount() > lv.getHeaderViewsCount()));
        // Index headerCount − 1 is the last header, the grade header.
        View header = lv.getAdapter().getView(lv.getHeaderViewsCount() - 1, null, lv); // the grade header
        assertEquals(View.VISIBLE, header.getVisibility());
        assertTrue(((TextView) header.findViewById(R.id.top_tv_grade)).getText().toString().startsWith("康复KF"));
        // Index headerCount + 1 is the second data row.
        View second = lv.getAdapter().getView(lv.getHeaderViewsCount() + 1, null, lv);
        assertEquals("康复达人（累计训练10次）", ((TextView) second.findViewById(R.id.tv_content)).getText().toString());
        android.widget.ImageView picture = second.findViewById(R.id.iv_level);
        assertTrue(Fixture.waitFor(() -> picture.getDrawable() != null)); // the level's picture from the stand-in
    }

    @Test
    public void medalsAreShown() throws Exception {
        MyMedalActivity a = Fixture.open(MyMedalActivity.class);
        // The medals load into the grid while the failure layout stays hidden.
        assertTrue(Fixture.waitFor(() -> a.gridView.getRefreshableView().getAdapter().getCount() > 0));
        assertEquals(View.GONE, a.loadFailLayout.getVisibility());
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Fixture.pull(a.gridView); // offline, the pull ends at once
        // After the pull no loading label may be on show.
        assertFalse(loadingShown(a.gridView));
    }

    /**
     * Depth-first search of the view tree for any shown TextView whose text starts with the
     * loading prefix; a view that is neither such a TextView nor a group ends its branch with
     * false.
     */
    private static boolean loadingShown(View v) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().startsWith("正在加载"))
            return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (loadingShown(((ViewGroup) v).getChildAt(i)))
                return true;
        return false;
    }
}
