/*
 * Plays one training video that arrives in the intent as a SpecificTraingVideo. initViews reads
 * the video. If the object or its URL is missing, it shows a reminder dialog. Otherwise it derives
 * a local cache path from the URL, shows a loading dialog and starts PlaySpecificVideoRetryTask on
 * a new thread. loadVideoSize reads the frame size off the main thread, hands it to the
 * CommonVideoView and posts message 0 to the handler. downloadVideo saves the URL to the cache
 * path through FileDownloader. ContentLengthTask compares the server length with the local file to
 * decide whether to download again. An orientation listener, together with onConfigurationChanged,
 * switches the player between landscape full screen and portrait.
 */
package com.velreNex.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velreNex.R;
import com.velreNex.config.Constants;
import com.velreNex.mode.SpecificTraingVideo;
import com.velreNex.request.FileDownloader;
import com.velreNex.util.AppUtils;
import com.velreNex.util.DialogUtils;
import com.velreNex.util.ScreenUtil;
import com.velreNex.view.CommonDialog;
import com.velreNex.widget.CommonVideoView;

import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 训练方案播放视频的界面
 */
public class PlaySpecificVideoActivity extends BaseActivity{
	
	//播放视频的显示控制器
	CommonVideoView videoView;
	int playPosition = 0;
	
	//被播放的视频
	private SpecificTraingVideo video;
	
	//视频播放区域的layout
	private RelativeLayout videoLayout;
	
	//返回按钮
    private ImageView backImage;

	//加载的视频路径
	String videoUrl = com.velreNex.request.RequestConfig.getInstance().getString("server_base_url") + "/his/client/media/296d2325dedf1b3ec6e69985add27ceb.mp4";
	
	//要存储成本地文件的文件路径
	String videoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + Constants.VIDEO_CACHE_DIR;
	//要存储成文件的文件夹路径,拼上文件名就得到了视频文件的路径
	private final String videoDirectory = Constants.VIDEO_CACHE_DIR;
	//将文件path转换为file对象可以操作
	File videoFile;
	//视频文件夹的file对象
	File tempFile;
	
	/**
	 * Receives message 0 from loadVideoSize. This lets view work that follows size loading happen
	 * off the background thread.
	 */
	private Handler handler = new PlaySpecificVideoHandler(this);
	
	/**
	 * Width and height stay 0 if the metadata cannot be read, and those values are still passed to
	 * the video view.
	 */
	private float videoWidth;
	//视频的真实高度
	private float videoHeight;
	
	final String tag = PlaySpecificVideoActivity.class.getSimpleName();
	
	//加载进度条
	CommonDialog loadingDialog;
	
	/**
	 * Kept so onDestroy can cancel a download that is still running.
	 */
	private FileDownloader videoRequest;
	
	private OrientationListener orientationListener;
	
	/**
	 * Starts at -1, which no snapped rotation (0, 90, 180 or 270) can equal, so the first valid
	 * sensor reading always triggers a change.
	 */
	private int lastRotation = -1;
	
	private int orientationFlag = 0;
	
	private final int initialFlag = 0;
	
	@Override
	protected int getLayoutId() {
		//设置activity的标题为false
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature only takes effect if it runs before the content view is added.
		return R.layout.activity_play_specific_video;
	}
	
	@Override
	protected void initData() {
		orientationListener = new OrientationListener(this,SensorManager.SENSOR_DELAY_NORMAL);
        // When no orientation sensor is available, the listener stays disabled and the requested
        // orientation is never switched to full sensor.
        if (orientationListener.canDetectOrientation()) {
            // 打开OrientationEventListener
        	orientationListener.enable();
        } else {
            Log.d(VideoPlayActivity2.class.getName(),"Can't Detect Orientation");
        }
	}

	@Override
	protected void initViews() {
		videoView = (CommonVideoView) findViewById(R.id.videoView);
		videoLayout = (RelativeLayout) findViewById(R.id.rl_video);
        backImage = (ImageView) findViewById(R.id.iv_back);
		//获取被播放的视频
		if(getIntent().hasExtra("video")){
			video = (SpecificTraingVideo) getIntent().getSerializableExtra("video");
		}
		// The video's own URL replaces the default server URL. Without a video the default stays,
		// but the check below still fails because video is null.
		if(video != null){
			videoUrl = video.getVideoUrl();
		}
		//如果视频的链接为空或者没获取到对象就直接显示失败
		if(TextUtils.isEmpty(videoUrl) || video == null){
			DialogUtils.showRemindDialog(this, R.string.playVideoErro, new PlaySpecificVideoTaskCallback(this));
		}else{
			// The cache path is VIDEO_CACHE_DIR plus the file name taken from the URL. videoFile
			// points at that entry and tempFile at the cache directory.
			videoPath = Constants.VIDEO_CACHE_DIR + AppUtils.getFileName(videoUrl);
			//将字符串路径转换为file对象
			videoFile = new File(videoPath);
			tempFile = new File(videoDirectory);
			loadingDialog = new CommonDialog(this);
			loadingDialog.showLoading(R.string.videoLoading);
			//开启新线程处理视频信息
			new Thread(new PlaySpecificVideoRetryTask(this)).start();
		}
	}
	
	//加载视频的宽高,这个方法会阻塞线程,所以放到子线程中去运行
	void loadVideoSize(String path) {
		// The path may be a local file or a network URL, with the header map sent along. Any
		// failure is logged and leaves the sizes unchanged, for example an unreachable source or
		// missing metadata (parseFloat of null throws). The retriever is released in every case.
		MediaMetadataRetriever mMediaMetadataRetriever = new MediaMetadataRetriever();
		try {
			if (path != null) {
				HashMap<String, String> header = null;
				if (header == null) {
					header = new HashMap<String, String>();
					header.put("User-Agent",
							"Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
				}
				// 这个方法不止支持普通路径,还支持网络url,并且是阻塞的,需要进行网络操作
				mMediaMetadataRetriever.setDataSource(path, header);
			}
			mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			String sVideoWidth = mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
			String sVideoHeight = mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
			// A string such as "1280" becomes 1280.0f. A null or non-numeric value throws and
			// jumps to the catch below.
			videoWidth = Float.parseFloat(sVideoWidth);
			videoHeight = Float.parseFloat(sVideoHeight);
		} catch (Exception ex) {
			Log.e(tag, "MediaMetadataRetriever exception " + ex);
		} finally {
			try { mMediaMetadataRetriever.release(); } catch (java.io.IOException e) { Log.e(tag, "release " + e); }
		}
		// This point is reached even after a failure, so the view may get 0 sizes and message 0 is
		// still sent.
		videoView.setVideoW(videoWidth);
		videoView.setVideoH(videoHeight);
		//发送消息,因为这是由子线程发来的,所以不能直接在子线程中操作view,只能通过发消息的方式
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void initListeners() {
		backImage.setOnClickListener(this);
	}
	
	/**设置文件路径,准备播放的方法*/
	final void setVideoPath(String path) {
		videoView.preparePlay(path);
	}
	
	/**开始没下载视频,重新获取视频并缓存到本地*/
	final void downloadVideo(String videoUrl,String filePath){
		List<String> list = new ArrayList<String>();
		if (!TextUtils.isEmpty(videoUrl)) {
			list.add(videoUrl);
		}
		videoRequest = new FileDownloader();
		videoRequest.setDownloadListener(new PlaySpecificVideoDownloadListener(this, filePath));
		videoRequest.download(list,1);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * 获取视频源的长度，单位是byte
	 *
	 */
	class ContentLengthTask extends AsyncTask<String ,Integer,Integer>{
		@Override
		protected Integer doInBackground(String... params) {
			return fetchContentLength(params);
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			compareWithLocalFile(result);
		}

		/**
		 * Returns -1 when opening the connection fails. getContentLength itself also returns -1
		 * when the server sends no length header.
		 */
		protected Integer fetchContentLength(String... params) {
			Integer contentLength;
			HttpURLConnection connection = null;
			try {
				URL url = new URL(params[0]);
				connection = (HttpURLConnection)url.openConnection();
				contentLength = connection.getContentLength();
			} catch (Exception e) {
				Log.d("DEBUG", "e = " + e);
				contentLength = -1;
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
			return contentLength;
		}
		/**
		 * For a freshly opened FileInputStream, available() gives the file's byte count. A missing
		 * or unreadable file counts as 0.
		 */
		protected void compareWithLocalFile(Integer networkSource) {
			super.onPostExecute(networkSource);
			File videoFile = new File(videoPath);
			int localSource = 0;
			FileInputStream localStream = null;
			try {
				localStream = new FileInputStream(videoFile);
				localSource = localStream.available();
			} catch (Exception e) {
				//读取本地文件失败时按长度0处理
			} finally {
				if (localStream != null) {
					try { localStream.close(); } catch (java.io.IOException e) { Log.e(tag, "close " + e); }
				}
			}
			// Example: server 5000000 and local 0 means a download. Server -1 after a failure and
			// local 0 also differ, so a download is attempted. Equal sizes keep the cached file.
			if(localSource != networkSource){
				downloadVideo(videoUrl, videoPath);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(videoRequest != null){
			videoRequest.cancel();
		}
		Log.d("DEBUG", "onDestroy");
		orientationListener.disable();
	}
	
	
	/**
	 * Rotate 1 switches the player to landscape. Any other value clears the full screen and
	 * no-limits window flags and switches it to portrait.
	 */
	public void setFullScreen(int rotate) {
		ScreenUtil.resetScreen(this);
		ScreenUtil.updateScreen(this);
		
		if(1 == rotate){
			//设置播放器
			videoView.switchToLandscape();
		} else {
			WindowManager.LayoutParams params = getWindow().getAttributes();
			// AND with the inverted mask clears only the full screen bit and leaves the other
			// window flags as they were.
			params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(params);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			videoView.switchToPortrait();
		}
	    
	}
	
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if ( videoView != null ) {
			if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE  ){
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().getDecorView().invalidate();
				setFullScreen(1);
			} else if (this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
				setFullScreen(2);
			}
		}
	}
	
	private class OrientationListener extends OrientationEventListener
	{
		public OrientationListener(Context context)
		{
			super(context);
		}
		
		public OrientationListener(Context context, int rate)
		{
			super(context, rate);
		}

		/**
		 * Snaps the raw angle to the nearest quarter turn: 30 gives 75/90*90 = 0, 50 gives
		 * 95/90*90 = 90, and 350 gives 360 % 360 = 0. The requested orientation is set again only
		 * when the snapped value changes.
		 */
		public void onOrientationChanged(int orientation)
		{
			if(orientation == ORIENTATION_UNKNOWN)
				return;
			int rotation = ((orientation + 45) / 90 * 90) % 360;
			
			if(rotation!=lastRotation)
			{
				lastRotation = rotation;
				// FULL_SENSOR lets the system rotate to all four orientations, which then reach
				// onConfigurationChanged.
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			default:
				break;
		}
	}
}
