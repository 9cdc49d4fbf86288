/*
 * Robolectric tests for the personal screens. They cover the me tab's logged-in and guest pages,
 * profile editing with avatar upload, the QR code, messages, doctor links, collected articles,
 * feedback and the unread badge. Each test starts from a login and closes every screen afterwards;
 * server state is seeded or checked with Fixture.call, using an endpoint key and name/value pairs.
 * Screens are driven by taps, and each started screen is opened from the intent its predecessor
 * fired, so every test follows one path through the app.
 */
package com.velreNex.activity;

import static com.velreNex.Fixture.next;
import static com.velreNex.Fixture.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velreNex.Fixture;
import com.velreNex.R;
import com.velreNex.activity.fragment.MainMeFragment;
import com.velreNex.activity.fragment.MainMeLoginedFragment;
import com.velreNex.activity.fragment.MainUnloginFragment;
import com.velreNex.auth.UserSession;
import com.velreNex.mode.LoginModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {

    /**
     * The login's phone number, sent as "loginName" in server calls.
     */
    private String phone;

    @Before
    public void logIn() throws Exception {
        phone = Fixture.login();
    }

    @After
    public void closeScreens() {
        Fixture.closeAll();
    }

    /** A device's media store that lists none of the test's files (a delete that matches nothing removes nothing). */
    static class NoMedia extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The view must be a TextView; any other view fails on the cast.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the fragment in the me fragment's child container, which is either the logged-in or
     * the guest page. Returns null while no MainMeFragment is added, so waitFor keeps polling.
     */
    private static Fragment meContent(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMeFragment) {
                return f.getChildFragmentManager().findFragmentById(R.id.main_me_fl);
            }
        }
        return null;
    }

    /**
     * The PullToRefreshListView wraps the real ListView, and row positions in it include the pull
     * header.
     */
    private static ListView list(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** H1: the me tab shows the logged-in page with the server's name, its rows open their screens; logged out it shows the guest page. */
    @Test
    public void meTabShowsProfileRowsAndGuestPage() throws Exception {
        // Seeds the disease name the same way the profile screen saves it, so the me page must
        // show it.
        Fixture.call("user_info_save_url", "loginName", phone, "diseaseName", "COPD"); // as 个人资料 saves it
        MainActivity main = Fixture.open(MainActivity.class);
        // The tab's clickable container is two levels above meTab.
        Fixture.tap((View) main.meTab.getParent().getParent()); // the 我的 tab
        // Waits both for the logged-in page and for the user name to arrive from the server.
        assertTrue(Fixture.waitFor(() -> meContent(main) instanceof MainMeLoginedFragment
                && "Tester".equals(text(main, R.id.user_name_tv))));
        assertTrue(Fixture.settle());
        assertEquals("病症", "COPD", text(main, R.id.symptom_tv));
        // The page's private model is read by reflection to check the disease list it ended up
        // with.
        com.velreNex.mode.MainMeModel page = ReflectionHelpers.getField(meContent(main), "mainMeModel");
        assertEquals("the 我的 reply's list, whichever reply comes last", "COPD", page.getDiseaseList().get(0).getDiseasestring());
        // Clears earlier launches so each next below sees only the intent from its own tap.
        shadowOf(main).clearNextStartedActivities();
        Fixture.tap(main.findViewById(R.id.my_doctor_rl));
        next(main, MyDoctorActivity.class);
        Fixture.tap(main.findViewById(R.id.me_info_rl));
        assertEquals("mainme", next(main, EditUserInfoActivity.class).getStringExtra("from"));
        Fixture.tap(main.findViewById(R.id.setting_rl)); // the last row: the tab scrolls to it
        next(main, SettingActivity.class);

        Fixture.logout();
        // The login event is posted after logout so the me tab rebuilds and must switch to the
        // guest page.
        EventBus.getDefault().post(new LoginModel());
        assertTrue(Fixture.waitFor(() -> meContent(main) instanceof MainUnloginFragment));
    }

    /** H2: profile shows the server's data; the nickname editor saves on the server; every row opens its editor, the profile saves and shows it again; a cropped avatar is uploaded. */
    @Test
    public void editProfileNicknameAndAvatar() throws Exception {
        // The same intent is reused to reopen the profile later.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditUserInfoActivity.class).putExtra("from", "mainme");
        EditUserInfoActivity edit = Fixture.open(EditUserInfoActivity.class, open);
        assertTrue(Fixture.waitFor(() -> phone.equals(text(edit, R.id.phone_tv)) && "Tester".equals(text(edit, R.id.realname_tv))));
        assertEquals("Tester", text(edit, R.id.nickname_tv));
        assertEquals("男", text(edit, R.id.sex_tv));

        // Clears the launches made while loading, so next returns the nickname editor's intent.
        shadowOf(edit).clearNextStartedActivities();
        Fixture.tap(edit.findViewById(R.id.nickname_rl));
        Intent toNick = next(edit, EditNicknameActivity.class);
        EditNicknameActivity nick = Fixture.open(EditNicknameActivity.class, toNick);
        ((EditText) nick.findViewById(R.id.edit_nickname_et)).setText("Renamed");
        Fixture.tap(nick.findViewById(R.id.personal_confirm_bt));
        assertTrue(Fixture.waitFor(nick::isFinishing));
        assertTrue(Fixture.waitFor(() -> "Renamed".equals(text(edit, R.id.nickname_tv))));
        // The server stores the new name under "nickName".
        assertEquals("Renamed", Fixture.call("user_info_query_url", "loginName", phone).getString("nickName"));
        Fixture.tap(edit.findViewById(R.id.sex_rl));
        assertEquals("男", next(edit, EditSexActivity.class).getStringExtra("sex"));
        Fixture.tap(edit.findViewById(R.id.submit_btn)); // the profile's own check first
        // Submitting with no height is refused with 请输入身高 before anything is sent.
        assertTrue(shows(edit, "请输入身高"));
        Fixture.tap(edit.findViewById(R.id.birthday_rl));
        EditBirthdayActivity birthday = Fixture.open(EditBirthdayActivity.class, next(edit, EditBirthdayActivity.class));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 4 is zero-based, so the date is 7 May 1950, shown as 1950-05-07.
        date.updateDate(1950, 4, 7);
        Fixture.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        Fixture.tap(birthday.findViewById(R.id.personal_confirm_bt));
        assertEquals("1950-05-07", text(edit, R.id.birthday_tv));
        Fixture.tap(edit.findViewById(R.id.height_rl));
        EditHeightActivity height = Fixture.open(EditHeightActivity.class, next(edit, EditHeightActivity.class));
        ((EditText) height.findViewById(R.id.edit_height_et)).setText("170");
        Fixture.tap(height.findViewById(R.id.personal_confirm_bt));
        Fixture.tap(edit.findViewById(R.id.weight_rl));
        EditWeightActivity weight = Fixture.open(EditWeightActivity.class, next(edit, EditWeightActivity.class));
        ((EditText) weight.findViewById(R.id.edit_weight_et)).setText("65");
        Fixture.tap(weight.findViewById(R.id.personal_confirm_bt));
        Fixture.tap(edit.findViewById(R.id.email_rl));
        EditEmailActivity email = Fixture.open(EditEmailActivity.class, next(edit, EditEmailActivity.class));
        ((EditText) email.findViewById(R.id.edit_email_et)).setText("t@example.cn");
        Fixture.tap(email.findViewById(R.id.personal_confirm_bt));
        // The form fragment is kept so the avatar result can be delivered to it later.
        Fragment form = pickDiseaseAndCity(edit);
        Fixture.tap(edit.findViewById(R.id.submit_btn));
        assertTrue(Fixture.waitFor(() -> shows(edit, "保存成功")));
        JSONObject saved = Fixture.call("user_info_query_url", "loginName", phone);
        // Height and weight come back as numbers and are compared exactly, with delta 0.
        assertEquals(170, saved.getDoubleValue("height"), 0);
        assertEquals(65, saved.getDoubleValue("weight"), 0);
        assertEquals("1950-05-07", saved.getString("birthday"));
        assertEquals("COPD", saved.getString("diseasename"));
        assertEquals("t@example.cn", saved.getString("email"));
        assertEquals("北京", saved.getString("area"));
        assertTrue("PEF standard from age, height and sex", saved.getDoubleValue("pefstandard") > 0);
        // A new instance loads everything back from the server.
        EditUserInfoActivity again = Fixture.open(EditUserInfoActivity.class, open);
        assertTrue(Fixture.waitFor(() -> !text(again, R.id.height_tv).isEmpty()));
        assertEquals(170, Double.parseDouble(text(again, R.id.height_tv)), 0);
        assertEquals(65, Double.parseDouble(text(again, R.id.weight_tv)), 0);
        assertTrue(Fixture.waitFor(() -> !text(again, R.id.birthday_tv).isEmpty()));
        // The disease and city are chosen again before the second save.
        pickDiseaseAndCity(again); // saved again: the PEF standard of the birthday, height and sex shown
        Fixture.tap(again.findViewById(R.id.submit_btn));
        assertTrue(Fixture.waitFor(() -> shows(again, "保存成功")));
        int pef = (int) Fixture.call("user_info_query_url", "loginName", phone).getDoubleValue("pefstandard");
        assertEquals("1950-05-07", text(again, R.id.birthday_tv)); // the hospital's record took the correction
        // Saving the same birthday, height and sex again must give the same PEF value.
        assertEquals((int) saved.getDoubleValue("pefstandard"), pef);
        // The PEF is shown with its unit; for example, 400 is shown as "400 L/min".
        assertEquals(pef + " L/min", text(again, R.id.pef_tv));

        // Registered before the avatar flow so its media-store calls reach NoMedia.
        ShadowContentResolver.registerProviderInternal("media", new NoMedia());
        File photo = new File(edit.getFilesDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40×40 PNG in the files directory stands for the cropped photo.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Request code 7 with a "path" extra is the result the form expects from cropping.
        form.onActivityResult(7, Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath())); // from CropImageActivity
        // "" + turns a null imageUrl into the text "null", so polling continues until the upload
        // path has been set.
        assertTrue(Fixture.waitFor(() -> ("" + ReflectionHelpers.<String>getField(form, "imageUrl")).startsWith("upload/photo/")));
        assertFalse(new File(edit.getCacheDir(), "crop.png").exists()); // the compressed copy is removed
    }

    private static Fragment pickDiseaseAndCity(EditUserInfoActivity edit) {
        Fixture.tap(edit.findViewById(R.id.disease_rl));
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.textview_alert_text)).performItemClick(null, 1, 0); // COPD
        // The form fragment sits in the userinfo_fl container.
        Fragment form = edit.getSupportFragmentManager().findFragmentById(R.id.userinfo_fl);
        Fixture.tap(edit.findViewById(R.id.area_rl));
        IndexSelectCityActivity picker = Fixture.open(IndexSelectCityActivity.class, next(edit, IndexSelectCityActivity.class));
        ListView cities = picker.findViewById(R.id.city_lv);
        // Scrolling to position 4 puts 北京 in the first visible row.
        cities.setSelection(4); // below the hot cities, A, 澳门 and B
        Fixture.settle();
        TextView beijing = cities.getChildAt(0).findViewById(R.id.cityName_tv);
        assertEquals("北京", beijing.getText().toString());
        Fixture.tap(beijing);
        // The picker's result is handed to the form by hand with request code 17, because the
        // picker was opened separately.
        form.onActivityResult(17, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return form;
    }

    /** H3: the me-tab header opens the QR screen, whose code encodes the user id. */
    @Test
    public void qrCodeEncodesUserId() throws Exception {
        MainActivity main = Fixture.open(MainActivity.class);
        Fixture.tap((View) main.meTab.getParent().getParent()); // the 我的 tab
        assertTrue(Fixture.waitFor(() -> meContent(main) instanceof MainMeLoginedFragment
                && "Tester".equals(text(main, R.id.user_name_tv))));
        shadowOf(main).clearNextStartedActivities();
        // Child 0 of the header is its left button, which opens the QR screen.
        Fixture.tap(MainActivity.getHeaderView().getChildAt(0)); // the header's left button, 二维码
        MyQRActivity qr = Fixture.open(MyQRActivity.class, next(main, MyQRActivity.class));
        assertEquals("Tester", text(qr, R.id.tv_name));

        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_only)).getDrawable()).getBitmap();
        int w = code.getWidth(), h = code.getHeight();
        int[] pixels = new int[w * h];
        code.getPixels(pixels, 0, w, 0, 0, w, h);
        // Transparent pixels (value 0) become white and all others black, giving the reader dark
        // modules on a light ground.
        for (int i = 0; i < pixels.length; i++) { // set bits are opaque black, the rest transparent
            pixels[i] = pixels[i] == 0 ? 0xffffffff : 0xff000000;
        }
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
        // The decoded text must be exactly the logged-in user's id.
        assertEquals(UserSession.getUserId(), decoded);
    }

    /** H4: messages list the welcome notices; a text message opens, shows its text and is marked read; a long press deletes one. */
    @Test
    public void messagesOpenMarkReadAndDelete() throws Exception {
        MyMsgActivity msgs = Fixture.open(MyMsgActivity.class);
        ListView lv = list(msgs, R.id.my_msg_lv);
        // Three adapter entries: the pull header and two welcome notices.
        assertTrue(Fixture.waitFor(() -> lv.getAdapter().getCount() == 3)); // header row + 2
        // Both notices start unread.
        assertEquals(2, Fixture.call("user_info_url", "loginName", phone).getIntValue("msgNewNum"));

        // Position 2 is the older notice, the plain-text welcome.
        lv.performItemClick(null, 2, 0); // the older one, the plain-text welcome
        MyMsgDetailActivity detail = Fixture.open(MyMsgDetailActivity.class, next(msgs, MyMsgDetailActivity.class));
        assertTrue(Fixture.waitFor(() -> text(detail, R.id.tv_mymsg_text).startsWith("欢迎使用")));
        // Opening the notice must lower the unread count on the server to 1; a failed call counts
        // as not yet.
        assertTrue(Fixture.waitFor(() -> {
            try {
                return Fixture.call("user_info_url", "loginName", phone).getIntValue("msgNewNum") == 1;
            } catch (Exception e) {
                return false;
            }
        }));

        // Long-pressing position 1 asks for confirmation, and the ok button deletes that message.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 1, 0);
        Fixture.tap(ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.ok_btn));
        assertTrue(Fixture.waitFor(() -> lv.getAdapter().getCount() == 2));
    }

    /** H5: a doctor's link request is accepted; the linked doctor's row opens his advice list. */
    @Test
    public void doctorLinkAcceptedAndAdviceShown() {
        MyDoctorActivity doctors = Fixture.open(MyDoctorActivity.class);
        ListView lv = list(doctors, R.id.articles_lv);
        // Two adapter entries: the pull header and one doctor.
        assertTrue(Fixture.waitFor(() -> lv.getAdapter().getCount() == 2));
        assertTrue(Fixture.waitFor(() -> lv.getChildCount() == 2));
        View row = lv.getChildAt(1);
        assertEquals("王建国", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Accepting the link request must turn the row into its linked state.
        Fixture.tap(row.findViewById(R.id.tv_connect_access));
        // A fresh row view built from the adapter must show the linked marker, which proves the
        // adapter data changed.
        assertTrue(Fixture.waitFor(() -> lv.getAdapter().getView(1, null, lv).findViewById(R.id.rl_yiguanlian).getVisibility() == View.VISIBLE));

        Fixture.tap(lv.getChildAt(1));
        MyDoctorDetialActivity detail = Fixture.open(MyDoctorDetialActivity.class, next(doctors, MyDoctorDetialActivity.class));
        ListView advices = list(detail, R.id.articles_lv);
        // The linked doctor's advice list must hold at least three entries, the pull header
        // included.
        assertTrue(Fixture.waitFor(() -> advices.getAdapter().getCount() >= 3));
    }

    /** H6: a collected article is listed, opens in the detail page, and a long press deletes it on the server. */
    @Test
    public void collectionListOpenAndDelete() throws Exception {
        // Collects article 101 on the server before the list is opened.
        Fixture.call("collect_article_url", "loginName", phone, "cmsid", "101");
        MyCollectActivity collects = Fixture.open(MyCollectActivity.class);
        ListView lv = list(collects, R.id.collects_lv);
        assertTrue(Fixture.waitFor(() -> lv.getAdapter().getCount() == 2));
        lv.performItemClick(null, 1, 0);
        MyCollectDetailActivity detail = Fixture.open(MyCollectDetailActivity.class, next(collects, MyCollectDetailActivity.class));
        WebView page = detail.findViewById(R.id.article_detail_wv);
        String link = shadowOf(page).getLastLoadedUrl();
        // The detail page loads the collected article's page.
        assertTrue(link.endsWith("a101.html"));
        // The WebView client takes over the link and opens it in an outside viewer, which the next
        // two lines check.
        assertTrue("a tapped link opens in the viewer alone", shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));
        assertTrue(Fixture.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        assertEquals(Intent.ACTION_VIEW, shadowOf(detail).getNextStartedActivity().getAction());

        // Long-pressing position 1 shows a popup with a delete item.
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv, 1, 0); // the row view only anchors the popup
        TextView delete = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete_pop);
        assertEquals("删除", delete.getText().toString());
        Fixture.tap(delete);
        assertTrue(Fixture.waitFor(() -> lv.getAdapter().getCount() == 1));
        // After deletion the server lists no collections for the user.
        assertEquals(0, Fixture.call("my_collect_url", "loginName", phone, "pullType", "down", "index", "0").getIntValue("count"));
        // The first main article, number 101, must report no collections any more.
        assertEquals(0, Fixture.call("main_article_url", "loginName", phone).getJSONArray("list").getJSONObject(0)
                .getIntValue("collectAmount")); // article 101 counts no collect any more
    }

    /** H7: blank feedback is refused on the screen; written feedback is sent and the screen closes. */
    @Test
    public void feedbackIsSent() {
        FeedbackActivity feedback = Fixture.open(FeedbackActivity.class);
        Fixture.tap(feedback.findViewById(R.id.submit_btn));
        // Submitting with no text is refused on the screen with 请填写反馈内容.
        assertTrue(shows(feedback, "请填写反馈内容"));
        ((EditText) feedback.findViewById(R.id.content_et)).setText("呼吸训练视频希望能下载");
        Fixture.tap(feedback.findViewById(R.id.submit_btn));
        // Written feedback is sent, and the screen finishes.
        assertTrue(Fixture.waitFor(feedback::isFinishing));
    }

    /** H8: unread notices from the server turn the me tab to its "new" icon. */
    @Test
    public void unreadMessagesBadgeMeTab() {
        MainActivity main = Fixture.open(MainActivity.class);
        // The two unread welcome notices set the main screen's counter.
        assertTrue(Fixture.waitFor(() -> main.unreadMsgCount == 2));
        // Index 1 of the compound drawables is the top icon, which must come from the "new"
        // selector.
        assertEquals(R.drawable.selector_bar_me_new, shadowOf(main.meTab.getCompoundDrawables()[1]).getCreatedFromResId());
    }
}
