/*
 * Static access to the logged-in user's profile, read from one SharedPrefsHelper obtained from the
 * application context when the class is first used. Getters read string keys and convert the
 * numeric ones, while the setters write height and weight back as strings. createSignature builds
 * a signature from the stored user id and the current time, keeping both in static fields.
 */
package com.velreNex.auth;

import android.text.TextUtils;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.util.AppUtils;
import com.velreNex.util.SharedPrefsHelper;
import com.velreNex.widget.calendar.CalendarUtils;

/**
 * 个人登陆信息：用户ID、年龄、性别、身高、体重等；使用静态方法直接调用
 */
public class UserSession {
	/**
	 * Set on every createSignature call, even when no user id exists, and 0 before the first call.
	 */
	private static long signTimestamp;// 时间戳
	private static String signature;
	private static SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(FeeDoctorApplication.getContext());

	public static long getSignTimestamp() {
		return signTimestamp;
	}

	/**
	 * 获取用户id
	 */
	public static String getUserId() {
		// Returns the empty string, not null, when the key is absent, and Auth treats that as
		// logged out.
		return prefs.getString("userId", "");
	}

	/**
	 * 获取登录令牌
	 */
	public static String getToken() {
		return prefs.getString("token", "");
	}

	/**
	 * 获取真实姓名
	 */
	public static String getRealName() {
		return prefs.getString("realName", (String) null);
	}

	/**
	 * 获取登录名
	 */
	public static String getLoginName() {
		return prefs.getString("loginName", (String) null);
	}

	/**
	 * 获取登录密码
	 */
	public static String getLoginPassword() {
		return prefs.getString("loginPassword", (String) null);
	}

	/**
	 * 获取昵称
	 */
	public static String getNickname() {
		return prefs.getString("nickname", (String) null);
	}

	/**
	 * 获取用户身高
	 */
	public static int getHeight() {
		int height = 0;
		String h = prefs.getString("height", "");
		if (!TextUtils.isEmpty(h)) {
			// The value may hold a decimal, so it is parsed and then truncated: "172.8" gives 172.
			// A missing or empty value gives 0.
			height = (int) Float.parseFloat(h);
		}
		return height;
	}

	/**
	 * 获取用户体重
	 */
	public static int getWeight() {
		int weight = 0;
		String w = prefs.getString("weight", "");
		if (!TextUtils.isEmpty(w)) {
			weight = (int) Float.parseFloat(w);
		}
		return weight;
	}

	/**
	 * 获取用户性别
	 */
	public static String getSex() {
		return prefs.getString("sex", (String) null);
	}

	/**
	 * 获取用户年龄
	 */
	public static double getAgeNew() {
		double a = 0;
		String agenew = prefs.getString("agenew", "");
		if (!TextUtils.isEmpty(agenew)) {
			a = Double.parseDouble(agenew);
		}
		return a;
	}

	/**
	 * 判断用户是否已完善信息
	 */
	public static boolean hasFullInfo() {
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(FeeDoctorApplication.getContext());
		return prefs.getBoolean("HASFULLINFO", false);
	}

	/**
	 * 生成签名
	 */
	public static String createSignature() {
		String userId = getUserId();
		signTimestamp = System.currentTimeMillis();
		// With no user id, the previous signature, or null, is returned unchanged.
		if (!CalendarUtils.isEmpty(userId)) {
			// The id needs at least eight characters here. For example, "12345678901" gives
			// "45678901".
			String lastEight = userId.substring(userId.length() - 8, userId.length());
			try {
				// If encrypt throws, the earlier signature is kept and returned.
				signature = AppUtils.encrypt(userId + "+" + lastEight + "+" + signTimestamp);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return signature;
	}

	/**
	 * 设置用户最新的身高
	 * 
	 * @param height
	 */
	public static void setHeight(String height) {
		prefs.putString("height", height);
	}

	/**
	 * 设置用户最新的体重
	 * 
	 * @param weight
	 */
	public static void setWeight(String weight) {
		prefs.putString("weight", weight);
	}

	/**
	 *  按末位数字的奇偶抽取奇数位或偶数位字符，前后拼接“北京”和“julu”后返回摘要字符串
	 * @param timestamp
	 */
	public static String pickAlternateChars(String timestamp) {
		String enc;
		// Null or empty input returns null without encrypting.
		if (TextUtils.isEmpty(timestamp)) {
			enc = null;
		} else {
			StringBuffer sb = new StringBuffer();
			// The last character must be a digit, or parseInt throws. An even final digit keeps
			// the odd indices, so "1234" gives "24", and an odd one keeps the even indices, so
			// "1235" gives "13".
			boolean doOddLetters = Integer.parseInt(timestamp.substring(timestamp.length() - 1)) % 2 == 0;
			if (doOddLetters) {
				for (int i = 0; i < timestamp.length(); i++) {
					if (i % 2 != 0) {
						sb.append(timestamp.charAt(i));
					}
				}
			} else {
				for (int i = 0; i < timestamp.length(); i++) {
					if (i % 2 == 0) {
						sb.append(timestamp.charAt(i));
					}
				}
			}
			enc = AppUtils.encrypt("北京" + sb.toString() + "julu");
		}
		return enc;
	}

}
