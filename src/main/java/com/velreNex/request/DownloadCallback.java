/*
 * Per-file callback for FileDownloader, one instance per URL, each identified by its index in
 * urls. Progress from every file is summed through the downloader's shared progressMap into
 * downloadedBytes, then reported to the listener and posted as a ProgressModel event. Completion
 * updates the shared finished, success and fail counters and calls the listener with the target
 * directory chosen by file extension. All shared state is touched under a lock on
 * FileDownloader.class, because the files download in parallel.
 */
package com.velreNex.request;

import com.velreNex.mode.ProgressModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.weibo.sdk.android.component.sso.tools.MD5Tools;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import de.greenrobot.event.EventBus;

class DownloadCallback
			extends
			RequestCallBack<File> {
		final FileDownloader downloader;
		final int index;
		/**
		 * Raw list of URL strings shared by every callback from one download call; index selects
		 * this file's entry.
		 */
		final List urls;
		final File videoDir;
		final File audioDir;
		/**
		 * Number of files the caller expects in the batch, as passed to download.
		 */
		final int total;

		DownloadCallback(FileDownloader downloader, int index, List urls,
				File videoDir, File audioDir, int total) {
			super();
			this.downloader = downloader;
			this.index = index;
			this.urls = urls;
			this.videoDir = videoDir;
			this.audioDir = audioDir;
			this.total = total;
		}

		// 下载进度
		@Override
		public void onLoading(long total, long current,
				boolean isUploading) {
			long downloaded;
			// The lock is on the class, not the instance, so it also serialises callbacks that
			// belong to different FileDownloader objects.
			synchronized (FileDownloader.class) {
				downloader.progressMap.put(index, current);
				// The total is rebuilt from scratch each time. For example, with files at 300 and
				// 500 bytes, a new report of 400 for the first file gives 400 + 500 = 900.
				downloader.downloadedBytes = 0;
				Set<Map.Entry<Integer, Long>> entrySet = downloader.progressMap
						.entrySet();
				for (Map.Entry<Integer, Long> entry : entrySet) {
					long count = entry.getValue();
					downloader.downloadedBytes += count;
				}
				// Copied inside the lock so the event below carries the total this callback
				// computed, even if another file changes it afterwards.
				downloaded = downloader.downloadedBytes;
				if (downloader.listener != null) {
					downloader.listener
							.onProgress(downloader.downloadedBytes);
				}
			}

			super.onLoading(total, current,
					isUploading);

			// 计算下载进度
			ProgressModel model = new ProgressModel();
			model.current = downloaded;
			EventBus
					.getDefault()
					.post(model);
		}

		@Override
		public void onSuccess(ResponseInfo<File> responseInfo) {
			synchronized (FileDownloader.class) {
				downloader.finishedCount++;
				// The extension is the text after the last dot, so a/b.mp4 gives mp4. A URL with
				// no dot yields the whole URL, which is not in the video list and falls to the
				// audio directory.
				final String extension = ((String) urls.get(
						index)).substring(
						((String) urls.get(index)).lastIndexOf(".") + 1,
						((String) urls.get(index)).length());
				final File fileDir;
				if (downloader.videoExtensions
						.contains(extension)) {
					fileDir = videoDir;
				} else {
					fileDir = audioDir;
				}
				// The counters change only when a listener is set, so without one successCount
				// stays at 0.
				if (downloader.listener != null) {
					downloader.successCount++;
					downloader.listener
							.onFileDownloaded(fileDir,
									(String) urls.get(index),
									downloader.finishedCount,
									downloader.successCount,
									downloader.failCount);
				}

				if (downloader.finishedCount == total) {
				}
			}
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			Log.e("String" + msg);
			synchronized (FileDownloader.class) {
				downloader.finishedCount++;
				final String extension = ((String) urls.get(
						index)).substring(
						((String) urls.get(index)).lastIndexOf(".") + 1,
						((String) urls.get(index)).length());
				final File fileDir;
				if (downloader.videoExtensions
						.contains(extension)) {
					fileDir = videoDir;
				} else {
					fileDir = audioDir;
				}
				File file = new File(fileDir, MD5Tools
						.toMD5((String) urls
								.get(index)));
				if (file.exists()) {
				}
				if (downloader.listener != null) {
					// Any error code other than 416 increments failCount and is reported through
					// onDownloadError; 416 counts as a success and goes to onFileExists.
					if (error
							.getExceptionCode() == 416) {
						// 代表已经下载过了
						downloader.successCount++;
						downloader.listener
								.onFileExists(fileDir,
										(String) urls.get(index),
										downloader.finishedCount,
										downloader.successCount,
										downloader.failCount);
					} else {
						downloader.failCount++;
						downloader.listener
								.onDownloadError(
										(String) urls.get(index),
										downloader.finishedCount,
										downloader.successCount,
										downloader.failCount);
					}
				}
			}
		}

	}
