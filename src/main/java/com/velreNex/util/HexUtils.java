/*
 * Converts between raw bytes, hex text and numbers, mostly in little-endian order where the first
 * byte is least significant. The combine and decode methods assemble integers and decimal-scaled
 * floats from bytes, with toSigned applying two's-complement sign at any bit width. The string
 * methods parse or print hex with various separators, and the array helpers reverse, slice or join
 * these forms.
 */
package com.velreNex.util;

import android.text.TextUtils;
import android.util.Log;

public class HexUtils {

	private static final String TAG = HexUtils.class.getSimpleName();

	public static int toUnsigned(byte value) {
		return value & 0xff;
	}

	public static int combine2Bytes(byte lobyte, byte hibye) {
		// Little-endian: lobyte 0x34 and hibye 0x12 give 0x1234 = 4660, always within 0..65535.
		return HexUtils.toUnsigned(lobyte) + (HexUtils.toUnsigned(hibye) << 8);
	}

	public static int combine4Bytes(byte byte1, byte byte2, byte byte3, byte byte4) {
		// byte1 is least significant; when byte4 has its top bit set the sum overflows into a
		// negative int.
		return HexUtils.toUnsigned(byte1) + (HexUtils.toUnsigned(byte2) << 8) + (HexUtils.toUnsigned(byte3) << 16) + (HexUtils.toUnsigned(byte4) << 24);
	}

	public static float decodeFloatPair(byte loByte, byte hiByte) {
		// The low 12 bits form a signed mantissa and the top 4 bits of hiByte a signed power of
		// ten. Example: loByte 0x72 and hiByte 0xF0 give mantissa 114 and exponent 15, signed -1,
		// so 11.4.
		int mantissa_raw = HexUtils.toUnsigned(loByte) + ((HexUtils.toUnsigned(hiByte) & 0x0f) << 8);
		int mantissa_signed = toSigned(mantissa_raw, 12);
		int exponent_raw = HexUtils.toUnsigned(hiByte) >> 4;
		int exponent_signed = toSigned(exponent_raw, 4);
		float value = (float) (mantissa_signed * Math.pow(10, exponent_signed));
		return value;
	}

	public static float decodeFloatQuad(byte byte1, byte byte2, byte byte3, byte byte4) {
		int mantissa_raw = HexUtils.toUnsigned(byte1) + (HexUtils.toUnsigned(byte2) << 8) + (HexUtils.toUnsigned(byte3) << 16);
		int mantissa_signed = toSigned(mantissa_raw, 24);
		// byte4 is used as a Java signed byte, so 0xFE scales the 24-bit mantissa by 10 to the -2.
		float value = (float) (mantissa_signed * Math.pow(10, byte4));
		return value;
	}

	private static int toSigned(int unsigned, int size) {
		// 1 << size - 1 parses as 1 << (size - 1), the sign bit; when set, the value becomes minus
		// (2^(size-1) minus the low bits). With size 12, 0x800 becomes -2048 and 0xFFF becomes -1.
		if ((unsigned & (1 << size - 1)) != 0) {
			unsigned = -1 * ((1 << size - 1) - (unsigned & ((1 << size - 1) - 1)));
		}
		return unsigned;
	}

	/**
	 * 
	 * @param s
	 * @return byte[]
	 */
	public static byte[] hexStringToBytes(final String s) {
		// Whitespace is removed and non-hex characters dropped; an odd count gets a 0 inserted
		// before the last digit, so "ABC" becomes "AB0C" and yields {0xAB, 0x0C}. Input with no
		// hex digits returns null through hexToBytes.
		String hex = s.replaceAll("\\s", "").toUpperCase();
		String modHex = new String();
		// keep only hex digits
		for (int i = 0; i != hex.length(); i++) {
			if ((hexCharToInt(hex.charAt(i)) != -1)) {
				modHex += hex.charAt(i);

			}
		}

		// if not multiple of 2, add 0 padding
		if (modHex.length() % 2 != 0) {
			char lastChar = modHex.charAt(modHex.length() - 1);
			String interimString = modHex.substring(0, modHex.length() - 1);
			interimString += "0";
			interimString += lastChar;
			modHex = interimString;
		}
		return hexToBytes(modHex);
	}

	public static int hexCharToInt(char c) {
		return Character.digit(c, 16);
	}

	/**
	 * hexToBytes
	 * 
	 * @param s
	 * @return
	 */
	public static byte[] hexToBytes(final String s) {
		byte[] d = null;
		// Null or empty input returns null rather than an empty array; the length must be even or
		// the last pair reads past the end.
		if (s != null && !s.equals("")) {
			int len = s.length();
			d = new byte[len / 2];
			for (int i = 0; i < len; i += 2) {
				// 两位一组，表示一个字节,把这样表示的16进制字符串，还原成一个字节
				d[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
			}
		}

		return d;

	}

	/**
	 * 字符串转换unicode
	 */
	public static String stringToHex(final String string) {

		// Each char becomes its unpadded hex code with no separator, so "A\n" gives "41a" and
		// widths vary per character.
		StringBuffer unicode = new StringBuffer();

		for (int i = 0; i < string.length(); i++) {

			// 取出每一个字符
			char c = string.charAt(i);

			// 转换为unicode
			unicode.append(Integer.toHexString(c));
		}

		return unicode.toString();
	}

	/**
	 * 判断字符串是不是字母或数字
	 * 
	 * @param str
	 * @return 返回true为数字和字母，返回false是有其他字符
	 */
	public static boolean isAlphanumeric(String str) {
		if (str == null) {
			return false;
		}
		// Only 1 to 11 ASCII letters or digits match; an empty or twelve-character string returns
		// false.
		return str.matches("[a-zA-Z0-9]{1,11}");
	}

	/**
	 * 字节数组转连续的16进制字符串，如 {0x01, 0xAB} 为 "01ab"
	 */
	public static String toHexString(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			// %02x on a byte prints its unsigned value, so -1 becomes "ff".
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	public static String bytesToHex(byte[] data) {
		String str = "";
		int i = 0;

		for (byte b : data) {
			// Every byte but the last is followed by a space: {0x01, 0xAB} gives "01 ab".
			if ((i < data.length - 1)) {
				str = str + String.format("%02x ", b);
			} else {
				str = str + String.format("%02x", b);
			}
			i = i + 1;
		}
		return str;
	}

	/**
	 * 字节数组转换为16进制
	 * 
	 * @param data
	 *            字节数组
	 * @param lastByte
	 *            去掉后面的字节数
	 * @return
	 */
	public static String bytesToHexTrimmed(byte[] data, int lastByte) {
		String str = "";
		int i = 0;
		for (byte b : data) {
			if ((i < data.length - 1)) {
				str = str + String.format("%02x ", b);
			} else {
				str = str + String.format("%02x", b);
			}
			i = i + 1;
		}
		// lastByte counts characters, not bytes: "01 ab ff" with 3 becomes "01 ab", so dropping n
		// trailing bytes takes 3n.
		return str.subSequence(0, str.length() - lastByte).toString();
	}

	public static String bytesToHexColon(byte[] data) {
		String str = "";
		int i = 0;
		for (byte b : data) {
			if ((i < data.length - 1)) {
				// The separator is a full-width colon character, not an ASCII colon.
				str = str + String.format("%02x：", b);
			} else {
				str = str + String.format("%02x", b);
			}
			i = i + 1;
		}
		return str.subSequence(0, str.length()).toString();
	}

	/**
	 * 反转数组 0变4,1变3,2变2
	 * 
	 * @param bytes
	 * @return
	 */
	public static byte[] reverseBytes(byte[] bytes) {
		// Null or empty input is returned as is; otherwise a new array is built and both orders
		// are logged.
		if (bytes == null || bytes.length == 0) {
			return bytes;
		}
		StringBuilder builder1 = new StringBuilder();
		StringBuilder builder2 = new StringBuilder();
		byte[] newBytes = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			newBytes[newBytes.length - i - 1] = bytes[i];
			builder1.append(bytes[i] + ",");
		}
		for (int i = 0; i < newBytes.length; i++) {
			builder2.append(newBytes[i] + ",");
		}
		Log.i(TAG, "原始数组" + builder1.toString());
		Log.i(TAG, "转换数组" + builder2.toString());
		return newBytes;
	}

	public static String hexToString(String txtInHex) {
		StringBuilder builder1 = new StringBuilder();
		StringBuilder builder2 = new StringBuilder();
		// Reads two hex digits per char; a trailing odd digit is ignored, so "414" gives "A".
		for (int i = 0; i < txtInHex.length() - 1; i += 2) {
			String output = txtInHex.substring(i, (i + 2));
			int decimal = Integer.parseInt(output, 16);
			builder1.append((char) decimal);
			builder2.append(decimal);
		}
		return builder1.toString();
	}

	public static byte[] subBytes(byte[] bytes, int index, int lengthLast) {
		// Drops index bytes from the front and lengthLast from the end: 6 bytes with 1 and 2 keep
		// bytes 1 to 3.
		byte[] newBytes = new byte[bytes.length - index - lengthLast];
		System.arraycopy(bytes, index, newBytes, 0, newBytes.length);
		return newBytes;
	}

	public static long hexArrayToLong(String[] hexArray) {
		long value = 0;
		for (int index = 0; index < hexArray.length; index++) {
			// Element 0 is least significant: {"34", "12"} gives 0x34 + 0x12 * 256 = 4660.
			value += Integer.parseInt(hexArray[index], 16) * Math.pow(256, index);
		}
		return value;
	}

	public static String[] bytesToHexArray(byte[] data) {
		return bytesToHexArrayShifted(data, 0);
	}

	public static String[] bytesToHexArrayShifted(byte[] data, int shift) {
		// Splitting the spaced hex on spaces yields one two-digit string per kept byte.
		String stringData = bytesToHexTrimmed(data, shift);
		return stringData.split(" ");
	}

	public static String[] reverseArray(String[] data) {
		String newData[] = new String[data.length];
		for (int i = 0; i < data.length; i++) {
			newData[i] = data[data.length - 1 - i];
		}
		return newData;
	}

	
	
	public static int hexToInt(String hex) {
		int result = 0;
		// Null or empty input gives 0.
		if (!TextUtils.isEmpty(hex)) {
			result = Integer.parseInt(hex, 16);
		}
		
		return result;
	}
}
