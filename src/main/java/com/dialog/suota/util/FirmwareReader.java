/*
 * Holds a firmware image in memory and slices it for transfer. The file is read whole, appendCrc
 * adds one XOR byte, and the data is then split into blocks of blockSize bytes, each cut into
 * 20-byte chunks. Block count, block lengths and chunks are all computed from the current array,
 * so appendCrc has to come before any of them.
 */
package com.dialog.suota.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * 固件镜像：读取文件，末尾追加一字节校验（全部字节异或），按块、每块再按20字节分段发送
 */
public class FirmwareReader {
	public static final int CHUNK_SIZE = 20;
	private byte[] bytes;
	private int blockSize = CHUNK_SIZE;

	private FirmwareReader(byte[] bytes) {
		this.bytes = bytes;
	}

	public static FirmwareReader fromPath(String path) throws IOException {
		File file = new File(path);
		InputStream in = new FileInputStream(file);
		try {
			byte[] data = new byte[(int) file.length()];
			int offset = 0;
			int count;
			// Stops at end of stream or when the array is full; a short file throws below, and an
			// empty file gives an empty image.
			while (offset < data.length && (count = in.read(data, offset, data.length - offset)) > 0) {
				offset += count;
			}
			if (offset != data.length) {
				throw new IOException("short read " + path);
			}
			return new FirmwareReader(data);
		} finally {
			in.close();
		}
	}

	public void appendCrc() {
		byte crc = 0;
		for (byte b : bytes) {
			// Example: the bytes 01 02 04 give 07, which is appended as a fourth byte.
			crc ^= b;
		}
		bytes = Arrays.copyOf(bytes, bytes.length + 1);
		bytes[bytes.length - 1] = crc;
	}

	public void setBlockSize(int blockSize) {
		// Values below 1 become 1, so the divisions below never divide by zero.
		this.blockSize = Math.max(1, blockSize);
	}

	public int getBlockCount() {
		// Rounded up: 245 bytes in blocks of 240 give 2 blocks.
		return (bytes.length + blockSize - 1) / blockSize;
	}

	/** 第 block 块的第 chunk 段，超出该块时返回 null */
	public byte[] getChunk(int block, int chunk) {
		int blockStart = block * blockSize;
		int blockEnd = Math.min(blockStart + blockSize, bytes.length);
		// With 245 bytes and blockSize 240, block 1 chunk 0 is bytes 240-244, and chunk 1 returns
		// null.
		int start = blockStart + chunk * CHUNK_SIZE;
		if (start >= blockEnd) {
			return null;
		}
		return Arrays.copyOfRange(bytes, start, Math.min(start + CHUNK_SIZE, blockEnd));
	}

	/** 第 block 块的实际字节数（最后一块可能较短） */
	public int getBlockLength(int block) {
		return Math.min(blockSize, bytes.length - block * blockSize);
	}
}
