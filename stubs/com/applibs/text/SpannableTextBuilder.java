// Stand-in for the in-house applibs library: colours the parts of a text wrapped in a pair of
// delimiters (e.g. "name{(me)}") in the highlight colour and the rest in the normal colour; the
// delimiters themselves are dropped.
package com.applibs.text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpannableTextBuilder {
	private final CharSequence source;
	private String delimiters = "{}";
	private Integer highlightColor;
	private Integer normalColor;

	private SpannableTextBuilder(CharSequence source) {
		this.source = source == null ? "" : source;
	}

	public static SpannableTextBuilder of(CharSequence source) {
		return new SpannableTextBuilder(source);
	}

	/** Two characters: the opening and the closing delimiter. */
	public SpannableTextBuilder delimiters(String delimiters) {
		this.delimiters = delimiters;
		return this;
	}

	public SpannableTextBuilder highlightColor(int color) {
		highlightColor = color;
		return this;
	}

	public SpannableTextBuilder normalColor(int color) {
		normalColor = color;
		return this;
	}

	public CharSequence build() {
		SpannableStringBuilder out = new SpannableStringBuilder();
		char open = delimiters.charAt(0);
		char close = delimiters.charAt(1);
		int i = 0;
		while (i < source.length()) {
			int start = indexOf(open, i);
			int end = start < 0 ? -1 : indexOf(close, start + 1);
			if (end < 0) {
				append(out, source.subSequence(i, source.length()), normalColor);
				break;
			}
			append(out, source.subSequence(i, start), normalColor);
			append(out, source.subSequence(start + 1, end), highlightColor);
			i = end + 1;
		}
		return out;
	}

	private int indexOf(char c, int from) {
		for (int i = from; i < source.length(); i++) {
			if (source.charAt(i) == c) {
				return i;
			}
		}
		return -1;
	}

	private static void append(SpannableStringBuilder out, CharSequence part, Integer color) {
		int start = out.length();
		out.append(part);
		if (color != null && part.length() > 0) {
			out.setSpan(new ForegroundColorSpan(color), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
}
