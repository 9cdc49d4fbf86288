/*
 * Static helpers for the keyboard, image addresses, MD5 digests, phone checks, date and number
 * formatting, file deletion and audio playback. They also cover app info and string checks. The
 * date formats are shared static objects used by several methods below.
 */
package com.velreNex.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velreNex.FeeDoctorApplication;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 常用工具：键盘、图片地址、日期格式、加密等
 */
public class AppUtils {
	/**
	 * These SimpleDateFormat instances are shared and keep parse state. Concurrent use from
	 * several threads needs outside locking.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	public static final SimpleDateFormat DATETIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
	public static final SimpleDateFormat attackTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

	/**
	 * Index 0 is Sunday, to match Calendar.DAY_OF_WEEK values 1–7 after subtracting one.
	 */
	private static final String[] WEEKDAYS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	/**
	 * 隐藏软键盘
	 */
	public static void hideSoftInput(Activity activity) {
		View view = activity.getCurrentFocus();
		// Does nothing when no view has focus, since there is no window token to hide from.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 弹出软键盘
	 */
	public static void showKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	/**
	 * 服务器返回的相对路径转成完整图片地址，已是完整地址的原样返回
	 */
	public static String getImageUrl(String path) {
		// The "http" prefix also matches "https". Null and empty strings come back unchanged.
		if (TextUtils.isEmpty(path) || path.startsWith("http")) {
			return path;
		}
		// 相对路径的图片拼在服务器地址（server_base_url 设置）后面
		return com.velreNex.request.RequestConfig.getInstance().getString("server_base_url") + "/julu/" + path;
	}

	/**
	 * 密码等的MD5摘要（32位小写十六进制）
	 */
	public static String encrypt(String text) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : hash) {
				// Masking with 0xff prints negative bytes as two hex digits. For example, -1
				// becomes "ff", and 16 bytes give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// A null text fails inside the try and is rethrown as IllegalStateException.
			throw new IllegalStateException(e);
		}
	}

	public static boolean isPhoneNumber(String phone) {
		// Accepts exactly 11 digits starting with 1. Spaces, a leading + or other lengths fail.
		return phone != null && phone.matches("^1\\d{10}$");
	}

	/**
	 * 显示发布时间，pattern为空时用“yyyy-MM-dd HH:mm”
	 */
	public static String formatTime(String dateTime, String pattern) {
		if (TextUtils.isEmpty(dateTime)) {
			return "";
		}
		try {
			// The input must start with a full "yyyy-MM-dd HH:mm:ss" value. A date-only string
			// fails to parse and is returned unchanged.
			Date date = DATETIME_FORMAT.parse(dateTime);
			return new SimpleDateFormat(pattern == null ? "yyyy-MM-dd HH:mm" : pattern, Locale.CHINA).format(date);
		} catch (ParseException e) {
			return dateTime;
		}
	}

	/**
	 * 保留两位小数
	 */
	public static String formatDecimal(double value) {
		// Locale.US keeps '.' as the decimal mark whatever the device locale. For example, 3.456
		// gives "3.46".
		return String.format(Locale.US, "%.2f", value);
	}

	public static String getCurrentDate() {
		return dateFormat.format(new Date());
	}

	public static String getCurrentTime() {
		return DATETIME_FORMAT.format(new Date());
	}

	/**
	 * 日期（yyyy-MM-dd）转成“周一”等
	 */
	public static String toWeekdayLabel(String date) {
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(dateFormat.parse(date));
			// A string that fails to parse is returned as it was.
			return WEEKDAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
		} catch (ParseException e) {
			return date;
		}
	}

	public static String padTwoDigits(long value) {
		// For example, 7 gives "07" and 12 gives "12".
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	/**
	 * 地址最后一个“/”之后的文件名
	 */
	public static String getFileName(String url) {
		// Without a '/', lastIndexOf returns -1, so the whole string is returned.
		return url.substring(url.lastIndexOf("/") + 1);
	}

	public static void deleteDirectory(String path) {
		deleteFile(new File(path));
	}

	private static void deleteFile(File file) {
		// listFiles returns null for a plain file, so that case goes straight to delete.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		// Children are removed first because a directory only deletes when empty. A failed delete
		// is not reported.
		file.delete();
	}

	public static void playAudio(MediaPlayer player, String path, boolean looping) {
		try {
			// reset first lets the player take a new data source whatever state it was in.
			player.reset();
			player.setDataSource(path);
			player.setLooping(looping);
			player.prepare();
			player.start();
		} catch (IOException e) {
			// On an IOException the player is left unstarted and nothing is rethrown.
			e.printStackTrace();
		}
	}

	public static class AppInfo {
		public static String getVersionName(Context context) {
			try {
				return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				return "";
			}
		}

		public static boolean isRunningForeground(Context context) {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
			if (processes != null) {
				for (ActivityManager.RunningAppProcessInfo info : processes) {
					if (info.processName.equals(context.getPackageName())) {
						// Returns the importance of the first process named after the package. The
						// result is false when there is no such process or no list.
						return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
					}
				}
			}
			return false;
		}
	}

	public static class StringUtil {
		public static boolean isEmpty(String str) {
			return TextUtils.isEmpty(str);
		}

		public static boolean isNotEmpty(String str) {
			return !TextUtils.isEmpty(str);
		}

		public static boolean isBlank(String str) {
			// Unlike isEmpty, strings holding only whitespace also count as blank.
			return str == null || str.trim().length() == 0;
		}

		public static boolean isNumeric(String str) {
			// Only plain digits pass, so "-1" and "1.5" are not numeric.
			return !TextUtils.isEmpty(str) && str.matches("\\d+");
		}

		/**
		 * The whole number in str, or fallback when str is not one (such as "95.5" or a number
		 * too large for an int).
		 */
		public static int toInt(String str, int fallback) {
			try {
				return Integer.parseInt(str);
			} catch (NumberFormatException e) {
				return fallback;
			}
		}

		public static String getString(int resId) {
			// Reads the string through the application context, so it works without an Activity.
			return FeeDoctorApplication.getContext().getString(resId);
		}

		/**
		 * 半角转全角，使中英文混排的文字在TextView中排版整齐
		 */
		public static String toDisplayText(String text) {
			// text must not be null. Each character is converted in place in a copy.
			char[] c = text.toCharArray();
			for (int i = 0; i < c.length; i++) {
				if (c[i] == ' ') {
					// A space becomes the ideographic space U+3000.
					c[i] = '\u3000';
				} else if (c[i] > 32 && c[i] < 127) {
					// Printable ASCII 33–126 shifts by 65248 into the full-width block. For
					// example, 'A' (65) becomes U+FF21.
					c[i] = (char) (c[i] + 65248);
				}
			}
			return new String(c);
		}
	}
}
