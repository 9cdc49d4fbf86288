/*
 * Lists the user's bound devices in a pull-to-refresh list and lets one be unbound. initListeners
 * starts the first load. Results of MyDeviceRequest and UnbindDeviceRequest come back over
 * EventBus on the main thread as MyDeviceModel and UnbindDeviceModel. These handlers update the
 * adapter, the empty-state header and the load-fail layout. hasLoaded records whether a list was
 * ever shown, so a later failure only stops the refresh indicator instead of covering the list.
 * Unbinding a device whose type is 2 also disconnects it through the band SDK.
 */
package com.velreNex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applibs.widget.pulltorefresh.PullToRefreshListView;
import com.velreNex.R;
import com.velreNex.adapter.MyDeviceAdapter;
import com.velreNex.dao.MyDevice;
import com.velreNex.mode.MyDeviceModel;
import com.velreNex.mode.UnbindDeviceModel;
import com.velreNex.request.MyDeviceRequest;
import com.velreNex.request.UnbindDeviceRequest;
import com.velreNex.util.ConnectionDetector;
import com.velreNex.widget.HeaderView;
import com.xiaoqu.aceband.sdk.AceBandSDKManager;

import de.greenrobot.event.EventBus;

/**
 * 我的设备
 * 
 */
@SuppressWarnings("unused")
public class MyDeviceActivity extends BaseActivity {


	private HeaderView headerView;
	MyDeviceAdapter adapter;
	PullToRefreshListView listView;
	private boolean loading;
	/**
	 * Becomes true once a load returns code 0 and is never reset.
	 */
	private boolean hasLoaded;
	private TextView retryText;
	private TextView titleText;
	private TextView tipText;
	RelativeLayout loadFailLayout;
	private LinearLayout topLayout;
	private ImageView iconView;
	private TextView headerText;
	private UnbindDeviceRequest unbindRequest;
	private MyDeviceRequest deviceRequest;
	private String deviceCode;
	/**
	 * When non-null with device type 2, a successful unbind also disconnects the band and clears
	 * its binding, after which this is set back to null.
	 */
	MyDevice boundDevice;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_devicew;
	}

	@Override
	protected void initData() {
		adapter = new MyDeviceAdapter(this);
		// Registration happens before any request is sent; onDestroy unregisters.
		EventBus.getDefault().register(this);
		super.initData();
	}

	@Override
	protected void initViews() {
		retryText = (TextView) findViewById(R.id.tv_click_again);
		tipText = (TextView) findViewById(R.id.tv_tixing_content);
		loadFailLayout = (RelativeLayout) findViewById(R.id.layout_load_fail);
		headerView = (HeaderView) findViewById(R.id.headerView);
		listView = (PullToRefreshListView) findViewById(R.id.pull_list_view);
		topLayout = (LinearLayout) findViewById(R.id.top);
		headerText = (TextView) topLayout.findViewById(R.id.tv_header);
		listView.setAdapter(adapter);
		topLayout.setVisibility(View.GONE);
	}



	@Override
	protected void initListeners() {
		listView.setOnRefreshListener(new DeviceRefreshListener(this));
		listView.setRefreshing();
		headerView.setOnHeaderClickListener(new DeviceHeaderListener(this));
		loadDevices();
		adapter.setListener(new DeviceUnbindListener(this));
		retryText.setOnClickListener(new DeviceRefreshClickListener(
				this));
		// With no connection, the failure layout and the connect prompt are shown at once, even
		// though the load started above is still under way.
		if (!ConnectionDetector.isConnected(MyDeviceActivity.this)) {
			loadFailLayout.setVisibility(View.VISIBLE);
			tipText.setText(getString(R.string.str_open_connect));
		}
		retryText.setOnClickListener(new DeviceRetryClickListener(this));
	}



	final void loadDevices() {
		deviceRequest = new MyDeviceRequest(this);
		deviceRequest.execute();
	}

	public void unbindDevice(String code, int position) {
		unbindRequest = new UnbindDeviceRequest(this, code, position);
		unbindRequest.execute();
	}
	@SuppressWarnings("unused")
	public void onEventMainThread(UnbindDeviceModel event) {
		// Only a successful result with code 0 changes the list; any other unbind result is
		// ignored.
		if (event.isSuccess&&event.code==0) {
			// Removal is skipped when the list is null or empty. For example, with one device, the
			// item at position 0 is removed, the size drops to 0, and the check below shows the
			// empty header.
			if(null!=adapter.getItems()&&adapter.getItems().size()>0){
				adapter.removeItem(event.devicePosition);
			}
			adapter.notifyDataSetChanged();
			if(null!=adapter.getItems()&&adapter.getItems().size()==0){
				topLayout.setVisibility(View.VISIBLE);
			}
			
			//解绑类型为2的设备时，断开连接
			if (boundDevice!=null&&"2".equals(String.valueOf(boundDevice.getDeviceType()))){
				// The device is disconnected before its binding is cleared. boundDevice is then
				// dropped so a later unbind does not repeat this step.
				AceBandSDKManager.getInstance().disConnectDevice();//断开连接
				AceBandSDKManager.getInstance().unBindDevice(new DeviceUnbindCallback(this));//清除绑定信息
				boundDevice=null;
			}
		}
	}
	@SuppressWarnings("unused")
	public void onEventMainThread(MyDeviceModel event) {
		if (event.isSuccess) {
			loadFailLayout.setVisibility(View.GONE);
			if (event.code == 0) {
				// A null or empty list shows the empty header; a list with any devices hides it.
				if (null == event.myDevices || event.myDevices.size() == 0) {
					topLayout.setVisibility(View.VISIBLE);
				}else{
					topLayout.setVisibility(View.GONE);
				}
				hasLoaded = true;
				adapter.setItems(event.myDevices);
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete(true);
			} else {
				// A non-zero code keeps the old list if one was shown, and otherwise shows the
				// failure layout. The refresh indicator is stopped in both cases.
				if (hasLoaded) {
					listView.onRefreshComplete(false);
				} else {
					loadFailLayout.setVisibility(View.VISIBLE);
				}
				listView.onRefreshComplete(false);
			}
		} else {
			// When the request itself fails, the result depends only on whether a list was shown
			// before: either the refresh indicator stops or the failure layout appears.
			if (hasLoaded) {
				listView.onRefreshComplete(false);
			} else {
				loadFailLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Unregistering first means late result events are no longer delivered to this activity.
		// Any pending unbind and list requests are then stopped.
		if (unbindRequest!=null) {
			unbindRequest.abort();
		}
		if (null!=deviceRequest) {
			deviceRequest.cancel();
		}
	}

	

}
