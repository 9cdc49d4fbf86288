/*
 * Plain flag object, not a RequestError, holding only whether saving succeeded.
 */
package com.velreNex.mode;

/**
 * 保存成功通知
 */
public class SaveSuccessModel {

	public boolean saveSuccess;
}
