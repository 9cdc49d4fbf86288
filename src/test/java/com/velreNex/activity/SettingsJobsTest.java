/*
 * Robolectric tests that walk the settings screen and the screens it opens, plus the forced update
 * raised from the main screen. Each test starts logged in through Fixture.login with external
 * storage reported as mounted, and Fixture.closeAll runs after it. Server state is prepared or
 * checked with Fixture.call against named endpoints. Screens are opened either directly or from
 * the intent the previous screen started, taken with next. Results are read from views, shared
 * preferences, toasts, files and static fields.
 */
package com.velreNex.activity;

import static com.velreNex.Fixture.next;
import static com.velreNex.Fixture.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velreNex.Fixture;
import com.velreNex.R;
import com.velreNex.config.AppConstants;
import com.velreNex.util.AppUtils;
import com.velreNex.util.MainMePreference;
import com.velreNex.util.SharedPrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import cn.jpush.android.api.JPushInterface;

/** Jobs I1–I8: the settings screen, its sub-screens and the forced update from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Account name returned by the login in logIn; I1 sends it as the account and login name in
     * its server calls.
     */
    private String phone;

    /**
     * Runs before each test, so every test has a logged-in user; the mounted state lets I2's cache
     * files and I8's apk go to external storage.
     */
    @Before
    public void logIn() throws Exception {
        phone = Fixture.login();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Runs after each test and closes what Fixture opened.
     */
    @After
    public void close() {
        Fixture.closeAll();
    }

    /** I1: old password checked on the server, the new one (encrypted + salted) replaces it; a short one is refused. */
    @Test
    public void i1ChangePassword() throws Exception {
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        String salt = Fixture.call("account_check_url", "account", phone).getString("salt1"); // as the login stores it
        prefs.putString("salt1", salt);
        // The mask code from the reset flow lets the test set the password to a known value, so
        // the old password typed below matches the one the server holds.
        String code = Fixture.call("find_pwd_get_maskcode_verfiy_url", "phone", phone).getString("identifycode");
        // The password is sent as the encrypted text followed by the account's salt; the same
        // shape is built again at the end for the new password.
        Fixture.call("find_pwd_reset_url", "loginName", phone, "maskCode", code, "password", AppUtils.encrypt("oldpass1") + salt);

        SettingActivity settings = Fixture.open(SettingActivity.class);
        Fixture.tap(settings.findViewById(R.id.pwd_rl));
        // next takes the intent the settings screen started for EditPasswordActivity, so the
        // screen opens as the tap would open it.
        EditPasswordActivity edit = Fixture.open(EditPasswordActivity.class, next(settings, EditPasswordActivity.class));
        ((EditText) edit.findViewById(R.id.old_pwd_et)).setText("oldpass1");
        ((EditText) edit.findViewById(R.id.new_pwd_et)).setText("new1");
        ((EditText) edit.findViewById(R.id.new_pwd_confirm_et)).setText("new1");
        assertTrue(Fixture.hidden(edit, R.id.old_pwd_et, R.id.new_pwd_et, R.id.new_pwd_confirm_et));
        Fixture.tap(edit.findViewById(R.id.submit_btn));
        // Both new fields hold the same four characters, so the refusal comes from the length rule
        // and not from a mismatch.
        assertTrue(shows(edit, edit.getString(R.string.str_toast_pwd_mixlength)));
        ((EditText) edit.findViewById(R.id.new_pwd_et)).setText("newpass1");
        ((EditText) edit.findViewById(R.id.new_pwd_confirm_et)).setText("newpass1");
        Fixture.tap(edit.findViewById(R.id.submit_btn));
        // The change goes through the server, so the success message is polled for rather than
        // checked at once.
        assertTrue(Fixture.waitFor(() -> shows(edit, "密码修改成功")));

        // The salt is fetched again rather than reused, so the login uses whatever salt the
        // account has after the change; getting a token back means the server took the new
        // password.
        String salt2 = Fixture.call("account_check_url", "account", phone).getString("salt1");
        JSONObject login = Fixture.call("login_url", "loginName", phone, "password", AppUtils.encrypt("newpass1") + salt2);
        assertNotNull(login.getString("token"));
    }

    /** I2: the screen shows the cache size; clearing removes cache, video cache and play records and shows 0. */
    @Test
    public void i2ClearCache() throws Exception {
        // Three 1 KB files, one in each place the clear action covers, so the size shown should be
        // 3 × 1024 = 3072 bytes, written as 3.00KB.
        File cached = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "c.tmp");
        File video = new File(AppConstants.SaveVideoCacheDirectory, "v.mp4");
        File record = new File(AppConstants.SavePlayRecordsDirectory, "r.dat");
        for (File f : new File[] {cached, video, record}) {
            // The video and play-record directories may not exist yet, so the parents are created
            // before writing.
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[1024]);
        }
        SettingActivity settings = Fixture.open(SettingActivity.class);
        assertEquals("3.00KB", ((TextView) settings.findViewById(R.id.cache_size_tv)).getText().toString());
        Fixture.tap(settings.findViewById(R.id.clear_cache_rl));
        // Each of the three files must be gone after the tap, not only the one in the app's cache
        // directory.
        assertFalse(cached.exists() || video.exists() || record.exists());
        // An emptied cache is shown as 0.0B, a different format from the KB one above.
        assertEquals("0.0B", ((TextView) settings.findViewById(R.id.cache_size_tv)).getText().toString());
    }

    /** I3: the medication switch saves the choice and stops / resumes push, telling the user. */
    @Test
    public void i3MedicinePushSwitch() {
        SettingActivity settings = Fixture.open(SettingActivity.class);
        CheckBox push = settings.findViewById(R.id.medicine_msg_push_tip);
        // The switch starts on for the logged-in user, so the first tap turns push off.
        assertTrue(push.isChecked());
        Fixture.tap(push);
        assertFalse(new MainMePreference(settings).isMedicinePushOn());
        // The push library's static stopped flag is read by reflection to see that push was really
        // stopped, not only that the box was unticked.
        assertTrue(ReflectionHelpers.<Boolean>getStaticField(JPushInterface.class, "stopped"));
        assertTrue(shows(settings, settings.getString(R.string.jPush_close)));
        Fixture.tap(push);
        assertTrue(new MainMePreference(settings).isMedicinePushOn());
        assertFalse(ReflectionHelpers.<Boolean>getStaticField(JPushInterface.class, "stopped"));
        // A fresh settings screen must show the box ticked again, so its state comes from the
        // saved preference rather than from the old view.
        SettingActivity again = Fixture.open(SettingActivity.class);
        assertTrue(((CheckBox) again.findViewById(R.id.medicine_msg_push_tip)).isChecked());
    }

    /** I4: settings opens sharing; each channel shares the app link and its result is toasted. */
    @Test
    public void i4ShareApp() {
        SettingActivity settings = Fixture.open(SettingActivity.class);
        Fixture.tap(settings.findViewById(R.id.share_rl));
        ShareActivity share = Fixture.open(ShareActivity.class, next(settings, ShareActivity.class));
        Fixture.tap(share.findViewById(R.id.wx_iv));
        // Each channel's result is toasted with the channel's name; polling waits for the share
        // callback to arrive.
        assertTrue(Fixture.waitFor(() -> "WEIXIN 分享成功啦".equals(ShadowToast.getTextOfLatestToast())));
        Fixture.tap(share.findViewById(R.id.qq_qzone_iv));
        assertTrue(Fixture.waitFor(() -> "QZONE 分享成功啦".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** I5: the rating screen shows the store page in its WebView and hides the loading view when loaded. */
    @Test
    public void i5RateApp() {
        SettingActivity settings = Fixture.open(SettingActivity.class);
        Fixture.tap(settings.findViewById(R.id.good_comment_rl));
        MainGoodCommentActivity rate = Fixture.open(MainGoodCommentActivity.class, next(settings, MainGoodCommentActivity.class));
        WebView web = rate.findViewById(R.id.article_detail_wv);
        assertEquals("http://www.wandoujia.com/apps/com.feedoctor", shadowOf(web).getLastLoadedUrl());
        // Robolectric loads no pages, so the page-finished callback is called by hand with the
        // loaded URL; that callback is what must hide the loading view.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, rate.findViewById(R.id.loadingView).getVisibility());
    }

    /** I6: about us shows the app's version. */
    @Test
    public void i6AboutUs() {
        SettingActivity settings = Fixture.open(SettingActivity.class);
        Fixture.tap(settings.findViewById(R.id.about_us_rl));
        AboutUsActivity about = Fixture.open(AboutUsActivity.class, next(settings, AboutUsActivity.class));
        // The version label is the installed version name with a V in front.
        assertEquals("V" + AppUtils.AppInfo.getVersionName(about), ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    /** I7: switching account forgets the user (kept as preId), opens the login choice and closes the screens. */
    @Test
    public void i7SwitchAccount() {
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        String userId = prefs.getString("userId", "");
        // Set to true first so that the switch's reset of it can be seen.
        PatientDataValidationActivity.fromMain = true;
        SettingActivity settings = Fixture.open(SettingActivity.class);
        Fixture.tap(settings.findViewById(R.id.switch_account_tv));
        next(settings, ChooseLoginActivity.class);
        // The old user id moves to preId and userId is cleared, so the app no longer counts as
        // logged in.
        assertEquals(userId, prefs.getString("preId", ""));
        assertEquals("", prefs.getString("userId", ""));
        assertFalse(PatientDataValidationActivity.fromMain);
        assertTrue(settings.isFinishing());
        WelcomeActivity relaunch = Fixture.open(WelcomeActivity.class); // the next start asks for a login
        // The welcome screen first finishes its version check; the 4000 ms moved on the clock then
        // let its delayed step run, which leads to the login choice because userId is empty.
        Fixture.waitFor(() -> !relaunch.checkingVersion);
        Fixture.advance(4000);
        next(relaunch, ChooseLoginActivity.class);
    }

    /** I8: a version below the lowest supported one forces the update dialog; the apk is downloaded and, signed alike, handed to the installer. */
    @Test
    public void i8ForcedUpdateDownloadsAndInstalls() {
        // The server's seed JSON is reached by reflection; appVersion 9.9 with minAppVersion 9.0
        // puts the installed app below the lowest supported version.
        JSONObject seed = ReflectionHelpers.getField(Fixture.server, "seed");
        seed.put("appVersion", "9.9");
        seed.put("minAppVersion", "9.0");
        MainActivity main = Fixture.open(MainActivity.class);
        try {
            assertTrue(Fixture.waitFor(() -> main.updateDialog != null));
        } finally {
            seed.put("appVersion", "1.3");
            seed.put("minAppVersion", "1.0");
        }
        assertTrue(main.updateDialog.isShowing());
        File apk = new File(Environment.getExternalStorageDirectory(), "feedoctor.apk");
        // The installed package and the downloaded archive are given the same signature, so the
        // app's comparison of the two lets the install go ahead.
        PackageInfo installed = shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName());
        installed.signatures = new Signature[] {new Signature("0102")};
        PackageInfo archive = new PackageInfo();
        archive.packageName = main.getPackageName();
        archive.signatures = installed.signatures;
        // Archive info is registered for the exact path the apk is saved to.
        shadowOf(main.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        // Confirming closes the update dialog and starts the download behind a progress dialog.
        Fixture.tap(main.updateDialog.getWindow().findViewById(R.id.confirm_btn));
        assertFalse(main.updateDialog.isShowing());
        // dispatchKeyEvent returns true when the back key is consumed, which keeps the progress
        // dialog up.
        assertTrue("back can't stop the download", main.progressDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(Fixture.waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast())));
        // A finished download leaves the progress at 100.
        assertEquals(100, main.progressDialog.getProgress());
        Intent install;
        // Other screens started by the main screen are skipped until the ACTION_VIEW intent for
        // the installer comes up; the loop relies on that intent being queued.
        do {
            install = shadowOf(main).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(install.getAction()));
        // The apk MIME type is what routes the view intent to the package installer.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(apk.length() > 0);
    }
}
