/*
 * Carries a content id, an int toDelete marker and a type string.
 */
package com.velreNex.mode;

/**
 * 收藏变化通知
 */
public class CollectModel {

	public long cmsid;
	public int toDelete;
	public String type;
}
