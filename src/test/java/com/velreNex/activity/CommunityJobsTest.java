/*
 * Robolectric tests of the community screens: the circle feed, posting with a photo, asking
 * doctors, searching questions, and the user's own questions and posts, all against the server
 * that Fixture provides, with a login before every test. Data is seeded through Fixture.call with
 * text stamped by System.nanoTime, so each test can find its own items even though the server
 * keeps earlier tests' data. Screens are opened through Fixture and then checked by polling their
 * adapters or the server until the expected change shows. Helpers unwrap pull-to-refresh lists and
 * header adapters to reach the real adapter, drive the latest dialog, and lay out list rows before
 * they are tapped.
 */
package com.velreNex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.Fixture;
import com.velreNex.R;
import com.velreNex.adapter.MainCircleAdapter;
import com.velreNex.auth.UserSession;
import com.velreNex.widget.HeaderView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    @Before
    public void logIn() throws Exception {
        // A later Fixture.login inside a test is treated by the tests as switching to a different
        // user, e.g. the others' questions in searchShowsEveryonesQuestions.
        Fixture.login();
    }

    @After
    public void closeScreens() {
        Fixture.closeAll();
    }

    private static ListAdapter listAdapter(Activity a, int id) {
        View v = a.findViewById(id);
        // A PullToRefreshListView wraps the real ListView; plain list ids are cast directly.
        ListView list = v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
        ListAdapter adapter = list.getAdapter();
        // A list with header or footer views wraps its adapter in HeaderViewListAdapter, so the
        // wrapped one is returned and its positions start at the first real item, while clicks on
        // the list use positions that count the header.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** Types into the latest dialog's text field (if any) and presses its OK button. */
    private static void confirmDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Pass null for confirmation dialogs that have no text field.
        if (text != null) {
            ((EditText) d.findViewById(R.id.dialog_content_tv)).setText(text);
        }
        Fixture.tap(d.findViewById(R.id.ok_btn));
    }

    /** The row the list shows for the adapter's item at this position, laid out on the screen. */
    private static View row(Activity a, int id, int position) {
        ListView list = ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
        // 20 ms of clock time lets the list lay out its rows before one is taken.
        Fixture.advance(20);
        return Fixture.row(list, position);
    }

    private static ArrayList<String> photo() throws Exception {
        // The nanoTime in the name keeps repeated calls from overwriting each other's file.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A tiny 8 by 8 PNG is enough for the upload; the path list has the shape the picker
            // returns under select_result.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getPath());
        return paths;
    }

    private static JSONArray questions(String... kv) throws Exception {
        // kv holds alternating keys and values for the query, e.g. "keywords", text.
        return Fixture.call("askanswer_list_url", kv).getJSONArray("list");
    }

    @Test
    public void circleFeedPraiseCommentDelete() throws Exception {
        String text = "feed " + System.nanoTime();
        // The post is made directly on the server with the current token, so the feed has it
        // before the screen opens.
        Fixture.call("save", "token", UserSession.getToken(), "content", text);
        DynaimcActivity screen = Fixture.open(DynaimcActivity.class);
        MainCircleAdapter adapter = (MainCircleAdapter) listAdapter(screen, R.id.circle_found_lv);
        // The feed shows the newest post first, so the test waits until position 0 holds its text.
        assertTrue(Fixture.waitFor(() -> adapter.getCount() > 0 && text.equals(adapter.getItem(0).getContent())));
        Fixture.tap(row(screen, R.id.circle_found_lv, 0).findViewById(R.id.ll_p));
        assertTrue("praise shown", Fixture.waitFor(() -> adapter.getItem(0).getCirclePraiseList().size() == 1));
        Fixture.tap(row(screen, R.id.circle_found_lv, 0).findViewById(R.id.ll_c));
        // The comment button opens a dialog with a text field; its OK sends the text.
        confirmDialog("nice");
        assertTrue("comment shown", Fixture.waitFor(() -> adapter.getItem(0).getCircleCommentList().size() == 1));
        assertEquals("nice", adapter.getItem(0).getCircleCommentList().get(0).getContent());

        Fixture.tap(row(screen, R.id.circle_found_lv, 0).findViewById(R.id.iv_delete));
        confirmDialog(null);
        // Either the feed is now empty or its top post is another one.
        assertTrue("post removed", Fixture.waitFor(() -> adapter.getCount() == 0 || !text.equals(adapter.getItem(0).getContent())));

        Fixture.tap(((HeaderView) screen.findViewById(R.id.headerView)).getRightBtnTv());
        assertEquals(CircleAskAnswerPublishActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publishPostWithPhotoShowsInFeed() throws Exception {
        String text = "publish " + System.nanoTime();
        CirclePublishActivity screen = Fixture.open(CirclePublishActivity.class);
        ((EditText) screen.findViewById(R.id.content_et)).setText(text);
        Intent picked = new Intent().putStringArrayListExtra("select_result", photo());
        // The photo is delivered straight to the screen's first fragment with request code 100, as
        // if the picker had returned it.
        screen.getSupportFragmentManager().getFragments().get(0).onActivityResult(100, Activity.RESULT_OK, picked);
        // The condition never turns true, so this simply runs the wait out to give the photo time
        // to appear; the result is ignored.
        Fixture.waitFor(() -> false);
        View add = screen.findViewById(R.id.add_iv); // four to a row: photo, then the add button
        // Each cell must be wider than a fifth of the screen, e.g. more than 96 px on a 480 px
        // wide display, which holds when four fit in a row.
        assertTrue(add.isShown() && add.getWidth() * 5 > screen.getResources().getDisplayMetrics().widthPixels);
        Fixture.tap(screen.findViewById(R.id.submit_btn));
        assertTrue("activity closes after success", Fixture.waitFor(() -> {
            // The clock is moved on inside the poll so any delayed close after the upload can run.
            Fixture.advance(200);
            return screen.isFinishing();
        }));

        DynaimcActivity feed = Fixture.open(DynaimcActivity.class);
        MainCircleAdapter adapter = (MainCircleAdapter) listAdapter(feed, R.id.circle_found_lv);
        assertTrue(Fixture.waitFor(() -> adapter.getCount() > 0 && text.equals(adapter.getItem(0).getContent())));
        // The image path points at the server's circle upload folder.
        assertTrue(adapter.getItem(0).getImageUrls().startsWith("upload/circle/"));
    }

    @Test
    public void askDoctorsAQuestion() throws Exception {
        CircleAskAnswerDoctorActivity chooser = Fixture.open(CircleAskAnswerDoctorActivity.class);
        ExpandableListView doctors = (ExpandableListView) chooser.findViewById(R.id.doctor_list_ev);
        assertTrue("titles loaded", Fixture.waitFor(() -> doctors.getExpandableListAdapter().getGroupCount() > 0));
        doctors.expandGroup(0);
        assertTrue("doctors loaded", Fixture.waitFor(() -> doctors.getExpandableListAdapter().getChildrenCount(0) > 0));
        // With group 0 expanded, list position 0 is the group header and position 1 its first
        // doctor.
        doctors.performItemClick(null, 1, 0);
        // The header's first child sets the result with the chosen doctors, which the next line
        // reads.
        Fixture.tap(((HeaderView) chooser.findViewById(R.id.headerView)).getChildAt(0));
        Intent chosen = shadowOf(chooser).getResultIntent();
        assertEquals(1, ((ArrayList<?>) chosen.getSerializableExtra("doctor")).size());

        String text = "ask " + System.nanoTime();
        CircleAskAnswerPublishActivity screen = Fixture.open(CircleAskAnswerPublishActivity.class);
        // Request code 101 feeds the chosen doctor into the publish screen the same way a real
        // return would.
        screen.getSupportFragmentManager().getFragments().get(0).onActivityResult(101, Activity.RESULT_OK, chosen);
        ((EditText) screen.findViewById(R.id.content_et)).setText(text);
        Fixture.tap(screen.findViewById(R.id.submit_btn));
        assertTrue(Fixture.waitFor(() -> {
            try {
                // Any failure counts as not there yet, so the poll keeps trying instead of ending
                // the test.
                return text.equals(questions("keywords", text).getJSONObject(0).getString("content"));
            } catch (Exception e) {
                return false;
            }
        }));
        JSONObject q = questions("keywords", text).getJSONObject(0);
        assertEquals(UserSession.getUserId(), q.getString("usercode"));
        // The question is stored under the current user's id with the one chosen doctor asked to
        // answer.
        assertEquals(1, q.getJSONArray("answerDoctoryList").size());
    }

    private static String ask(String text) throws Exception {
        // Publishes through the API as the currently logged-in user and returns the new question's
        // id.
        return Fixture.call("askanswer_publish_url", "token", UserSession.getToken(), "content", text).getString("id");
    }

    /** Searches the Q&A circle through the search screen; returns the screen once results are shown. */
    private CircleAskAnswerSearchActivity search(String keywords) {
        CircleAskAnswerSearchActivity screen = Fixture.open(CircleAskAnswerSearchActivity.class);
        EditText keyword = (EditText) screen.findViewById(R.id.keyword_et);
        keyword.setText(keywords);
        // The search runs on the keyboard's search action, not on typing.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for the loading view to go; the result is ignored, so callers check the list
        // themselves.
        Fixture.waitFor(() -> screen.findViewById(R.id.loadingView).getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void questionDetailReplyAndDelete() throws Exception {
        String text = "detail " + System.nanoTime();
        String id = ask(text);
        CircleAskAnswerSearchActivity found = search(text);
        ListView list = ((PullToRefreshListView) found.findViewById(R.id.circle_askanswer_lv)).getRefreshableView();
        // Position 1 is the first result, as list positions count the header view.
        list.performItemClick(null, 1, 0);
        Intent open = shadowOf(found).getNextStartedActivity();
        CircleAskAnswerDetailActivity screen = Fixture.open(CircleAskAnswerDetailActivity.class, open);
        assertEquals(text, ((TextView) screen.findViewById(R.id.question_content_tv)).getText().toString());

        ((EditText) screen.findViewById(R.id.reply_content_et)).setText("thanks");
        Fixture.tap(screen.findViewById(R.id.send_btn));
        ListAdapter replies = ((ListView) screen.findViewById(R.id.reply_list_ev)).getAdapter();
        assertTrue("reply listed", Fixture.waitFor(() -> replies.getCount() == 1));
        // The server's reply count rises to 1 once the reply is saved.
        assertEquals(1, questions("keywords", text).getJSONObject(0).getIntValue("replycounts"));

        Fixture.tap(((HeaderView) screen.findViewById(R.id.headerView)).getRightBtnTv());
        // The header's right button asks to delete the question; the dialog's OK confirms it.
        confirmDialog(null);
        assertTrue("question deleted", Fixture.waitFor(() -> {
            try {
                return questions("keywords", text).isEmpty();
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void searchShowsEveryonesQuestions() throws Exception {
        String text = "others " + System.nanoTime();
        ask(text);
        // Switching user here shows the search also finds questions asked by someone else.
        Fixture.login();
        CircleAskAnswerSearchActivity screen = search(text);
        ListAdapter adapter = listAdapter(screen, R.id.circle_askanswer_lv);
        assertEquals(1, adapter.getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.no_reply_rl).getVisibility());

        screen = search("nothing " + System.nanoTime());
        // A search matching nothing shows the empty-state view.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_reply_rl).getVisibility());
    }

    @Test
    public void myQuestionsOnlyMineAndOpensDetail() throws Exception {
        // Asked before the login below, so under another account; the list that follows must leave
        // it out.
        ask("not mine " + System.nanoTime());
        Fixture.login();
        String text = "mine " + System.nanoTime();
        ask(text);
        MyAskActivity screen = Fixture.open(MyAskActivity.class);
        ListAdapter adapter = listAdapter(screen, R.id.circle_askanswer_lv);
        assertTrue(Fixture.waitFor(() -> adapter.getCount() > 0));
        // After waiting for the first load, exactly one question is shown: the one this user
        // asked.
        assertEquals(1, adapter.getCount());

        ((PullToRefreshListView) screen.findViewById(R.id.circle_askanswer_lv)).getRefreshableView().performItemClick(null, 1, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyAskAnswerDetailActivity.class.getName(), open.getComponent().getClassName());
        MyAskAnswerDetailActivity detail = Fixture.open(MyAskAnswerDetailActivity.class, open);
        TextView content = (TextView) detail.findViewById(R.id.question_content_tv);
        assertTrue(Fixture.waitFor(() -> text.equals(content.getText().toString())));
    }

    @Test
    public void myQuestionIsDeletedOnceConfirmed() throws Exception {
        Fixture.login();
        String text = "mine " + System.nanoTime();
        ask(text);
        MyAskActivity screen = Fixture.open(MyAskActivity.class);
        ListAdapter adapter = listAdapter(screen, R.id.circle_askanswer_lv);
        assertTrue(Fixture.waitFor(() -> adapter.getCount() == 1));
        ListView lv = ((PullToRefreshListView) screen.findViewById(R.id.circle_askanswer_lv)).getRefreshableView();
        // The long-click listener is called directly with position 1, the first question after the
        // header.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 1, 0);
        assertTrue(Fixture.settle());
        // Long-pressing only opens a dialog; the question stays on the server until OK is tapped.
        assertEquals("kept until confirmed", 1, questions("keywords", text).size());
        Fixture.tap(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.ok_btn));
        assertTrue(Fixture.waitFor(() -> adapter.getCount() == 0)); // the list reloads without it
        assertEquals(0, questions("keywords", text).size());
    }

    @Test
    public void myPublishedShowsOnlyOwnPosts() throws Exception {
        // A post saved before switching user, which the own-posts list must not show.
        Fixture.call("save", "token", UserSession.getToken(), "content", "someone " + System.nanoTime());
        Fixture.login();
        String text = "own " + System.nanoTime();
        Fixture.call("save", "token", UserSession.getToken(), "content", text);
        MyPublishedActivity screen = Fixture.open(MyPublishedActivity.class);
        ListAdapter adapter = listAdapter(screen, R.id.circle_found_lv);
        assertTrue(Fixture.waitFor(() -> adapter.getCount() > 0));
        assertEquals(1, adapter.getCount());
        // The unwrapped adapter's items are MyPublished records holding the post text.
        assertEquals(text, ((com.velreNex.dao.MyPublished) adapter.getItem(0)).getContent());

        Fixture.tap(((HeaderView) screen.findViewById(R.id.headerView)).getRightBtnTv());
        assertEquals(CirclePublishActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
