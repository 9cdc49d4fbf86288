/*
 * Builds the city picker from a read-only copy of the city database and returns the tapped city's
 * name as the activity result. loadCities runs once from initViews and produces a flat list of
 * typed rows for the adapter: one hot row, then title and city rows in pinyin order. The activity
 * is also the adapter's click listener, and onClick reads the name from the clicked view's tag.
 */
package com.velreNex.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;

import com.velreNex.R;
import com.velreNex.adapter.IndexSelectCityAdapter;
import com.velreNex.adapter.IndexSelectCityAdapter.CityItem;
import com.velreNex.weather.City;
import com.velreNex.weather.WeatherDBManager;
import com.velreNex.widget.HeaderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择城市画面：热门城市及按拼音首字母分组的城市，选中后以"cityName"返回
 */
public class IndexSelectCityActivity extends BaseActivity {

	private HeaderView headerView;
	private ListView cityList;
	private IndexSelectCityAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_index_select_city;
	}

	@Override
	protected void initViews() {
		headerView = (HeaderView) findViewById(R.id.headerView);
		cityList = (ListView) findViewById(R.id.city_lv);
		adapter = new IndexSelectCityAdapter(this);
		adapter.setItems(loadCities());
		cityList.setAdapter(adapter);
	}

	@Override
	protected void initListeners() {
		headerView.setOnHeaderClickListener(new IndexSelectCityHeaderListener(this));
		adapter.setItemClickListener(this);
	}

	/**
	 * The hot row first, then a title row for each pinyin initial followed by its cities.
	 */
	private List<CityItem> loadCities() {
		new WeatherDBManager(this).init();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(getDatabasePath("city.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		CityItem hot = new CityItem();
		hot.type = IndexSelectCityAdapter.TYPE_HOT;
		List<CityItem> items = new ArrayList<CityItem>();
		items.add(hot);
		// Starts as null, so the first city always opens a new section.
		String section = null;
		Cursor cursor = db.rawQuery("SELECT city, cityPinyin, hot FROM city ORDER BY cityPinyin", null);
		while (cursor.moveToNext()) {
			City city = new City();
			city.city = cursor.getString(0);
			city.cityPinyin = cursor.getString(1);
			// A hot city is added to the hot row and still gets its normal row under its letter
			// below.
			if (cursor.getInt(2) == 1) {
				hot.hotCities.add(city);
			}
			// The query orders by pinyin, so cities with the same initial arrive together and each
			// letter gets exactly one title row; for example, baoding and beijing both fall under
			// B. Every pinyin must be non-empty for the one-letter substring.
			String initial = city.cityPinyin.substring(0, 1).toUpperCase(Locale.CHINA);
			if (!initial.equals(section)) {
				section = initial;
				CityItem title = new CityItem();
				title.type = IndexSelectCityAdapter.TYPE_TITLE;
				title.sectionTitle = initial;
				items.add(title);
			}
			CityItem item = new CityItem();
			item.type = IndexSelectCityAdapter.TYPE_CITY;
			item.city = city;
			items.add(item);
		}
		// The cursor and database are closed before returning; the built rows hold their own City
		// objects.
		cursor.close();
		db.close();
		return items;
	}

	@Override
	public void onClick(View v) {
		// Hot-city buttons and city rows carry the city name as their tag.
		setResult(RESULT_OK, new Intent().putExtra("cityName", (String) v.getTag()));
		finish();
	}
}
