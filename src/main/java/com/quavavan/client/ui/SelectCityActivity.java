/*
 * Shows an alphabetically sectioned list of cities with a letter side bar for jumping between
 * sections. initData prepares the views and calls loadCities, which waits one second, builds 50
 * sample cities and passes them to onCitiesLoaded. That method gives each city a section letter
 * from its pinyin, sorts the list, and displays it through a SideBarAdapter created on first use.
 * Touching a side bar letter makes onNoteSaved scroll the list to that section. The cities field
 * holds the full list that display and filtering both read.
 */
package com.quavavan.client.ui;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.bean.CityBean;
import com.quavavan.client.bean.Response;
import com.dalretec.android.widgets.TipsView;
import com.dalretec.android.widgets.sidebar.AlphabetComparator;
import com.dalretec.android.widgets.sidebar.PinyinHelper;
import com.dalretec.android.widgets.sidebar.SideBar;
import com.dalretec.android.widgets.sidebar.SideBarAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectCityActivity extends BaseActivity
        implements BaseAdapter.ItemClickListener<CityBean>, TipsView.RetryListener, SideBar.OnLetterChangedListener {

    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    @Bind(R.id.tipsView) TipsView tipsView;
    @Bind(R.id.dataView) View dataView;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.sidebar) SideBar sideBar;
    @Bind(R.id.tvDialog) TextView tvDialog;
    private SideBarAdapter<CityBean> adapter;
    /**
     * Full loaded list; createAdapter hands this same object to the adapter, and filterCities
     * searches it.
     */
    private List<CityBean> cities;
    private PinyinHelper pinyinHelper;
    private AlphabetComparator alphabetComparator;

    @Override protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override protected void onViewClicked(View view) {

    }

    @Override public void initData() {
        setupToolbar(toolbar, "城市选择");
        // Kept hidden until onCitiesLoaded makes it visible, so only the tips view shows while
        // loading.
        dataView.setVisibility(View.GONE);
        // The side bar shows the touched letter in tvDialog.
        sideBar.setPopupDialog(tvDialog);

        pinyinHelper = PinyinHelper.getInstance();
        alphabetComparator = new AlphabetComparator<>();

        // The same linearLayoutManager is used by onNoteSaved to scroll to a section.
        recyclerView.setLayoutManager(linearLayoutManager);
        tipsView.setOnLoadFailureListener(this);
        sideBar.setOnTouchingLetterChangedListener(this);

        loadCities();
    }

    // Builds placeholder city data after a short delay.
    protected void loadCities() {
        // Loading state stays until onCitiesLoaded switches it to success.
        tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);

        // Runs the Runnable one second later on a Handler for the calling thread, so
        // onCitiesLoaded touches the views on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                List<CityBean> cityBeans = new ArrayList<>();

                for (int i = 0; i < 50; i++) {
                    CityBean bean = new CityBean();
                    bean.id = i + "";
                    // Each block of five ids gets one leading letter: ids 0 to 4 start with A, 5
                    // to 9 with B, through 45 to 49 with M; for example i = 7 gives the name
                    // "B城市7".
                    if (i < 5) {
                        bean.name = "A城市" + i;
                    } else if (i < 10) {
                        bean.name = "B城市" + i;
                    } else if (i < 15) {
                        bean.name = "C城市" + i;
                    } else if (i < 20) {
                        bean.name = "D城市" + i;
                    } else if (i < 25) {
                        bean.name = "E城市" + i;
                    } else if (i < 30) {
                        bean.name = "F城市" + i;
                    } else if (i < 35) {
                        bean.name = "G城市" + i;
                    } else if (i < 40) {
                        bean.name = "K城市" + i;
                    } else if (i < 45) {
                        bean.name = "L城市" + i;
                    } else {
                        bean.name = "M城市" + i;
                    }
                    cityBeans.add(bean);
                }
                Response<List<CityBean>> response = new Response<>();
                response.data = cityBeans;

                onCitiesLoaded(response);
            }
        }, 1000);
    }

    /**
     * For each city, takes the pinyin of its name and uppercases the first character; a letter A
     * to Z becomes the section, anything else becomes "#". Pinyin that is empty or only one
     * character long also gets "#". The list is then sorted in place by alphabetComparator, so the
     * caller's list itself is reordered.
     */
    private void assignAlphabets(List<CityBean> list) {
        for (CityBean bean : list) {
            String bigPinyin = pinyinHelper.getPinyin(bean.name);
            if (!TextUtils.isEmpty(bigPinyin) && bigPinyin.length() > 1) {
                String temp = bigPinyin.substring(0, 1).toUpperCase();
                if (temp.matches("[A-Z]")) {
                    bean.setAlphabet(temp.toUpperCase());
                } else {
                    bean.setAlphabet("#");
                }
            } else {
                bean.setAlphabet("#");
            }
        }

        Collections.sort(list, alphabetComparator);
    }

    /**
     * Gets the letter chosen on the side bar and uses only its first character.
     * getPositionForSection returns -1 when no city has that section, and the list is then left
     * where it is.
     */
    @Override public void onNoteSaved(String letter) {
        int position = adapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            linearLayoutManager.scrollToPosition(position);
        }
    }

    @Override public void onItemClick(View view, int position, CityBean entity) {

    }

    @Override public void onRetry() {

    }

    /**
     * Letters are assigned and the list sorted before showCities, so the adapter receives the list
     * already in section order.
     */
    public void onCitiesLoaded(Response<List<CityBean>> response) {
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
        dataView.setVisibility(View.VISIBLE);

        cities = response.data;
        assignAlphabets(cities);
        showCities(cities);
    }

    /**
     * An empty or null query shows the full cities list. Otherwise a city is kept if its name
     * contains the query or its lowercased pinyin starts with the query as given, so "b" matches a
     * pinyin beginning with "b" but "B" matches only through the name. With an empty query
     * filteredPeople is the cities object itself, so the sort below reorders cities too.
     */
    private void filterCities(String query) {
        List<CityBean> filteredPeople = new ArrayList<>();
        if (TextUtils.isEmpty(query)) {
            filteredPeople = cities;
        } else {
            filteredPeople.clear();
            for (CityBean cityBean : cities) {
                String name = cityBean.name;
                if (name.contains(query) || pinyinHelper.getPinyin(name).toLowerCase().startsWith(query)) {
                    filteredPeople.add(cityBean);
                }
            }
        }

        Collections.sort(filteredPeople, alphabetComparator);
        adapter.setItems(filteredPeople);
        adapter.notifyDataSetChanged();
    }

    /**
     * The first call builds the adapter from the cities field rather than items; when called from
     * onCitiesLoaded these are the same list. Later calls swap the items into the existing
     * adapter.
     */
    protected void showCities(List<CityBean> items) {
        showListState(items, tipsView);

        if (adapter == null) {
            createAdapter();
        } else {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A NullPointerException while building or attaching the adapter is printed and dropped,
     * leaving adapter null so the next showCities tries to create it again.
     */
    protected void createAdapter() {
        try {
            adapter = new SideBarAdapter<>(getApplicationContext(), cities, this);
            recyclerView.setAdapter(adapter);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
