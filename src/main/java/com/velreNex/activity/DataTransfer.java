package com.velreNex.activity;

/**
 * Frames read from the medication monitor start with the head byte 0xFE.
 */
class DataTransfer {

	/**
	 * Returns the frame from its 0xFE head on, dropping any bytes read before it; data without a
	 * head is returned as it is.
	 */
	static byte[] DecodeFEFrame(byte[] data) {
		for (int i = 0; i < data.length; i++) {
			if ((data[i] & 0xff) == 0xfe) {
				byte[] frame = new byte[data.length - i];
				System.arraycopy(data, i, frame, 0, frame.length);
				return frame;
			}
		}
		return data;
	}
}
