// Stand-in for the in-house applibs library: index-bar matching of a list entry against a section
// letter.
package com.applibs.widget.indexable;

public class StringMatcher {
	/** True when value starts with keyword, ignoring case. */
	public static boolean match(String value, String keyword) {
		if (value == null || keyword == null || keyword.length() > value.length()) {
			return false;
		}
		return value.regionMatches(true, 0, keyword, 0, keyword.length());
	}
}
