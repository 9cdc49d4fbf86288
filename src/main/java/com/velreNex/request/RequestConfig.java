/*
 * Lazily loads request.properties from assets once into a process-wide instance and answers key
 * lookups. A system property of the same name wins over the file.
 */
package com.velreNex.request;

import android.content.Context;

import com.velreNex.FeeDoctorApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 接口地址配置，读取 assets/request.properties；同名系统属性优先（如 server_base_url）
 */
public class RequestConfig {
	private static RequestConfig instance;
	private Properties properties = new Properties();

	private RequestConfig(Context context) {
		try {
			InputStream in = context.getAssets().open("request.properties");
			properties.load(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static synchronized RequestConfig getInstance() {
		if (instance == null) {
			instance = new RequestConfig(FeeDoctorApplication.getContext());
		}
		return instance;
	}

	public String getString(String key) {
		return System.getProperty(key, properties.getProperty(key));
	}
}
