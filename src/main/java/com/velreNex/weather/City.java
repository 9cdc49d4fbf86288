/*
 * Plain holder for a city name and its pinyin spelling.
 */
package com.velreNex.weather;

/**
 * 城市：名称及其拼音（用于按首字母分组）
 */
public class City {
	public String city;
	public String cityPinyin;
}
