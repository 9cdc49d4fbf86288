/*
 * Builds and sends a multipart image upload for one of six upload kinds, then turns the server's
 * reply into a list of result paths for a listener. upload() compresses each entry of imagePaths
 * into a file and keys it by its file name without extension. It adds the session token and
 * timestamp and posts to an endpoint chosen by uploadType; the three record kinds also copy
 * imageType, treatmentrecordid and usercode from extraParams. The HTTP callbacks then run on this
 * same object: onProgress drives the optional progress bar, onSuccess reads "data" in a shape that
 * depends on uploadType, and onFailure returns the compressed files. files and resultPaths are
 * cleared at the start of each upload and passed to the listener afterwards.
 */
package com.velreNex.request;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.applibs.widget.numberprogressbar.NumberProgressBar;
import com.velreNex.auth.UserSession;
import com.velreNex.util.BitmapUtils;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.apache.http.Header;

public class FileUploadRequest extends BaseAsyncRequest {
	// 用于圈子提问图片上传
	public static final int TYPE_CIRCLE_POST = 1;
	// 用于圈子回复图片上传
	public static final int TYPE_CIRCLE_ANSWER = 2;
	// 用于我的页面头像图片上传
	public static final int TYPE_ME_PHOTO = 3;

	// 用于上传治疗记录照片
	public static final int TYPE_DOCTOR_RECORD_IMAGE_A = 4;

	/**
	 * Together with A, the B and C kinds post to the same record endpoint with the same extra
	 * fields and parse the reply the same way.
	 */
	public static final int TYPE_DOCTOR_RECORD_IMAGE_B = 5;

	public static final int TYPE_DOCTOR_RECORD_IMAGE_C = 6;

	/**
	 * Local image paths. upload() compresses each one, and its base name becomes that file's form
	 * key.
	 */
	private ArrayList<String> imagePaths;
	private NumberProgressBar progressBar;
	private UploadListener listener;
	/**
	 * Compressed files from the current upload, in imagePaths order. The listener gets them on
	 * both success and failure.
	 */
	private ArrayList<File> files;
	/**
	 * Values read from the response "data" field. It stays empty when the body is null or "data"
	 * is missing.
	 */
	private ArrayList<String> resultPaths;
	private int uploadType;
	private String path;
	private File tempFile;
	/**
	 * Read only for the three record kinds, under the keys imageType, treatmentrecordid and
	 * usercode.
	 */
	private HashMap<String, Object> extraParams;

	public NumberProgressBar getProgressBar() {
		return progressBar;
	}

	public void setProgressBar(NumberProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getUploadType() {
		return uploadType;
	}

	public void setUploadType(int uploadType) {
		this.uploadType = uploadType;
	}

	/**
	 * Uploads the one file at path, which becomes the only entry of imagePaths.
	 */
	public FileUploadRequest(Context context, NumberProgressBar progressBar,
			String path, int uploadType) {
		super(context);
		this.uploadType = uploadType;
		this.progressBar = progressBar;
		this.path = path;
		// The max is 100 because onProgress reports a whole-number percentage.
		if (progressBar != null)
			progressBar.setMax(100);
		// Wrapping the singleton list in an ArrayList gives a mutable list holding just this one
		// path.
		imagePaths = new ArrayList<String>(Collections.singletonList(path));
		files = new ArrayList<File>();
		resultPaths = new ArrayList<String>();
	}

	/**
	 * The raw list is stored as given. Its elements must be Strings, or upload() throws
	 * ClassCastException when it reads them.
	 */
	public FileUploadRequest(Context context, ArrayList imagePaths,
			int uploadType) {
		super(context);
		this.uploadType = uploadType;
		this.imagePaths = imagePaths;
		if (progressBar != null)
			progressBar.setMax(100);
		files = new ArrayList<File>();
		resultPaths = new ArrayList<String>();
	}

	public FileUploadRequest(Context context, ArrayList imagePaths,
			int uploadType, HashMap<String, Object> extraParams) {
		super(context);
		this.uploadType = uploadType;
		this.imagePaths = imagePaths;
		if (progressBar != null)
			progressBar.setMax(100);
		files = new ArrayList<File>();
		resultPaths = new ArrayList<String>();
		this.extraParams = extraParams;
	}

	public FileUploadRequest(Context context, NumberProgressBar progressBar,
			String path, int uploadType, HashMap<String, Object> extraParams) {
		// Reuses the single-path constructor and then attaches the record parameters.
		this(context, progressBar, path, uploadType);
		this.extraParams = extraParams;
	}

	public UploadListener getListener() {
		return listener;
	}

	public void setListener(UploadListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(int i, Header[] hs, byte[] responseBody) {
		super.onSuccess(i, hs, responseBody);
		if (listener != null) {
			// With no listener the response is not parsed at all. A null body still reaches the
			// listener, which then gets an empty resultPaths.
			if (responseBody != null) {
				String responseStr = new String(responseBody);
				System.out.println("responseBody" + responseBody);
				// 图片上传返回数据结构太不统一
				JSONObject result = JSONObject.parseObject(responseStr);
				// The post and answer kinds expect an array of strings, so
				// {"data":["a.jpg","b.jpg"]} yields resultPaths [a.jpg, b.jpg].
				if (uploadType == TYPE_CIRCLE_POST
						|| uploadType == TYPE_CIRCLE_ANSWER) {
					JSONArray arr = result.getJSONArray("data");
					if (arr != null && arr.size() > 0) {
						for (int j = 0; j < arr.size(); j++) {
							resultPaths.add(arr.getString(j));
						}
					}

				} else if (uploadType == TYPE_ME_PHOTO) {
					// The photo kind expects an object, and only its pimageurl value is added,
					// giving at most one entry.
					JSONObject obj = result.getJSONObject("data");
					if (obj != null) {
						String imageUrl = obj.getString("pimageurl");
						resultPaths.add(imageUrl);
					}
				} else if (uploadType == TYPE_DOCTOR_RECORD_IMAGE_C
						|| uploadType == TYPE_DOCTOR_RECORD_IMAGE_B
						|| uploadType == TYPE_DOCTOR_RECORD_IMAGE_A) {
					JSONArray arr = result.getJSONArray("data");
					if (arr != null && arr.size() > 0) {
						if (arr != null && arr.size() > 0) {
							for (int j = 0; j < arr.size(); j++) {
								resultPaths.add(arr.getString(j));
							}
						}
					}
				}
			}
			// The listener gets the same list instances that the next upload() clears, so it must
			// copy them if it needs them later.
			listener.onSuccess(resultPaths, files);
		}
	}

	@Override
	public void onFailure(int i, Header[] hs, byte[] responseBody,
			Throwable throwable) {
		super.onFailure(i, hs, responseBody, throwable);
		System.out.println("path" + path + " 失败");
		if (listener != null) {
			// Whether or not a body arrived, the listener gets only the compressed files.
			if (responseBody == null) {
				listener.onFailure(files);
			} else {
				listener.onFailure(files);
			}
			System.out.println("onfail");
		}
	}

	@Override
	public void onProgress(long bytesWritten, long totalSize) {
		super.onProgress(bytesWritten, totalSize);
		// For example, 512 of 2048 bytes gives 0.25 * 100 = 25. The int cast truncates, so 2047 of
		// 2048 gives 99.
		int count = (int) ((bytesWritten * 1.0 / totalSize) * 100);
		if (progressBar != null)
			progressBar.setProgress(count);
		Log.e("上传 Progress>>>>>", bytesWritten + " / " + totalSize);
	}

	@Override
	protected RequestParams createParams() {
		return super.createParams();
	}

	public void upload() {
		RequestParams params = this.createParams();
		params.put("token", UserSession.getToken());
		params.put("timestamp", UserSession.getSignTimestamp());
		// Clearing first keeps a repeated upload() on this object from piling up results from
		// earlier attempts.
		files.clear();
		resultPaths.clear();

		try {
			for (int i = 0; i < imagePaths.size(); i++) {
				// Each path goes to BitmapUtils.compressToFile with 1500 for both size arguments,
				// and the returned file is what gets sent.
				File file = BitmapUtils.compressToFile(
						imagePaths.get(i), 1500.0f, 1500.0f);
				files.add(file);
				String imagePath = imagePaths.get(i);
				// For example, "/sdcard/DCIM/img_01.jpg" becomes "img_01.jpg" and then "img_01".
				// Two paths with the same base name map to the same key.
				String key = imagePath.substring(imagePath.lastIndexOf("/") + 1);
				if (key.indexOf(".") != -1)
					key = key.substring(0, key.lastIndexOf("."));
				// 跟上传后的数据匹配
				params.put(key, file);
				System.out.print(key + " ");
			}
		} catch (FileNotFoundException e) {
			System.out.print("找不到图片 ");
			e.printStackTrace();
		}

		// Endpoints come from getUrl keys. The two circle kinds use a 180000 ms timeout. Any
		// uploadType outside the six constants posts nothing, even though the files were already
		// compressed.
		if (uploadType == FileUploadRequest.TYPE_CIRCLE_POST) {
			client.setTimeout(180000);
			client.post(
					getUrl("main_circle_upload_url"),
					params, this);
		} else if (uploadType == FileUploadRequest.TYPE_CIRCLE_ANSWER) {
			client.setTimeout(180000);
			client.post(
					getUrl("main_circle_askanswer_upload_url"),
					params, this);
		} else if (uploadType == FileUploadRequest.TYPE_ME_PHOTO) {
			// No timeout is set for the photo kind, so the client's current settings apply.
			client.post(
					getUrl("main_me_upload_photo_url"),
					params, this);
			System.out.println("TYPE_PHOTO");
		} else if (uploadType == FileUploadRequest.TYPE_DOCTOR_RECORD_IMAGE_B) {
			String userCode = "";
			if (extraParams != null) {
				params.put("imageType", extraParams.get("imageType"));
				params.put("treatmentrecordid",
						extraParams.get("treatmentrecordid"));
				params.put("usercode", extraParams.get("usercode"));
				userCode = (String) extraParams.get("usercode");
			}
			client.setConnectTimeout(5000);
			client.setResponseTimeout(5000);
			client.setTimeout(180000);
			client.post(
					getUrl("doctor_record_upload_image"),
					params, this);
		} else if (uploadType == FileUploadRequest.TYPE_DOCTOR_RECORD_IMAGE_A) {
			String userCode = "";
			if (extraParams != null) {
				params.put("imageType", extraParams.get("imageType"));
				params.put("treatmentrecordid",
						extraParams.get("treatmentrecordid"));
				params.put("usercode", extraParams.get("usercode"));
				userCode = (String) extraParams.get("usercode");
			}
			client.setConnectTimeout(5000);
			client.setResponseTimeout(5000);
			client.setTimeout(180000);
			client.post(
					getUrl("doctor_record_upload_image"),
					params, this);
		} else if (uploadType == FileUploadRequest.TYPE_DOCTOR_RECORD_IMAGE_C) {
			if (extraParams != null) {
				params.put("imageType", extraParams.get("imageType"));
				params.put("treatmentrecordid",
						extraParams.get("treatmentrecordid"));
				params.put("usercode", extraParams.get("usercode"));
			}
			client.setConnectTimeout(5000);
			client.setResponseTimeout(5000);
			client.setTimeout(180000);
			client.post(
					getUrl("doctor_record_upload_image"),
					params, this);
		}

	}

	/**
	 * Callback for upload results: onSuccess gets the parsed paths plus the compressed files, and
	 * onFailure gets only the files.
	 */
	public interface UploadListener {
		public void onSuccess(ArrayList<String> resultPaths,
				ArrayList<File> files);

		public void onFailure(ArrayList<File> files);
	}

}
