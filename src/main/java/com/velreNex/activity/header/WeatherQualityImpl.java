/*
 * Maps an air-quality index value to one of six fixed advice levels. Each level is returned as a
 * new WeatherQualityInfo holding the level number and name, a description, and advice on masks,
 * exercise and air purifiers. The context passed in is kept in a field.
 */
package com.velreNex.activity.header;

import android.content.Context;

/**
 * 空气质量实现类
 */
public class WeatherQualityImpl implements AirQualityProvider {
    private Context context;

    public WeatherQualityImpl(Context ctx) {
        this.context = ctx;
    }

    /**
     * Bands are tested from lowest upward: 0–50, 51–100, 101–150, 151–200 and 201–300 give levels
     * one to five. For example, 120 fails the first two tests and returns level three. Any other
     * value, including negatives and values over 300, falls through to level six.
     */
    public WeatherQualityInfo getQualityInfo(int value) {
        if ((value >= 0) && (value <= 50))
            return buildLevelOne();
        if ((value >= 51) && (value <= 100))
            return buildLevelTwo();
        if ((value >= 101) && (value <= 150))
            return buildLevelThree();
        if ((value >= 151) && (value <= 200))
            return buildLevelFour();
        if ((value >= 201) && (value <= 300))
            return buildLevelFive();

        return buildLevelSix();
    }


    public WeatherQualityInfo buildLevelOne() {
        // Each builder creates a fresh object, so a caller may change the result without affecting
        // later calls.
        WeatherQualityInfo info = new WeatherQualityInfo();
        info.level = 1;
        info.levelName = "一级";
        info.description = "空气正常，出去做运动吧";
        info.mask = "无需佩戴口罩";
        info.exercise = "建议多做运动";
        info.purifier = "多开窗透气";
        return info;
    }


    public WeatherQualityInfo buildLevelTwo()
    {
        WeatherQualityInfo info = new WeatherQualityInfo();
        info.level = 2;
        info.levelName = "二级";
        info.description = "空气良好，可以适当运动";
        info.mask = "适当佩戴口罩";
        info.exercise = "可以适当运动";
        info.purifier = "适当开窗透气";
        return info;
    }


    public WeatherQualityInfo buildLevelThree()
    {
        WeatherQualityInfo info = new WeatherQualityInfo();
        info.level = 3;
        info.levelName = "三级";
        info.description = "空气差，  小心症状发作";
        info.mask = "需要佩戴口罩";
        info.exercise = "减少运动强度";
        info.purifier = "可开启空气净化器";
        return info;
    }


    public WeatherQualityInfo buildLevelFour() {
        WeatherQualityInfo info = new WeatherQualityInfo();
        info.level = 4;
        info.levelName = "四级";
        info.description = "空气恶劣，容易加剧病情";
        info.mask = "需要佩戴口罩";
        info.exercise = "减少户外活动";
        info.purifier = "长时间使用空气净化器";
        return info;
    }


    public WeatherQualityInfo buildLevelFive() {
        WeatherQualityInfo info = new WeatherQualityInfo();
        info.level = 5;
        info.levelName = "五级";
        info.description = "空气非常差，最好有人看护";
        info.mask = "一定佩戴口罩";
        info.exercise = "停止户外运动";
        info.purifier = "空气净化器不要关";
        return info;
    }


    /**
     * Level six is also the fallback for every value outside the five checked bands.
     */
    public WeatherQualityInfo buildLevelSix() {
        WeatherQualityInfo info = new WeatherQualityInfo();
        info.level = 6;
        info.levelName = "六级";
        info.description = "空气极度恶劣，医院可能满员了";
        info.mask = "口罩未必管用了";
        info.exercise = "停止户外活动";
        info.purifier = "空气净化器都未必靠得住了";
        return info;
    }

}
