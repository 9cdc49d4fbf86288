/*
 * Plain holder of one int count, zero until assigned; it does not extend RequestError.
 */
package com.velreNex.mode;

/**
 * 当天急性发作次数
 */
public class AttackTimeModel {

	public int attackTime;
}
