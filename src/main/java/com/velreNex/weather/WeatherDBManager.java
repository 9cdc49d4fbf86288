/*
 * Copies the bundled city.db asset into the app's database directory on the first init; later
 * calls return as soon as the file exists.
 */
package com.velreNex.weather;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把随应用附带的城市数据库(assets/city.db)复制到应用数据库目录，已存在时不再复制
 */
public class WeatherDBManager {
	private static final String TAG = WeatherDBManager.class.getSimpleName();
	private static final String DB_NAME = "city.db";
	private final Context context;

	public WeatherDBManager(Context context) {
		this.context = context;
	}

	public void init() {
		File dbFile = context.getDatabasePath(DB_NAME);
		if (dbFile.exists()) {
			return;
		}
		// The databases directory may not exist yet before any database has been created.
		dbFile.getParentFile().mkdirs();
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getAssets().open(DB_NAME);
			out = new FileOutputStream(dbFile);
			byte[] buffer = new byte[8192];
			int count;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
		} catch (IOException e) {
			Log.e(TAG, "copy " + DB_NAME + " failed", e);
			// Deleting the partial copy makes the next init retry, instead of treating a truncated
			// file as done.
			dbFile.delete();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
