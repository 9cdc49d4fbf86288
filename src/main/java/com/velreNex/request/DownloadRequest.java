/*
 * Declares only a callback contract for downloads: progress in bytes, plus start, completion and
 * file-ready events that each carry a name, repeat, total and index.
 */
package com.velreNex.request;

import java.io.File;

/**
 * 文件下载
 */
public interface DownloadRequest {

	interface DownloadListener {
		void onProgress(long downloadedBytes);

		void onDownloadStarted(String name, int repeat, int total, int index);

		void onDownloadComplete(File file, String name, int repeat, int total, int index);

		void onFileReady(File file, String name, int repeat, int total, int index);
	}
}
