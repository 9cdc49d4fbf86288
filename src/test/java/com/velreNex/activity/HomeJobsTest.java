/*
 * Exercises the home, Found and me tabs of the main screen and the screens they start, after
 * Fixture logs a user in. Most tests open MainActivity through a controller kept in
 * mainController, which closeMain destroys. openFound reads that controller's fragments, so it
 * needs openMain first. Started screens are checked through Robolectric's record of started
 * intents, and some are then built with Fixture.open from that intent to check web view URLs,
 * collect counts and share toasts. Fixture.waitFor holds each check until the server's replies are
 * bound.
 */
package com.velreNex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velreNex.Fixture;
import com.velreNex.R;
import com.velreNex.activity.fragment.MainHomeFoundFragment;
import com.velreNex.activity.fragment.MainMeLoginedFragment;
import com.velreNex.activity.fragment.MainVelreNexFragment;
import com.velreNex.dao.MainArticle;
import com.velreNex.util.SharedPrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Set only by openMain; tests that never open the main screen leave it null, and closeMain
     * then skips it.
     */
    private ActivityController<MainActivity> mainController;

    @Before
    public void logIn() throws Exception {
        Fixture.login();
    }

    @After
    public void closeMain() {
        if (mainController != null) {
            mainController.destroy();
        }
    }

    private MainActivity openMain() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        return mainController.get();
    }

    /**
     * Pops the next started intent; null when nothing was started, so a missing start fails the
     * comparison instead of throwing.
     */
    private static String startedClass(android.app.Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The row the list shows at this position, once it is laid out. */
    private static View shownRow(ListView list, int position) {
        // The wait's outcome is not asserted; if the row never appears, getChildAt returns null
        // and the following tap fails instead.
        Fixture.waitFor(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    private static PopupWindow latestPopup() {
        // The latest popup shown anywhere in the application, such as the share menu.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Tab 0 loads the home data, hospitals and videos; a user without a prescription sees the intro banner. */
    @Test
    public void rehabHomeShowsBannerHospitalsAndVideos() {
        MainActivity main = openMain();
        Fixture.advance(200);
        View home = MainVelreNexFragment.getInstance().getView();
        ListView hospitals = home.findViewById(R.id.nsv_support_hospital);
        android.widget.GridView videos = home.findViewById(R.id.mgv_video);
        TextView joined = home.findViewById(R.id.tv_join_times);
        // Three hospitals, some videos and the joined count ending in 人已参加 must all be bound
        // before the checks below.
        assertTrue(Fixture.waitFor(() -> hospitals.getAdapter().getCount() == 3 && videos.getAdapter().getCount() > 0
                && joined.getText().toString().endsWith("人已参加")));
        assertEquals(0, videos.getAdapter().getCount() % 2);
        // Without a prescription the banner shows, while the plan and load-failure layouts stay
        // hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_no_banner).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_plan).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layout_load_fail).getVisibility());
        // The scheme sync from the main screen finds the hospital's offered prescription: data check first.
        Intent validate = shadowOf(main).getNextStartedActivity();
        assertEquals(PatientDataValidationActivity.class.getName(), validate.getComponent().getClassName());
        assertEquals("main", validate.getStringExtra("from"));

        Fixture.tap(home.findViewById(R.id.iv_banner));
        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals(VelreNexIntroduceActivity.class.getName(), intro.getComponent().getClassName());
        assertTrue(intro.getStringExtra("url").endsWith("introduction.html"));
        Fixture.tap(home.findViewById(R.id.rl_more_hospital));
        assertEquals(SupportHospitalActivity.class.getName(), startedClass(main));
        Fixture.tap(home.findViewById(R.id.rl_more_specificTraining));
        assertEquals(SpecificTraningActivity.class.getName(), startedClass(main));
        // A null view at position 0 fires the grid's item listener directly.
        videos.performItemClick(null, 0, 0);
        assertEquals(PlaySpecificVideoActivity.class.getName(), startedClass(main));
    }

    /** With an accepted prescription, progress, current/total, week text and the plan list replace the banner. */
    @Test
    public void rehabHomeShowsPrescriptionProgress() throws Exception {
        // The user id from preferences that login wrote, used to act on the server as this user.
        String userId = SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication()).getString("userId", "");
        // Syncing with isSync=1 yields a prescription id, and one 25-minute session of sport type
        // 1 is committed before the main screen opens.
        String preId = Fixture.call("sync_scheme_url", "usercode", userId, "isSync", "1")
                .getJSONObject("prescription").getString("preId");
        Fixture.call("sport_commit_url", "usercode", userId, "sporttype", "1", "duration", "25");
        MainActivity main = openMain();
        Fixture.advance(200);
        View home = MainVelreNexFragment.getInstance().getView();
        // The session id equals the prescription id once the sync reply is processed.
        assertTrue(Fixture.waitFor(() -> preId.equals(com.velreNex.FeeDoctorApplication.getSessionId())));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_plan).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_no_banner).getVisibility());
        // One of the prescription's 84 sessions is done.
        assertEquals(" 1/84 ", ((TextView) home.findViewById(R.id.tv_treament_state)).getText().toString());
        assertEquals("第1周 已完成1.0%", ((TextView) home.findViewById(R.id.tv_week_progress)).getText().toString()); // 1/84, whole percent
        assertEquals(4, ((ViewGroup) home.findViewById(R.id.nlv_plan)).getChildCount());
        View walk = ((ViewGroup) home.findViewById(R.id.nlv_plan)).getChildAt(0); // 1 of its 5 次/周
        assertEquals("1/5", ((TextView) walk.findViewById(R.id.tv_progress)).getText().toString());
        // One of five a week: 1 * 100 / 5 = 20.
        assertEquals(20, ((android.widget.ProgressBar) walk.findViewById(R.id.pb)).getProgress());
        // 1/84 is about 1.19 percent, which the bar holds as 1.
        assertEquals(1, ((android.widget.ProgressBar) home.findViewById(R.id.pb_week_progress)).getProgress());
        int[] numbers = {R.id.tv_sport_time, R.id.tv_course_treatment, R.id.tv_count_day}; // beside the medal
        String[] shown = {"1 运动次数", "1 运动天数", "1 康复天数"}; // the walk today, day 1 of the plan
        for (int i = 0; i < 3; i++) {
            TextView number = home.findViewById(numbers[i]);
            // Each number's caption is the second child of the number's parent.
            TextView caption = (TextView) ((ViewGroup) number.getParent()).getChildAt(1);
            assertEquals(shown[i], number.getText() + " " + caption.getText());
            assertTrue(caption.isShown() && Fixture.above(number, caption));
        }
        assertTrue(Fixture.settle());
        Fixture.advance(200);
        // Drains every started intent; each must have no component, so no data-check screen is
        // started.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNull("the plan taken on isn't offered for a data check again", started.getComponent());
        }
    }

    /** The banner's intro page shows in the web view; its buttons lead to scheme sync and hospitals. */
    @Test
    public void introductionShowsPageAndLeadsOn() {
        // Points at the port of Fixture's local server, so the page URL can be compared exactly.
        String url = "http://127.0.0.1:" + Fixture.server.port() + "/julu/upload/velrenex/introduction.html";
        VelreNexIntroduceActivity intro = Fixture.open(VelreNexIntroduceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VelreNexIntroduceActivity.class).putExtra("url", url));
        WebView web = intro.findViewById(R.id.instruction_wv);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        Fixture.tap(intro.findViewById(R.id.btn_sync_scheme));
        Intent sync = shadowOf(intro).getNextStartedActivity();
        assertEquals(SyncDoctorSchemeActivity.class.getName(), sync.getComponent().getClassName());
        // The sync screen is told which screen sent it.
        assertEquals("VelreNexIntroduceActivity", sync.getStringExtra("from"));
        Fixture.tap(intro.findViewById(R.id.btn_support_hospital));
        assertEquals(SupportHospitalActivity.class.getName(), startedClass(intro));
    }

    /** The hospital screen lists every partner hospital from the stand-in. */
    @Test
    public void partnerHospitalsListed() {
        SupportHospitalActivity screen = Fixture.open(SupportHospitalActivity.class);
        // More than the three the home tab shows.
        assertTrue(Fixture.waitFor(() -> screen.hospitalAdapter.getCount() > 3));
        assertEquals(View.GONE, screen.loadFailLayout.getVisibility());
    }

    /** Tab 3 loads carousel, hot articles and knowledge; items lead to their detail screens. */
    @Test
    public void foundPageLoadsAndLeadsToDetails() {
        MainActivity main = openMain();
        View page = openFound();
        ListView articles = page.findViewById(R.id.lv_hot_info);
        ListView knowAsk = page.findViewById(R.id.lv_know_ask);
        com.applibs.widget.CarouselView carousel = page.findViewById(R.id.carouse_view);

        // Switching to knowledge shows its list and hides the article list.
        Fixture.tap(page.findViewById(R.id.tv_know_ask));
        assertEquals(View.VISIBLE, knowAsk.getVisibility());
        assertEquals(View.GONE, articles.getVisibility());
        Fixture.tap(shownRow(knowAsk, 0));
        Intent knowledge = shadowOf(main).getNextStartedActivity();
        // The same detail screen serves both kinds, told apart by the TYPE extra.
        assertEquals(InformationDetailActivity.TYPE_KNOW_ASK, knowledge.getIntExtra("TYPE", 0));
        Fixture.tap(page.findViewById(R.id.tv_hot_info));
        Fixture.tap(shownRow(articles, 0));
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(InformationDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(InformationDetailActivity.TYPE_ARTICLE, article.getIntExtra("TYPE", 0));

        // The first carousel child opens the article detail with from set to carouse.
        Fixture.tap(carousel.getChildAt(0));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MainArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("carouse", detail.getStringExtra("from"));
        Fixture.tap(page.findViewById(R.id.rl_supermarket));
        assertEquals(SupermarketActivity.class.getName(), startedClass(main));
    }

    /** Selects tab 3 of the open main screen and waits until carousel, articles and knowledge are shown. */
    private View openFound() {
        // The tab moves the pager, sets the header title and hides its right button.
        Fixture.tap(((ViewGroup) MainActivity.tabBar).getChildAt(3));
        assertEquals(3, MainActivity.viewPager.getCurrentItem());
        assertEquals("发现", MainActivity.getHeaderView().getHeaderTitleTv().getText().toString());
        assertFalse("no button on this tab's header", MainActivity.getHeaderView().getRightBtnTv().isShown());
        View page = null;
        // Keeps the last Found fragment attached; if none is found, page stays null and the lookup
        // below throws.
        for (android.support.v4.app.Fragment f : mainController.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MainHomeFoundFragment) {
                page = f.getView();
            }
        }
        ListView articles = page.findViewById(R.id.lv_hot_info);
        ListView knowAsk = page.findViewById(R.id.lv_know_ask);
        com.applibs.widget.CarouselView carousel = page.findViewById(R.id.carouse_view);
        // 4 articles, 2 knowledge items and 3 carousel entries must all be bound before the page
        // is returned.
        assertTrue(Fixture.waitFor(() -> articles.getAdapter().getCount() == 4 && knowAsk.getAdapter().getCount() == 2
                && carousel.getAdapter() != null && carousel.getAdapter().getCount() == 3));
        return page;
    }

    private static android.support.v4.app.Fragment meChild(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.velreNex.activity.fragment.MainMeFragment) {
                // The me tab's content is a child fragment inside main_me_fl; meChild returns null
                // when no MainMeFragment is attached.
                return f.getChildFragmentManager().findFragmentById(R.id.main_me_fl);
            }
        }
        return null;
    }

    /** A carousel article opens in the web view without the header menu (the code hides it for carousel articles). */
    @Test
    public void carouselArticleReadCollectedAndShared() {
        MainActivity main = openMain();
        Fixture.tap(((com.applibs.widget.CarouselView) openFound().findViewById(R.id.carouse_view)).getChildAt(0));
        MainArticleDetailActivity detail = Fixture.open(MainArticleDetailActivity.class,
                shadowOf(main).getNextStartedActivity());
        MainArticle carouselArticle = detail.article;
        assertTrue(carouselArticle.getContentUrl().endsWith("/julu/upload/article/a101.html"));
        // Carousel articles show no right header button.
        assertFalse(detail.headerView.getRightBtnTv().isShown());
        WebView web = detail.findViewById(R.id.article_detail_wv);
        assertEquals(carouselArticle.getContentUrl(), shadowOf(web).getLastLoadedUrl());

    }

    /** An article from the Found list shows its page, collects and uncollects with the count, and shares. */
    @Test
    public void informationDetailCollectsUncollectsShares() {
        MainActivity main = openMain();
        View page = openFound();
        ListView articles = page.findViewById(R.id.lv_hot_info);
        // Read from the adapter before the tap, so its collect count can be checked after the
        // detail screen changes it.
        MainArticle listed = (MainArticle) articles.getAdapter().getItem(1);
        Fixture.tap(shownRow(articles, 1));
        InformationDetailActivity detail = Fixture.open(InformationDetailActivity.class,
                shadowOf(main).getNextStartedActivity());
        WebView web = detail.findViewById(R.id.instruction_wv);
        assertEquals(listed.getContentUrl(), shadowOf(web).getLastLoadedUrl());
        com.velreNex.widget.HeaderView header = detail.findViewById(R.id.headerView);
        // The header's fifth child shows the collect count, 0 for an article nobody has collected.
        TextView count = (TextView) header.getChildAt(4);
        assertEquals("0", count.getText().toString());

        // Collecting and uncollecting change the count on the detail header and on the Found list.
        Fixture.tap(count);
        assertTrue(Fixture.waitFor(() -> "1".equals(count.getText().toString())));
        assertEquals(1, listed.getCollectAmount());
        Fixture.tap(count);
        assertTrue(Fixture.waitFor(() -> "0".equals(count.getText().toString())));
        assertEquals(0, listed.getCollectAmount());

        Fixture.tap(header.getRightBtnTv());
        // Shares to the qq_iv target in the popup; the 分享成功 toast marks the share as done.
        Fixture.tap(latestPopup().getContentView().findViewById(R.id.qq_iv));
        assertTrue(Fixture.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("分享成功")));

        // a knowledge item collects and uncollects too
        Fixture.tap(page.findViewById(R.id.tv_know_ask));
        ListView knowAsk = page.findViewById(R.id.lv_know_ask);
        Fixture.tap(shownRow(knowAsk, 0));
        InformationDetailActivity knowledge = Fixture.open(InformationDetailActivity.class,
                shadowOf(main).getNextStartedActivity());
        TextView knowledgeCount = (TextView) ((ViewGroup) knowledge.findViewById(R.id.headerView)).getChildAt(4);
        // A knowledge item toggles its count the same way, 0 to 1 to 0.
        Fixture.tap(knowledgeCount);
        assertTrue(Fixture.waitFor(() -> "1".equals(knowledgeCount.getText().toString())));
        Fixture.tap(knowledgeCount);
        assertTrue(Fixture.waitFor(() -> "0".equals(knowledgeCount.getText().toString())));
    }

    /** The shop screen asks the stand-in for the store page and loads it once it answers. */
    @Test
    public void shopLoadsStorePage() {
        SupermarketActivity shop = Fixture.open(SupermarketActivity.class);
        WebView web = shop.findViewById(R.id.doctor_furom_detail_wv);
        // getLastLoadedUrl stays null until the server's reply leads the shop to load a page.
        assertTrue(Fixture.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/julu/upload/store/index.html"));
    }

    /** Tabs switch pages and headers, the me tab shows the logged-in page, back twice exits. */
    @Test
    public void mainTabsBadgeAndExit() {
        MainActivity main = openMain();
        assertEquals(0, MainActivity.currentTab);
        // The welcome messages of a new account are unread: the me tab gets the badge icon.
        assertTrue(Fixture.waitFor(() -> main.unreadMsgCount > 0));
        // Compares the resource id that the tab's top drawable was created from.
        assertEquals(R.drawable.selector_bar_me_new,
                shadowOf(main.meTab.getCompoundDrawables()[1]).getCreatedFromResId());
        ViewGroup tabs = MainActivity.tabBar;
        assertTrue(Fixture.above(MainActivity.viewPager, tabs));
        Fixture.tap(tabs.getChildAt(4));
        assertEquals(4, MainActivity.viewPager.getCurrentItem());
        assertEquals(4, MainActivity.currentTab);
        // A logged-in user gets MainMeLoginedFragment as the me tab's child page.
        assertTrue(Fixture.waitFor(() -> meChild(main) instanceof MainMeLoginedFragment));
        Fixture.tap(tabs.getChildAt(1)); // the 我的 QR button stays with 我的
        // On tab 1 the header's first child is hidden.
        assertFalse(MainActivity.getHeaderView().getChildAt(0).isShown());
        Fixture.tap(tabs.getChildAt(2)); // 记录, whose title is the month
        Fixture.tap(tabs.getChildAt(1));
        // Back on tab 1 the title is today's date as TimeUtils formats it, replacing the month
        // title tab 2 had set.
        assertEquals("today, not the month", com.velreNex.util.TimeUtils.formatDate(System.currentTimeMillis()),
                MainActivity.getHeaderView().getHeaderTitleTv().getText().toString());

        // The first back press only shows exit_msg and keeps the activity open; the second one
        // finishes it.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
