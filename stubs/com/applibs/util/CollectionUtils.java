// Stand-in for the in-house applibs library: collection helpers.
package com.applibs.util;

import java.util.Collection;

public class CollectionUtils {
	/** Size of the collection, 0 for null. */
	public static int getSize(Collection<?> c) {
		return c == null ? 0 : c.size();
	}
}
