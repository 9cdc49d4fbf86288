/*
 * Contract for a component that can report its current search keyword.
 */
package com.velreNex.activity.fragment.callback;

public interface KeywordProvider {
	String getKeyword();
}
