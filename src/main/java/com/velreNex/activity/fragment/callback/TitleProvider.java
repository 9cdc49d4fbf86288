/*
 * Contract for a component that supplies a title string to display.
 */
package com.velreNex.activity.fragment.callback;

public interface TitleProvider {
	String getTitle();
}
