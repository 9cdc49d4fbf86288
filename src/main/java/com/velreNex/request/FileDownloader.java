/*
 * Downloads a batch of audio and video files in parallel to external storage and reports progress
 * and results through a DownloadListener. download starts one HttpUtils client and one
 * DownloadCallback per URL. The callbacks update this object's counters and progress map under a
 * lock on FileDownloader.class. Files ending in mp4, 3gp or avi go to VelreNex/video and the rest
 * go to VelreNex/audio, each named by the MD5 of its URL.
 */
package com.velreNex.request;

import android.os.Environment;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.tencent.weibo.sdk.android.component.sso.tools.MD5Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FileDownloader {

	// 进度监听
	public DownloadListener listener;

	public void setDownloadListener(DownloadListener listener) {
		this.listener = listener;
	}

	// 已下载完成数
	int finishedCount = 0;
	// 已下载成功数
	int successCount;
	// 下载失败数
	int failCount;

	// 视频文件扩展名
	final List<String> videoExtensions = new ArrayList<String>(
			Arrays.asList("mp4", "3gp", "avi"));

	// 下载大小
	private List<Long> downloadSizes = new ArrayList<Long>();

	/**
	 * Bytes received so far per file, keyed by index in urls; the callbacks sum it to get
	 * downloadedBytes.
	 */
	HashMap<Integer, Long> progressMap = new HashMap<Integer, Long>();

	public ArrayList<HttpHandler> handlers = new ArrayList<HttpHandler>();

	// 已下载大小
	long downloadedBytes;

	private ArrayList<HttpUtils> utilsList = new ArrayList<HttpUtils>();

	/**
	 * 开始下载
	 * 
	 * @param urls
	 */
	public void download(final List<String> urls, int total) {
		File sdcard_path = Environment.getExternalStorageDirectory();
		final File fileVideoDir = new File(sdcard_path, "VelreNex/video");
		final File fileAdioDir = new File(sdcard_path, "VelreNex/audio");
		// 已下载大小
		downloadedBytes = 0;

		// All URLs start at once. handlers and utilsList grow on every call, and cancel acts on
		// every entry gathered so far.
		for (int i = 0; i < urls.size(); i++) {
			// Each URL gets its own client with a thread pool of 3 and 3 retries, so files are not
			// queued behind one shared pool.
			HttpUtils http = new HttpUtils();
			http.configRequestThreadPoolSize(3);
			http.configRequestRetryCount(3);
			utilsList.add(http);
			http.configCurrentHttpCacheExpiry(0);
			http.configDefaultHttpCacheExpiry(0);
			final String extension = urls
					.get(i)
					.substring(urls.get(i).lastIndexOf(".") + 1,
							urls.get(i).length());
			final File fileDir;
			if (videoExtensions.contains(extension)) {
				fileDir = fileVideoDir;
			} else {
				fileDir = fileAdioDir;
			}
			// The same URL always maps to the same file name, so downloading it again targets the
			// same file on disk.
			final File dest = new File(fileDir, MD5Tools.toMD5(urls.get(i)));
			currentHandler = null;
			// The true flag resumes into an existing file at dest; DownloadCallback treats a 416
			// reply as a file that is already complete.
			HttpHandler<File> handler = http.download(urls.get(i),
					dest.getAbsolutePath(), true, new DownloadCallback(this,
							i, urls, fileVideoDir, fileAdioDir, total));

			handlers.add(handler);
		}
	}

	private HttpHandler<File> currentHandler;

	/**
	 * Connection managers are shut down before the handlers are cancelled. Both lists keep their
	 * entries afterwards, so a later cancel acts on them again.
	 */
	public void cancel() {
		for (HttpUtils http : utilsList) {
			if (http != null) {
				http.getHttpClient().getConnectionManager().shutdown();
			}
		}
		for (HttpHandler http : handlers) {
			if (http != null && http.supportCancel()) {
				http.cancel(true);
			}
		}
	}

	/**
	 * Called from DownloadCallback while the FileDownloader.class lock is held. finishedCount,
	 * success and failed are the running totals after the current file.
	 */
	public interface DownloadListener {

		public void onProgress(long downloadedBytes);

		public void onFileDownloaded(File file, String url, int finishedCount,
				int success, int failed);

		public void onDownloadError(String url, int finishedCount, int success,
				int failed);

		public void onFileExists(File file, String url, int finishedCount,
				int success, int failed);
	}

}
