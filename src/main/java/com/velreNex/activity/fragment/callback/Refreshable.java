/*
 * Contract for a component that can reload its content on request.
 */
package com.velreNex.activity.fragment.callback;

public interface Refreshable {
	void refresh();
}
