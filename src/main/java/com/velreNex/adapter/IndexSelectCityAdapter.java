/*
 * Feeds a city-picker list that mixes five row kinds: the located city, a grid of recent cities, a
 * grid of hot cities, letter titles and single city rows. Each CityItem's type picks both the
 * layout that newView inflates and the fields that bindView reads. getViewTypeCount keeps a
 * recycled row within its own kind. The hot and recent grids are rebuilt on every bind by
 * addCityRows, three buttons per row. A side index takes its letters from getSections and asks
 * getPositionForSection where a letter's cities begin.
 */
package com.velreNex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.applibs.widget.indexable.StringMatcher;
import com.velreNex.R;
import com.velreNex.util.AppUtils.StringUtil;
import com.velreNex.weather.City;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IndexSelectCityAdapter extends BaseListAdapter<IndexSelectCityAdapter.CityItem, IndexSelectCityAdapter.IndexSelectCityHolder>
        implements SectionIndexer {

    /**
     * Row kinds stored in CityItem.type; the values 0 to 4 must stay below getViewTypeCount, which
     * returns 5.
     */
    public final static int TYPE_LOCATION = 0;

    public final static int TYPE_RECENT = 1;

    public final static int TYPE_HOT = 2;

    public final static int TYPE_CITY = 3;
    /**
     * Index letters; each character's position is the section number the index passes back, so
     * there are 28 sections, with '#' at both ends.
     */
    private String sectionLetters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    public final static int TYPE_TITLE = 4;

    /**
     * Shared by the located-city view, the single city rows and every grid button; each of those
     * views carries the city name as its tag, so one listener can tell them apart.
     */
    private View.OnClickListener itemClickListener;

    /**
     * Counter for the ids given to grid buttons; it only grows, so each button made by addCityRows
     * gets an id this adapter has not given before.
     */
    private int nextViewId = 1;

    /**
     * Kept for View.inflate in addCityRows, which builds grid rows outside newView.
     */
    private Context appContext;

    public IndexSelectCityAdapter(Context context) {
        super(context);
        appContext = context;
    }

    /**
     * Takes effect only for views bound after the call, because bindView and addCityRows attach
     * whatever listener is held at bind time; null leaves those views without a click listener.
     */
    public void setItemClickListener(View.OnClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    @Override
    public Object[] getSections() {

        // Builds one single-letter string per character of sectionLetters, so section i is the
        // letter at index i.
        String[] sections = new String[sectionLetters.length()];
        for (int i = 0; i < sectionLetters.length(); i++) {
            sections[i] = String.valueOf(sectionLetters.charAt(i));
        }
        return sections;

    }

    @Override
    public int getPositionForSection(int selSection) {
        // Starts at the chosen section and walks down to lower sections, so a letter with no
        // cities resolves to the nearest earlier letter that has some; within a section the first
        // matching row wins.
        for (int i = selSection; i >= 0; i--) {
            for (int j = 0; j < getCount(); j++) {
                if (i == 0) {
                    for (int k = 0; k <= 9; k++) {
                        City city = getItem(j).city;
                        if (city != null) {
                            String pinyin = city.cityPinyin;
                            if (!StringUtil.isEmpty(pinyin)) {
                                String sub = pinyin.toUpperCase(Locale.CHINA).charAt(0) + "";
                                if (StringMatcher.match(sub, String.valueOf(k))) {
                                    System.out.println("j:" + j);
                                }
                                return j;
                            }
                        }
                    }
                } else {
                    // A row counts when its city has a non-empty pinyin whose upper-cased first
                    // character matches the section letter under StringMatcher.match; rows without
                    // a city, such as titles and grids, are passed over.
                    City city = (getItem(j)).city;
                    if (city != null) {
                        String pinyin = city.cityPinyin;
                        if (!StringUtil.isEmpty(pinyin)) {
                            String sub = pinyin.toUpperCase(Locale.CHINA).charAt(0) + "";
                            if (StringMatcher.match(sub, String.valueOf(sectionLetters.charAt(i)))) {
                                return j;
                            }

                        }
                    }

                }
            }
        }
        // Reached only when no row matched any section, which sends the index to the top of the
        // list.
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover all five TYPE_ constants so that each kind gets its own recycle pool.
        return 5;
    }


    @Override
    public int getItemViewType(int position) {
        // Reads the kind stored in the item; the value must lie in 0 to 4 to fit the adapter's
        // view-type range.
        return getItem(position).type;
    }

    @Override
    protected View newView(int position, View view, ViewGroup parent) {
        final IndexSelectCityHolder holder = new IndexSelectCityHolder();
        View convertView = null;

        // The kind picks the layout; the recent and hot grids share one layout but fill different
        // holder fields, and any type not listed falls through to the single city row.
        final int type = getItemViewType(position);

        if (type == TYPE_LOCATION) {
            convertView = inflater.inflate(R.layout.frg_index_select_location_city_item, null);
            holder.locationView = (TextView) convertView.findViewById(R.id.location_city_tv);
        } else if (type == TYPE_RECENT) {
            convertView = inflater.inflate(R.layout.frg_index_select_other_city_item, null);
            holder.recentTitleView = (TextView) convertView.findViewById(R.id.header_title_tv);
            holder.recentContainer = (LinearLayout) convertView.findViewById(R.id.cities_ll);
        } else if (type == TYPE_HOT) {
            convertView = inflater.inflate(R.layout.frg_index_select_other_city_item, null);
            holder.hotTitleView = (TextView) convertView.findViewById(R.id.header_title_tv);
            holder.hotContainer = (LinearLayout) convertView.findViewById(R.id.cities_ll);
        } else if (type == TYPE_TITLE) {
            convertView = inflater.inflate(R.layout.frg_index_city_item_title, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.header_title_tv);
        } else {
            convertView = inflater.inflate(R.layout.frg_index_select_city_item, null);
            holder.cityNameView = (TextView) convertView.findViewById(R.id.cityName_tv);
        }
        // The holder is attached to the row as its tag, pairing it with the child views found
        // above.
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    protected void bindView(int position, CityItem item, IndexSelectCityHolder holder) {

        // Only the holder fields that newView set for this kind are non-null, so each branch
        // touches just those.
        final int type = getItemViewType(position);

        if (type == TYPE_LOCATION) {
            holder.locationView.setText(item.locationName);
            holder.locationView.setTag(item.locationName);
            holder.locationView.setOnClickListener(itemClickListener);
        } else if (type == TYPE_RECENT) {
            // A recycled grid row still holds its previous title and buttons, so both are cleared
            // first; with no recent cities the row stays blank.
            holder.recentTitleView.setText(null);
            holder.recentContainer.removeAllViews();
            if (item.recentCities != null && item.recentCities.size() > 0) {
                holder.recentTitleView.setText("最近访问城市");
                addCityRows(item.recentCities, holder.recentContainer);
            }
        } else if (type == TYPE_HOT) {
            // Hot rows always show the title; the container is emptied before rebuilding so that
            // its buttons are not added twice.
            holder.hotTitleView.setText("热门城市");
            holder.hotContainer.removeAllViews();

            // hotCities starts as an empty list, so an item left unfilled adds no rows.
            addCityRows(item.hotCities, holder.hotContainer);
        } else if (type == TYPE_TITLE) {
            holder.titleView.setText(item.sectionTitle);
        } else {
            // City rows require a non-null city; the name also serves as the tag that the click
            // listener reads.
            holder.cityNameView.setText(item.city.city);
            holder.cityNameView.setTag(item.city.city);
            holder.cityNameView.setOnClickListener(itemClickListener);
        }
    }

    /**
     * Adds one inflated three-button row for every three cities, rounding up, and returns the last
     * row added, or null when the list is empty.
     */
    private View addCityRows(List<City> items, ViewGroup cityGrid) {
        // Ceiling division: 7 cities give 7 / 3 + 1 = 3 rows, while 6 give exactly 2.
        int rows = items.size() % 3 != 0 ? items.size() / 3 + 1 : items.size() / 3;

        View firstColView = null;

        for (int r = 0; r < rows; r++) {
            firstColView = View.inflate(appContext, R.layout.frg_index_select_other_city_item_row, null);

            //First column
            Button firstCol = (Button) firstColView.findViewById(R.id.city1_tv);
            firstCol.setId(nextViewId++);
            // All three buttons start hidden, so the empty slots of a short last row stay
            // invisible but still take up space; with 7 cities the third row shows only its first
            // button.
            firstCol.setVisibility(View.INVISIBLE);

            //Second Column
            Button secondCol = (Button) firstColView.findViewById(R.id.city2_tv);
            secondCol.setId(nextViewId++);
            secondCol.setVisibility(View.INVISIBLE);

            //Third Column
            Button thirdCol = (Button) firstColView.findViewById(R.id.city3_tv);
            thirdCol.setId(nextViewId++);
            thirdCol.setVisibility(View.INVISIBLE);

            // i walks the cities of row r starting at r * 3 and j picks the column, stopping at
            // the end of the list or after three cities.
            for (int i = r * 3, j = 0; i < items.size() && j < 3; i++, j++) {
                if (j == 0) {
                    City city = items.get(i);
                    firstCol.setText(city.city);
                    firstCol.setTag(city.city);
                    firstCol.setVisibility(View.VISIBLE);
                    firstCol.setOnClickListener(itemClickListener);

                } else if (j == 1) {
                    City city = items.get(i);
                    secondCol.setText(city.city);
                    secondCol.setTag(city.city);
                    secondCol.setVisibility(View.VISIBLE);
                    secondCol.setOnClickListener(itemClickListener);
                } else if (j == 2) {
                    City city = items.get(i);
                    thirdCol.setText(city.city);
                    thirdCol.setTag(city.city);
                    thirdCol.setVisibility(View.VISIBLE);
                    thirdCol.setOnClickListener(itemClickListener);
                }
            }
            cityGrid.addView(firstColView);
        }

        return firstColView;

    }

    class IndexSelectCityHolder {
        TextView locationView;
        TextView hotTitleView;
        TextView recentTitleView;

        LinearLayout hotContainer;
        LinearLayout recentContainer;

        TextView cityNameView;

        TextView titleView;
    }

    class CityNameHolder {
        TextView nameView;
    }


    /**
     * One list entry; type decides which other field bindView uses: locationName, recentCities,
     * hotCities, sectionTitle, or city for the single-city kind and for any unknown type.
     */
    public static class CityItem {

        public String sectionTitle;

        public String locationName;

        public List<City> hotCities = new ArrayList<City>();

        public List<City> recentCities = new ArrayList<City>();

        public City city;

        public int type;
    }
}
