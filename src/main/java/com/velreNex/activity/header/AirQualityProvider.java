/*
 * Maps an air quality index value to its level and advice.
 */
package com.velreNex.activity.header;

/**
 * 按空气质量指数给出等级和建议
 */
public interface AirQualityProvider {

	WeatherQualityInfo getQualityInfo(int value);
}
