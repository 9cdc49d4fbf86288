/*
 * Holds the day's medicine pairs in a list; it does not extend RequestError.
 */
package com.velreNex.mode;

import com.velreNex.request.SyncDiaryTask.UseMedicinePair;
import java.util.ArrayList;
import java.util.List;

/**
 * 当天服药状态
 */
public class UseMedicineStateModel {

	public List<UseMedicinePair> sms = new ArrayList<UseMedicinePair>();
}
