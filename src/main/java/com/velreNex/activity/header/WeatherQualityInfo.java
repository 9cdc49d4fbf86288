/*
 * Plain holder with public fields only; nothing here fills or checks them.
 */
package com.velreNex.activity.header;

/**
 * 空气质量等级及建议
 */
public class WeatherQualityInfo {
	public int level;
	public String levelName;
	public String description;
	public String mask;
	public String exercise;
	public String purifier;
}
