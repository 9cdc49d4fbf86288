/*
 * Robolectric tests that drive the app's welcome, login, registration, password-reset, agreement
 * and patient-data screens against a local StandInServer, which Fixture starts once for the class.
 * Each test opens activities through Fixture, types into fields, taps views, and follows the
 * intents a screen starts with next(), which waits for a queued start and then takes it off the
 * queue. Accounts are made directly on the server by register(), with phone numbers from a static
 * counter so no two tests in a run share one. The version tests point server_base_url at a second
 * server built from an edited seed and restore it in finally. After each test, Fixture.closeAll is
 * called.
 */
package com.velreNex.activity;

import static com.velreNex.Fixture.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velreNex.Fixture;
import com.velreNex.R;
import com.velreNex.auth.Auth;
import com.velreNex.mode.SyncSchemeModel;
import com.velreNex.util.AppUtils;
import com.velreNex.util.SharedPrefsHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.StandInServer;

/** Start and account jobs and the request layer's error paths. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Shared by every test in the class and raised before each use, so the first number handed out
     * is 15900000001.
     */
    private static int phoneSeq;

    @BeforeClass
    public static void startServer() {
        // Runs once before any test, so all tests share one server and whatever data earlier tests
        // left on it.
        Fixture.startServer();
    }

    @After
    public void close() {
        // Called after every test, whether it passed or failed.
        Fixture.closeAll();
    }

    private static String newPhone() {
        // Eleven digits: the prefix 159 plus the counter zero-padded to eight, e.g. the third call
        // gives 15900000003; a counter past 99999999 would make the string longer.
        return String.format("159%08d", ++phoneSeq);
    }

    /** Registers an account on the stand-in the way the app stores its password. */
    private static String register(String password) throws Exception {
        String phone = newPhone();
        // The server returns the verification code in identifycode, so the test reads it from the
        // reply instead of from an SMS.
        String code = Fixture.call("regist_get_maskcode_url", "phone", phone).getString("identifycode");
        Fixture.call("regist_get_maskcode_verfiy_url", "phone", phone, "verifyCode", code);
        // The password goes through AppUtils.encrypt, the same form resetForgottenPassword later
        // joins with the server's salt1, so typing the plain password on the login screen matches
        // what is stored.
        Fixture.call("regist_url", "loginName", phone, "password", AppUtils.encrypt(password), "nickname", "A");
        return phone;
    }

    /**
     * setText replaces the whole field at once, with no key events; text watchers on the field
     * still run because setText notifies them.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Intent next(Activity activity) {
        // Polls until the activity has queued a started intent; peek leaves it on the queue. The
        // waitFor result is ignored, so if nothing starts, the next line returns null and the
        // caller's getComponent throws.
        Fixture.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Removes the intent it returns, so repeated calls walk through the starts in the order
        // they happened.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A second stand-in whose current / lowest supported app version differ from the seed's. */
    private static StandInServer serverWithVersions(String current, String lowest) throws Exception {
        // The path is relative, so it resolves against the working directory and the tests must
        // run from the project root.
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8));
        // The tests pass ("9.9", "1.0") for an update the user may skip and ("9.9", "9.0") for one
        // they cannot, the lowest version being what separates the two.
        seed.put("appVersion", current);
        seed.put("minAppVersion", lowest);
        // A temporary copy keeps the checked-in seed unchanged; deleteOnExit removes it when the
        // JVM ends.
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toJSONString().getBytes(StandardCharsets.UTF_8));
        // Set only around the start call and cleared in finally, even if start throws, so later
        // servers read the normal seed.
        System.setProperty("server.seed", file.getPath());
        try {
            // Port 0 leaves the port choice to the server, and s.port() gives the port actually
            // taken.
            StandInServer s = StandInServer.start(0);
            // The app keeps using this server until useMainServer resets the property, so every
            // caller must reach useMainServer in a finally block.
            System.setProperty("server_base_url", "http://127.0.0.1:" + s.port());
            return s;
        } finally {
            System.clearProperty("server.seed");
        }
    }

    private static void useMainServer(StandInServer other) {
        // Stops the extra server first, then points the app back at Fixture.server; skipping this
        // would leave later tests calling a stopped port.
        other.stop();
        System.setProperty("server_base_url", "http://127.0.0.1:" + Fixture.server.port());
    }

    @Test
    public void optionalUpdateDownloadsApkThenGoesOn() throws Exception {
        // Logged out, so once the update step is over the welcome screen moves on to
        // ChooseLoginActivity rather than the main screen.
        Fixture.logout();
        StandInServer newer = serverWithVersions("9.9", "1.0");
        try {
            WelcomeActivity welcome = Fixture.open(WelcomeActivity.class);
            // checkingVersion turns false once the version reply has been handled; only then are
            // updateUrl and the dialog in place.
            assertTrue(Fixture.waitFor(() -> !welcome.checkingVersion));
            // The download URL ends with the current version from the seed, here 9.9.
            assertTrue(welcome.updateUrl.endsWith("copd-9.9.apk"));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Storage is marked mounted before the OK tap that starts the download.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Fixture.tap(dialog.getWindow().findViewById(R.id.ok_btn));
            assertFalse(dialog.isShowing());
            // The toast is the sign that the download has finished; its text is checked two lines
            // below.
            assertTrue(Fixture.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
            assertEquals(100, welcome.progressDialog.getProgress()); // the whole file came
            // the stand-in's file is not this app signed alike: the installer is not opened
            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
            // Four seconds of clock time let the splash delay run out so the welcome screen opens
            // its next screen.
            Fixture.advance(4000);
            assertEquals(ChooseLoginActivity.class.getName(), next(welcome).getComponent().getClassName());
        } finally {
            useMainServer(newer);
        }
    }

    @Test
    public void forcedUpdateCannotBeSkipped() throws Exception {
        // A lowest supported version of 9.0, rather than the 1.0 used above, is what makes this
        // update one the user cannot skip.
        StandInServer newer = serverWithVersions("9.9", "9.0");
        try {
            WelcomeActivity welcome = Fixture.open(WelcomeActivity.class);
            // mustUpdateDialog stays null until the version reply arrives.
            assertTrue(Fixture.waitFor(() -> welcome.mustUpdateDialog != null));
            assertTrue(welcome.mustUpdateDialog.isShowing());
            assertNotNull(welcome.mustUpdateDialog.getWindow().findViewById(R.id.confirm_btn));
            Fixture.advance(8000); // the splash delay opens nothing while the dialog waits
            assertNull(shadowOf(welcome).getNextStartedActivity());
            // Back on the required-update dialog finishes the whole welcome screen instead of
            // letting the user past it.
            welcome.mustUpdateDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(welcome.isFinishing());
        } finally {
            useMainServer(newer);
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void loggedInLaunchOpensTheMainScreenOnce() throws Exception {
        Fixture.login();
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so the test follows the manifest's
        // launcher entry; the cast below fails if that entry is not WelcomeActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = (WelcomeActivity) Fixture.open(
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch);
        assertTrue(Fixture.waitFor(() -> !welcome.checkingVersion));
        Fixture.advance(4000);
        assertEquals(MainActivity.class.getName(), next(welcome).getComponent().getClassName());
        // A second start would show up here; null proves the main screen was started just once.
        assertNull("opened once", shadowOf(welcome).getNextStartedActivity());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void chooseLoginOrRegister() {
        Fixture.logout();
        ChooseLoginActivity choose = Fixture.open(ChooseLoginActivity.class);
        Fixture.tap(choose.findViewById(R.id.btn_regist));
        assertEquals(RegistActivity.class.getName(), next(choose).getComponent().getClassName());
        Fixture.tap(choose.findViewById(R.id.btn_login));
        Intent login = next(choose);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Hands RESULT_OK back as if the login screen had returned, which is what makes the
        // chooser finish.
        shadowOf(choose).receiveResult(login, Activity.RESULT_OK, null);
        assertTrue("closes after a login", choose.isFinishing());
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        Fixture.logout();
        String phone = register("secret1");
        LoginActivity login = Fixture.open(LoginActivity.class);
        Fixture.tap(login.findViewById(R.id.login_name_et));
        type(login, R.id.login_name_et, "1");
        Fixture.tap(login.findViewById(R.id.delete_num_iv)); // a mistyped number is cleared by its icon
        type(login, R.id.login_name_et, phone);
        Fixture.tap(login.findViewById(R.id.login_pwd_et));
        type(login, R.id.login_pwd_et, "secret1");
        assertTrue(Fixture.hidden(login, R.id.login_pwd_et));
        // The password field, the login button and the register link must appear in that order
        // from top to bottom.
        assertTrue(Fixture.above(login.findViewById(R.id.login_pwd_et), login.findViewById(R.id.login_btn)));
        assertTrue(Fixture.above(login.findViewById(R.id.login_btn), login.findViewById(R.id.regist_tv)));
        Fixture.tap(login.findViewById(R.id.login_btn));
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(login);
        // The login screen stores the phone under "loginname" and a non-empty token; the
        // registration test reads "loginName", the key that flow writes.
        assertEquals(phone, prefs.getString("loginname", ""));
        assertFalse(prefs.getString("token", "").isEmpty());
        assertTrue(new Auth(login).isLoggedIn());
        assertTrue(login.isFinishing());
        assertEquals("ChooseLogin closes on this result", Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void serverRefusalShowsItsMessage() throws Exception {
        Fixture.logout();
        String phone = register("secret1");
        LoginActivity login = Fixture.open(LoginActivity.class);
        type(login, R.id.login_name_et, phone);
        type(login, R.id.login_pwd_et, "wrong1");
        Fixture.tap(login.findViewById(R.id.login_btn));
        assertTrue(Fixture.waitFor(() -> shows(login, "密码错误")));
        // After a wrong password the password field is emptied, while the phone stays.
        assertEquals("", ((EditText) login.findViewById(R.id.login_pwd_et)).getText().toString());
        type(login, R.id.login_name_et, "13000000000"); // unknown account: code 1 at the salt step
        type(login, R.id.login_pwd_et, "secret1");
        Fixture.tap(login.findViewById(R.id.login_btn));
        // Both refusals show the server's own message and leave the user on the login screen,
        // logged out.
        assertTrue(Fixture.waitFor(() -> shows(login, "账号不存在")));
        assertFalse(login.isFinishing());
        assertFalse(new Auth(login).isLoggedIn());
    }

    @Test
    public void unreachableServerLeavesLoginInFailureState() throws Exception {
        Fixture.logout();
        LoginActivity login = Fixture.open(LoginActivity.class);
        // The whole login attempt runs inside Fixture.unreachable, so every request fails.
        Fixture.unreachable(() -> {
            type(login, R.id.login_name_et, "13912345678");
            type(login, R.id.login_pwd_et, "secret1");
            Fixture.tap(login.findViewById(R.id.login_btn));
            // The expected text comes from the app's own toast_login_error resource, since no
            // server message arrives.
            String error = login.getString(R.string.toast_login_error);
            assertTrue(Fixture.waitFor(() -> shows(login, error)));
            assertFalse(login.isFinishing());
            assertEquals(null, shadowOf(login).getNextStartedActivity());
        });
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        Fixture.logout();
        String phone = newPhone();
        MainActivity main = openMain(); // a guest's main screen, open behind the registration
        LoginActivity login = Fixture.open(LoginActivity.class);
        Fixture.tap(login.findViewById(R.id.regist_tv));
        // RegistActivity is opened with the very intent the login screen started, so any extras it
        // sets are kept.
        RegistActivity regist = Fixture.open(RegistActivity.class, next(login));
        type(regist, R.id.mobile_et, phone);
        Fixture.tap(regist.findViewById(R.id.regist_btn));
        Intent toFinish = next(regist);
        // The next screen receives the phone as the loginName extra and shows it in tv_phone_num.
        assertEquals(phone, toFinish.getStringExtra("loginName"));
        RegistFinishActivity finish = Fixture.open(RegistFinishActivity.class, toFinish);
        assertEquals(phone, ((TextView) finish.findViewById(R.id.tv_phone_num)).getText().toString());
        type(finish, R.id.password_et, "abc"); // too short: refused after the code was verified
        type(finish, R.id.password_confirm_et, "abc");
        assertTrue(Fixture.hidden(finish, R.id.password_et, R.id.password_confirm_et));
        Fixture.tap(finish.findViewById(R.id.regist_btn));
        assertTrue(Fixture.waitFor(() -> shows(finish, finish.getString(R.string.str_toast_pwd_mixlength))));
        // "resend" while the code is unused sends the code the screen holds
        assertEquals(toFinish.getStringExtra("identifycode"),
                Fixture.call("regist_get_maskcode_url", "phone", phone).getString("identifycode"));
        // The same code is still valid, so a correct six-character password now completes
        // registration.
        type(finish, R.id.password_et, "secret1");
        type(finish, R.id.password_confirm_et, "secret1");
        Fixture.tap(finish.findViewById(R.id.regist_btn));
        // the doctor has a prescription waiting for every new patient of the stand-in
        Intent sync = next(finish);
        assertEquals(SyncDoctorSchemeActivity.class.getName(), sync.getComponent().getClassName());
        // isRegist tells the prescription screen it was reached during registration; its confirm
        // then leads to the main screen.
        assertTrue(sync.getBooleanExtra("isRegist", false));
        assertEquals(phone, SharedPrefsHelper.getInstance(finish).getString("loginName", ""));
        assertTrue(new Auth(finish).isLoggedIn());
        // the prescription screen's own sync reply opens no second one
        SyncDoctorSchemeActivity scheme = Fixture.open(SyncDoctorSchemeActivity.class, sync);
        // One second lets the screen's delayed sync request go out.
        Fixture.advance(1000);
        TextView doctor = (TextView) scheme.findViewById(R.id.tv_doctor_name);
        assertTrue(Fixture.waitFor(() -> "王建国".equals(doctor.getText().toString())));
        Intent toCheck = null;
        // Takes every start still queued on the finish screen: none may be a second prescription
        // screen, and the last PatientDataValidationActivity start is kept to be opened next.
        for (Intent opened; (opened = shadowOf(finish).getNextStartedActivity()) != null; ) {
            assertNotEquals(sync.getComponent(), opened.getComponent());
            toCheck = opened.getComponent().getClassName().equals(PatientDataValidationActivity.class.getName()) ? opened : toCheck;
        }
        PatientDataValidationActivity check = Fixture.open(PatientDataValidationActivity.class, toCheck);
        Fixture.tap(check.findViewById(R.id.btn_confirm));
        assertTrue(Fixture.settle());
        Fixture.tap(scheme.findViewById(R.id.btn_confirm));
        // reach hands the scheme's start of MainActivity to the guest main screen opened earlier
        // when the manifest makes it singleTask, otherwise to a new instance.
        MainActivity home = reach(main, next(scheme));
        assertTrue(Fixture.settle());
        Fixture.advance(200);
        // After settling and 200 ms, the main screen has started nothing more, so the check screen
        // was not opened a second time.
        assertNull("核对资料 was shown once", shadowOf(home).getNextStartedActivity());
        assertMainWorks(home);
    }

    @Test
    public void readAgreement() {
        AgreeServiceActivity agree = Fixture.open(AgreeServiceActivity.class);
        WebView web = (WebView) agree.findViewById(R.id.webtest_wb);
        assertTrue(Fixture.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        // The page address is built from Fixture.server's port plus a fixed path; the error
        // overlay stays hidden when it loads.
        assertEquals("http://127.0.0.1:" + Fixture.server.port() + "/julu/upload/agreement/agreement.html",
                shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, agree.findViewById(R.id.rl_errorpage).getVisibility());
    }

    @Test
    public void sendCodeSmsManually() {
        FindPwdActivity find = Fixture.open(FindPwdActivity.class);
        // The number typed here is carried to the manual screen's tip and into the smsto: address
        // of the SMS intent.
        type(find, R.id.mobile_et, "13912345678");
        Fixture.tap(find.findViewById(R.id.notrreceive_identifycode_tv));
        RegistManualActivity manual = Fixture.open(RegistManualActivity.class, next(find));
        String tip = ((TextView) manual.findViewById(R.id.regist_manual_tip_tv)).getText().toString();
        assertTrue(tip, tip.contains("13912345678"));
        Fixture.tap(manual.findViewById(R.id.send_msg_btn));
        Intent sms = next(manual);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13912345678", sms.getDataString());
        // Only the body's presence is checked, not its text.
        assertNotNull(sms.getStringExtra("sms_body"));
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        Fixture.logout();
        String phone = register("secret1");
        LoginActivity start = Fixture.open(LoginActivity.class);
        Fixture.tap(start.findViewById(R.id.forgeton_pwd_tv));
        FindPwdActivity find = Fixture.open(FindPwdActivity.class, next(start));
        type(find, R.id.mobile_et, phone);
        Fixture.tap(find.findViewById(R.id.send_maskCode_btn));
        assertTrue(Fixture.waitFor(() -> shows(find, "验证码已发送")));
        // The send button stays disabled after a code goes out, so the code cannot be requested
        // twice at once.
        assertFalse(find.findViewById(R.id.send_maskCode_btn).isEnabled());
        // the SMS: the stand-in issues the code again and the test reads it as the phone would
        String code = Fixture.call("find_pwd_get_maskcode_verfiy_url", "phone", phone).getString("identifycode");
        type(find, R.id.maskCode_et, code);
        type(find, R.id.password_et, "newpass");
        type(find, R.id.password_confirm_et, "newpass");
        assertTrue(Fixture.hidden(find, R.id.password_et, R.id.password_confirm_et));
        Fixture.tap(find.findViewById(R.id.submit_btn));
        assertTrue(Fixture.waitFor(() -> shows(find, "密码重置成功")));
        // A direct login repeats the app's scheme: the encrypted password joined with the
        // account's salt1 from account_check_url; a token in the reply proves the reset stored the
        // new password.
        String salt = Fixture.call("account_check_url", "account", phone).getString("salt1");
        JSONObject login = Fixture.call("login_url", "loginName", phone, "password", AppUtils.encrypt("newpass") + salt);
        assertNotNull("logs in with the new password", login.getString("token"));
    }

    @Test
    public void guestMeetsLoginWall() throws Exception {
        Fixture.logout();
        String phone = register("secret1");
        MainActivity main = openMain(); // the guest looks around first
        ChooseLoginActivity any = Fixture.open(ChooseLoginActivity.class);
        // The call returns true and, from the chooser, starts UnLoginActivity, which next(any)
        // picks up.
        assertTrue(new Auth(any).redirectIfLoggedOut());
        UnLoginActivity wall = Fixture.open(UnLoginActivity.class, next(any));
        Fixture.tap(wall.findViewById(R.id.unlogin_login_btn));
        LoginActivity login = Fixture.open(LoginActivity.class, next(wall));
        type(login, R.id.login_name_et, phone);
        type(login, R.id.login_pwd_et, "secret1");
        Fixture.tap(login.findViewById(R.id.login_btn));
        MainActivity home = reach(main, next(login));
        // Logged in as a patient with a prescription on offer, the main screen's first start is
        // the data-check screen.
        assertEquals("the home loads as the user's: 核对资料 for the plan offered",
                PatientDataValidationActivity.class.getName(), next(home).getComponent().getClassName());
        assertMainWorks(home);
    }

    /** The main screen, loaded, with what it started on opening (its permission request) taken off. */
    private static MainActivity openMain() {
        // Opened as a guest unless the test has logged in first.
        MainActivity main = Fixture.open(MainActivity.class);
        Fixture.settle();
        Fixture.advance(200);
        // Each call removes one queued start; the loop ends when the queue is empty, so a later
        // next(main) sees only starts made afterwards.
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        return main;
    }

    /** The main screen a start of it reaches, as Android routes it: the open one when the manifest keeps one (singleTask), else a new one. */
    private static MainActivity reach(MainActivity open, Intent start) throws Exception {
        // getActivityInfo throws NameNotFoundException for a component the manifest does not
        // declare, hence the throws clause.
        int mode = open.getPackageManager().getActivityInfo(start.getComponent(), 0).launchMode;
        if (mode != ActivityInfo.LAUNCH_SINGLE_TASK) {
            return Fixture.open(MainActivity.class, start);
        }
        // Delivers the intent to the already open instance through Fixture.newIntent and returns
        // that same instance.
        Fixture.newIntent(open, start);
        return open;
    }

    /** Its 康复 tab answers: 更多医院 opens the hospitals. */
    private static void assertMainWorks(MainActivity main) {
        View more = main.findViewById(R.id.rl_more_hospital);
        // The hospital entry is shown only after the home's loads finish, so the tap waits for it.
        assertTrue(Fixture.waitFor(more::isShown)); // shown once the home's hospital and video loads are in
        Fixture.tap(more);
        assertEquals(SupportHospitalActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void syncDoctorsPrescription() throws Exception {
        Fixture.login();
        SyncDoctorSchemeActivity sync = Fixture.open(SyncDoctorSchemeActivity.class);
        // One second lets the delayed sync request go out before its result is checked.
        Fixture.advance(1000);
        TextView doctor = (TextView) sync.findViewById(R.id.tv_doctor_name);
        assertTrue(Fixture.waitFor(() -> "王建国".equals(doctor.getText().toString())));
        assertEquals(View.GONE, sync.findViewById(R.id.sync_failed).getVisibility());
        assertEquals("2L/min", ((TextView) sync.findViewById(R.id.tv_oxygen_flow)).getText().toString());
        android.widget.ListView scheme = sync.findViewById(R.id.nsl_doctor_scheme);
        // The seed gives this prescription four items; row 0 is an aerobic exercise and row 1 a
        // breathing treatment.
        assertEquals(4, scheme.getAdapter().getCount());
        assertEquals("有氧运动", ((TextView) Fixture.row(scheme, 0).findViewById(R.id.tv_sport_type)).getText().toString());
        assertEquals("缩唇呼吸 is a breathing exercise", "呼吸治疗",
                ((TextView) Fixture.row(scheme, 1).findViewById(R.id.tv_sport_type)).getText().toString());
        // The sync also stores the patient's sex in shared preferences.
        assertEquals("男", SharedPrefsHelper.getInstance(sync).getString("sex", ""));
        Fixture.tap(sync.findViewById(R.id.btn_confirm));
        assertTrue(sync.isFinishing());
    }

    @Test
    public void confirmOrCorrectPatientIdentity() throws Exception {
        String phone = Fixture.login();
        // The patient record is fetched from the server and turned into the model the check screen
        // expects in its patientInfo extra.
        SyncSchemeModel.PatientInfo info = ask("sync_scheme_url", phone).getJSONObject("info")
                .toJavaObject(SyncSchemeModel.PatientInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientDataValidationActivity.class)
                .putExtra("patientInfo", info).putExtra("from", "main");
        PatientDataValidationActivity check = Fixture.open(PatientDataValidationActivity.class, intent);
        String id = ((TextView) check.findViewById(R.id.tv_patient_id)).getText().toString();
        // The screen masks the identity number: the shown text ends in **** and never contains the
        // full number.
        assertTrue(id, id.endsWith("****") && !id.contains(info.getIdentitynumber()));
        Fixture.tap(check.findViewById(R.id.btn_confirm)); // right: the offered prescription is taken on
        assertTrue(check.isFinishing());
        // Confirming is sent to the server in the background, so the home reply is polled until
        // isHavePr becomes true.
        assertTrue(Fixture.waitFor(() -> ask("velrenex_home_url", phone).getBooleanValue("isHavePr")));

        // The same intent is reused to reach the correction path on a fresh check screen.
        check = Fixture.open(PatientDataValidationActivity.class, intent);
        Fixture.tap(check.findViewById(R.id.btn_error));
        Fixture.tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_data_error));
        PatientCorrectDataActivity correct = Fixture.open(PatientCorrectDataActivity.class, next(check));
        Fixture.tap(correct.findViewById(R.id.rl_patient_name));
        EditRealnameActivity name = Fixture.open(EditRealnameActivity.class, next(correct));
        type(name, R.id.edit_realname_et, "张三");
        Fixture.tap(name.findViewById(R.id.personal_confirm_bt));
        assertEquals("张三", ((TextView) correct.findViewById(R.id.tv_patient_name)).getText().toString());
        Fixture.tap(correct.findViewById(R.id.rl_patient_birthday));
        Dialog date = ShadowDialog.getLatestDialog();
        ((DatePicker) ((ViewGroup) date.findViewById(R.id.right_btn_tv).getParent().getParent()).getChildAt(1)).updateDate(1960, 4, 20);
        Fixture.tap(date.findViewById(R.id.right_btn_tv));
        Fixture.tap(correct.findViewById(R.id.btn_confirm));
        assertTrue(correct.isFinishing());
        // Confirming the corrections finishes both the correction screen and the check screen
        // beneath it.
        assertTrue("the check screen closes with it", check.isFinishing());
        assertTrue(Fixture.waitFor(() -> "张三".equals(ask("sync_scheme_url", phone).getJSONObject("info")
                .getString("patientname"))));
        assertEquals("ages read it as yyyy-MM-dd", "1960-05-20",
                ask("sync_scheme_url", phone).getJSONObject("info").getString("birthday"));

        // during registration (or from 我的 → 康复计划) the corrected data leads back to the main screen
        MainActivity main = openMain();
        // A copy of the earlier intent with isRegist added, so the correction ends on the main
        // screen instead of just closing.
        check = Fixture.open(PatientDataValidationActivity.class, new Intent(intent).putExtra("isRegist", true));
        Fixture.tap(check.findViewById(R.id.btn_error));
        Fixture.tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_data_error));
        correct = Fixture.open(PatientCorrectDataActivity.class, next(check));
        Fixture.tap(correct.findViewById(R.id.btn_confirm));
        // The correction's start of the main screen is routed to the guest main screen opened
        // above when the manifest keeps a single instance.
        assertMainWorks(reach(main, next(correct)));
    }

    @Test
    public void correctionWithAFieldLeftEmptyStaysOpen() throws Exception {
        String phone = Fixture.login();
        SyncSchemeModel.PatientInfo info = ask("sync_scheme_url", phone).getJSONObject("info")
                .toJavaObject(SyncSchemeModel.PatientInfo.class);
        PatientDataValidationActivity check = Fixture.open(PatientDataValidationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PatientDataValidationActivity.class)
                        .putExtra("patientInfo", info).putExtra("from", "main"));
        Fixture.tap(check.findViewById(R.id.btn_error));
        Fixture.tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_data_error));
        PatientCorrectDataActivity correct = Fixture.open(PatientCorrectDataActivity.class, next(check));
        Fixture.tap(correct.findViewById(R.id.rl_patient_id));
        EditPatientIdActivity id = Fixture.open(EditPatientIdActivity.class, next(correct));
        Fixture.tap(id.findViewById(R.id.btn_confirm)); // the id left empty
        Fixture.tap(correct.findViewById(R.id.btn_confirm));
        // With a required field empty, confirm keeps both screens open so the edits made so far
        // are not lost.
        assertFalse("the edits are kept for the id to be filled in", correct.isFinishing());
        assertFalse(check.isFinishing());
    }

    private static JSONObject ask(String key, String phone) {
        // Checked exceptions are wrapped so this can be called inside the waitFor lambdas above.
        try {
            return Fixture.call(key, "phone", phone);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
