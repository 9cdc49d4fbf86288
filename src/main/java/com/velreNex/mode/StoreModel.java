/*
 * Result carrying one store address string in a public field.
 */
package com.velreNex.mode;

/**
 * 商城地址
 */
public class StoreModel extends RequestError {

	public String url;
}
