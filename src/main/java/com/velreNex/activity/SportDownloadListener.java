/*
 * Follows SportActivity's batch download and keeps its progress bar and text up to date. Each
 * finished or already-present file has its size read from saveDir under the MD5 of its url and
 * stored in SharedPrefsHelper, keyed by that url. When taskId equals the size of downloadUrls, the
 * progress layout is hidden and downloading is cleared. On success, checkBandBeforeStart then
 * runs; an error shows a toast instead.
 */
package com.velreNex.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.velreNex.request.FileDownloader;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.util.CacheCleaner;
import com.tencent.weibo.sdk.android.component.sso.tools.MD5Tools;

import java.io.File;

class SportDownloadListener implements FileDownloader.DownloadListener {
	final SportActivity sportActivity;
	SportDownloadListener(SportActivity sportActivity){
		this.sportActivity=sportActivity;
	}	
	@Override
	public void onProgress(long elapsedTime) {
		sportActivity.elapsedTime = elapsedTime;
		// For example, downloadedSize 3000 with elapsedTime 1000 out of a totalSize of 8000 gives
		// 50. The long result is cut to int, and totalSize must not be 0.
		int ret = (int)((sportActivity.downloadedSize+elapsedTime) * 100/sportActivity.totalSize);
		sportActivity.progressBar.setProgress(ret);
		sportActivity.progressText.setText("正在下载"+CacheCleaner.formatSize(sportActivity.downloadedSize+elapsedTime)+"/"+CacheCleaner.formatSize(sportActivity.totalSize));
	}

	@Override
	public void onFileExists(File saveDir, String url, int taskId, int totalCount,
				  int successCount) {
		File f = new File(saveDir,MD5Tools.toMD5(url));
		Log.e("save", f.length()+" "+url);
		
		SharedPrefsHelper.getInstance(sportActivity)
		.putLong(url, f.length());

		if (taskId == sportActivity.downloadUrls.size()) {
			sportActivity.progressLayout.setVisibility(View.GONE);
			sportActivity.downloading=false;
			sportActivity.checkBandBeforeStart();
		}
	}
	
	@Override
	public void onFileDownloaded(File saveDir, String url, int taskId, int totalCount,
				  int successCount) {
		File f = new File(saveDir,MD5Tools.toMD5(url));
		Log.e("save", f.length()+" "+url);
		
		SharedPrefsHelper.getInstance(sportActivity)
		.putLong(url, f.length());
		
		int ret = (int)((sportActivity.elapsedTime+sportActivity.downloadedSize) * 100/sportActivity.totalSize);
		sportActivity.progressBar.setProgress(ret);
		sportActivity.progressText.setText("正在下载"+CacheCleaner.formatSize(sportActivity.elapsedTime+sportActivity.downloadedSize)+"/"+CacheCleaner.formatSize(sportActivity.totalSize));
		if (taskId == sportActivity.downloadUrls.size()) {
			sportActivity.progressLayout.setVisibility(View.GONE);
			sportActivity.downloading=false;
			sportActivity.checkBandBeforeStart();
		}
	}
	

	@Override
	public void onDownloadError(String url, int taskId, int totalCount, int successCount) {
		// Errors on any other taskId produce no toast and leave the progress layout shown.
		if (taskId == sportActivity.downloadUrls.size()) {
			sportActivity.progressLayout.setVisibility(View.GONE);
			sportActivity.downloading=false;
			Toast.makeText(sportActivity, "下载失败", Toast.LENGTH_SHORT).show();
		}
	}

}
