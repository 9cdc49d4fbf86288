/*
 * Carries one int index for the tab to select, zero until set.
 */
package com.velreNex.mode;

/**
 * 切换页签通知
 */
public class ChangeViewModel {

	public int selectedIndex;
}
