/*
 * Runs the weather database manager's init on whatever thread executes it; startWeatherInit runs
 * it on a new thread.
 */
package com.velreNex;

import com.velreNex.weather.WeatherDBManager;

class InitWeatherRunnable implements Runnable {
    final FeeDoctorApplication application;
    final WeatherDBManager manager;

    InitWeatherRunnable(FeeDoctorApplication app, WeatherDBManager tWeatherDBManager) {
        application = app;
        manager = tWeatherDBManager;
    }

    @Override
    public void run() {
        manager.init();
    }

}
