/*
 * Shows the record tab: a scrollable page with shortcut tiles that open record, video and
 * assessment screens, plus a list of the user's tasks. onViewCreated wires the tiles to onClick
 * and calls loadTasks, which sends a MyAllTaskRequest, and the onEventMainThread overloads receive
 * model events from the default EventBus on the main thread. A MyProjectModel fills the adapter
 * and starts each custom task through StartProjectRequest, and a successful start or other request
 * success reloads the task list. The fragment registers with EventBus in onCreate and unregisters
 * in onDestroy, so the handlers only run between those two calls.
 */
package com.velreNex.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.velreNex.R;
import com.velreNex.activity.CopdHealthFileActivity;
import com.velreNex.activity.MoreDescribeActivity;
import com.velreNex.activity.RecordDiseaseActivity;
import com.velreNex.activity.SeeDoctorRecordActivity;
import com.velreNex.activity.TaskVideoActivity;
import com.velreNex.activity.UnLoginActivity;
import com.velreNex.adapter.MyTaskListViewAdapter;
import com.velreNex.auth.UserSession;
import com.velreNex.mode.ChangeViewModel;
import com.velreNex.mode.MyProjectModel;
import com.velreNex.mode.MyTaskDetailModel;
import com.velreNex.mode.StartProjectSuccessModel;
import com.velreNex.request.MyAllTaskRequest;
import com.velreNex.request.RequestSuccessModel;
import com.velreNex.request.StartProjectRequest;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;
import com.velreNex.widget.NoScrollListView;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

public class MainRecordFragment extends BaseFragment implements View.OnClickListener {

    private NoScrollListView listView;

    private MyTaskListViewAdapter adapter;

    private RelativeLayout networkUnavailableLayout;

    private StartProjectRequest startProjectRequest;

    private MyAllTaskRequest taskRequest;

    /**
     * Host activity captured in onAttach, which runs before onCreate. It is the Context for
     * requests, dialogs, the adapter and launch intents, so it is set before every later callback
     * uses it.
     */
    private Context context2;

    private RelativeLayout writeDiaryLayout;

    private RelativeLayout healthRecordLayout;

    private RelativeLayout seeDoctorRecordLayout;

    private RelativeLayout spareLayout;

    private RelativeLayout spareLayout2;

    private RelativeLayout uploadVideoLayout;

    private Button reloadButton;

    private ScrollView scrollView;


    private RelativeLayout copdLifeTestLayout;
    private RelativeLayout  copdBreathTestLayout;
    private RelativeLayout  comprehensiveEvaluationLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the event handlers receive events for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Activity activity) {
        context2 = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_main_record, container,
                false);
        listView = (NoScrollListView) view
                .findViewById(R.id.main_record_el);
        scrollView = (ScrollView) view.findViewById(R.id.sv_main_record);
        networkUnavailableLayout = (RelativeLayout) view
                .findViewById(R.id.rl_network_notavailable);
        writeDiaryLayout = (RelativeLayout) view
                .findViewById(R.id.rl_write_dirary);
        healthRecordLayout = (RelativeLayout) view.findViewById(R.id.rl_healthrecord);
        seeDoctorRecordLayout = (RelativeLayout) view
                .findViewById(R.id.rl_jiuzhenjilu);
        uploadVideoLayout = (RelativeLayout) view.findViewById(R.id.rl_uploadvideo);
        copdLifeTestLayout=(RelativeLayout) view.findViewById(R.id.rl_copdLifeTest);
        copdBreathTestLayout=(RelativeLayout) view.findViewById(R.id.rl_copdBreathDifficultTest);
        comprehensiveEvaluationLayout=(RelativeLayout) view.findViewById(R.id.rl_comprehensive_evaluation);
        reloadButton = (Button) view.findViewById(R.id.reload_bt);

        // Starts the page scrolled to the top each time the view is created.
        scrollView.smoothScrollTo(0, 0);
        return view;
    }

    @Override
    public void onClick(View v) {
        // cls stays null when no screen should open, such as on a reload or an id with no case,
        // and the check at the end then skips startActivity. The intent is created up front so a
        // case can add extras before the class is set.
        Class cls = null;
        Intent intent = new Intent();
        int id = v.getId();
        // A user id exactly equal to the empty string counts as logged out. In that state only the
        // reload button still works, and any other tile sends the user to UnLoginActivity.
        if("".equals(UserSession.getUserId())) {
            if (id == R.id.reload_bt) {
                loadTasks();
            }else{
                cls = UnLoginActivity.class;
            }
        }else{
            // Logged-in path. Several cases still test the id with isEmpty and fall back to
            // UnLoginActivity, while the diary and health-record tiles open their screens
            // directly.
            switch (id) {
                case R.id.rl_uploadvideo:
                    if (AppUtils.StringUtil.isEmpty(UserSession.getUserId())) {
                        cls = UnLoginActivity.class;
                    } else
                        cls = TaskVideoActivity.class;

                    break;
                case R.id.rl_jiuzhenjilu: // 就诊记录
                    if (AppUtils.StringUtil.isEmpty(UserSession.getUserId())) {
                        cls = UnLoginActivity.class;
                    } else
                        cls = SeeDoctorRecordActivity.class;

                    break;
                case R.id.rl_write_dirary: // 写日记
                    cls = RecordDiseaseActivity.class;
                    break;
                case R.id.rl_healthrecord:
                    cls = CopdHealthFileActivity.class;
                    break;
                case R.id.reload_bt:
                    loadTasks();
                    break;
                case R.id.rl_copdLifeTest:

                    if (AppUtils.StringUtil.isEmpty(UserSession.getUserId())) {
                        cls = UnLoginActivity.class;
                    } else {
                        cls = MoreDescribeActivity.class;
                        // The byte extra "enter" tells MoreDescribeActivity which of the three
                        // tiles was tapped: 0 for the life test, 1 for the breath-difficulty test
                        // and 2 for the comprehensive evaluation.
                        intent.putExtra("enter",(byte)0);
                    }
                    break;
                case R.id.rl_copdBreathDifficultTest:
                    if (AppUtils.StringUtil.isEmpty(UserSession.getUserId())) {
                        cls = UnLoginActivity.class;
                    } else {
                        cls = MoreDescribeActivity.class;
                        intent.putExtra("enter",(byte)1);
                    }
                    break;
                case R.id.rl_comprehensive_evaluation:
                    if (AppUtils.StringUtil.isEmpty(UserSession.getUserId())) {
                        cls = UnLoginActivity.class;
                    } else {
                        cls = MoreDescribeActivity.class;
                        intent.putExtra("enter",(byte)2);
                    }
                    break;
            }
        }
        // Reload cases leave cls null, so no activity starts for them.
        if (cls != null ) {
            intent.setClass(context2, cls);
            startActivity(intent);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is attached here rather than in onCreate because listView only exists once
        // onCreateView has run.
        adapter = new MyTaskListViewAdapter(context2);

        listView.setAdapter(adapter);
        writeDiaryLayout.setOnClickListener(this);
        healthRecordLayout.setOnClickListener(this);
        seeDoctorRecordLayout.setOnClickListener(this);
        uploadVideoLayout.setOnClickListener(this);
        copdLifeTestLayout.setOnClickListener(this);
        copdBreathTestLayout.setOnClickListener(this);
        comprehensiveEvaluationLayout.setOnClickListener(this);
        reloadButton.setOnClickListener(this);

        // First load of the task list. The same call repeats after a project start, after other
        // request successes, when the reload button is tapped and on a ChangeViewModel with index
        // 2.
        loadTasks();
    }

    public void onEventMainThread(MyProjectModel model) {

        // The list and the network-error layout are both hidden first, then exactly one is shown:
        // the list on success, or the error layout on failure.
        networkUnavailableLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        if (model.isSuccess) {
            listView.setVisibility(View.VISIBLE);
            // An empty task list leaves the adapter's previous tasks in place; only a non-empty
            // list replaces them.
            if (model.myTasks.size() != 0) {
                adapter.setProjectTasks(model.myTasks);
                for (int i = 0; i < model.myTasks.size(); i++) {
                    // Each task whose getIscoustom() returns 1 gets its own StartProjectRequest
                    // with its id, start date and day count. For example, two such tasks in a list
                    // of five send two requests.
                    if (1 == model.myTasks.get(i).getIscoustom()) {
                        startProject(model.myTasks.get(i).getTaskid(),
                                model.myTasks.get(i).getStartdate(),model.myTasks.get(i).getSumdays());
                    }
                }

            }
        } else {
            DialogUtils.showMessageRes(context2, R.string.error);
            networkUnavailableLayout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(MyTaskDetailModel model) {
        if (model.isSuccess) {
            if (model.myTasks.size() != 0) {
                adapter.setTaskDetails(model.myTasks);
            }
        } else {
            DialogUtils.showMessageRes(context2, R.string.error);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A successful project start reloads the tasks, so the adapter is refreshed again when the new
     * MyProjectModel arrives.
     */
    public void onEventMainThread(StartProjectSuccessModel model) {
        if (model.isSuccess) {
            loadTasks();
        } else {
            DialogUtils.showMessageRes(context2, R.string.error);
        }
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(RequestSuccessModel model) {
        if (model.isSuccess) {
            loadTasks();
        } else {
            DialogUtils.showMessageRes(context2, R.string.error);
        }
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(ChangeViewModel model) {
        // Reloads only when selectedIndex is 2; every other index is ignored.
        if (model.selectedIndex == 2) {
            loadTasks();
        }
    }

    public void loadTasks() {
        // Each call builds a new request and overwrites taskRequest, so onDestroy can cancel only
        // the most recent one.
        taskRequest = new MyAllTaskRequest(context2);
        taskRequest.execute();
    }

    private void startProject(long taskId, String starttime, int sumday) {
        // startProjectRequest likewise keeps only the latest request; with several custom tasks,
        // the earlier references are replaced.
        startProjectRequest = new StartProjectRequest(context2, taskId,
                starttime, sumday);
        startProjectRequest.execute();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Unregistering first means no event handler runs while the pending task request is being
        // cancelled.
        if (taskRequest != null) {
            taskRequest.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reset the child fragment manager so a re-attached fragment does not reuse a stale one
        try {
            // Reads the support Fragment's private mChildFragmentManager field by reflection and
            // nulls it after super.onDetach has run.
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            // If the field is missing or cannot be set, detaching fails with a RuntimeException
            // instead of continuing.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}
