/*
 * Searches for place suggestions inside one city with the Baidu map SDK's SuggestionSearch and
 * returns the picked place to the caller. initData creates the search client, a reusable option
 * set limited to the city from the "city" extra, and the adapter over list. Each non-empty text
 * change sends a request. The listener replaces list's contents and refreshes the adapter. A tap
 * on a suggestion that has coordinates sends back city, key, latitude and longitude as strings
 * with result code 1. onDestroy releases the search client.
 */
package com.vellarex.gad.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.vellarex.gad.R;
import com.vellarex.gad.adpater.SearchCityAdapter;
import com.vellarex.gad.bean.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class LocationSearchActivity extends BaseActivity implements View.OnClickListener {


    TextView tv_back;
    TextView tv_top_title;
    ListView listView;

    SearchView mSearchView;
    // 建议查询类实例，
    SuggestionSearch mSuggestionSearch;
    /**
     * This option object is reused for every query; only its keyword changes, while city and city
     * limit are fixed once in initData.
     */
    SuggestionSearchOption searchOption;

    SearchCityAdapter cityAdapter;

    /**
     * Shared by the adapter, the result listener and the click handler; it is changed in place and
     * the adapter is then told to refresh.
     */
    ArrayList<SuggestionResult.SuggestionInfo> list = new ArrayList<>();


    @Override
    public void initContentView() {
        setContentView(R.layout.activity_my_location);
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        listView = (ListView) findViewById(R.id.listView);
        mSearchView = (SearchView) findViewById(R.id.searchView);

        //设置搜索框直接展开显示。
        mSearchView.onActionViewExpanded();
    }

    @Override
    public void initListener() {
        tv_back.setOnClickListener(this);
        tv_top_title.setText("城市检索");

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; suggestions
                // come only from text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // onQueryTextChange dereferences searchOption, mSuggestionSearch and cityAdapter,
                // so initData must have created them before any text arrives.
                if (!TextUtils.isEmpty(newText)) {
                    // 设置检索参数
                    searchOption
                            .keyword(newText);
                    // 使用建议搜索服务获取建议列表，结果在onGetSuggestionResult()中更新
                    mSuggestionSearch.requestSuggestion(searchOption);
                    // This registers the same listener that initData already set.
                    mSuggestionSearch
                            .setOnGetSuggestionResultListener(listener);

                } else {
                    // Clearing the text empties the list locally and sends no request.
                    list.clear();
                    cityAdapter.notifyDataSetChanged();
                }

                return false;
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The row id is cast to an int and used as the index into list.
                intent.putExtra("city", list.get((int) id).getCity());
                intent.putExtra("key", list.get((int) id).getKey());
                // A suggestion without a point is ignored: no result is set and the screen stays
                // open.
                if (list.get((int) id).getPt() != null) {
                    // Coordinates are turned into strings by joining them with "", so 39.9 becomes
                    // "39.9"; the caller must parse them back.
                    intent.putExtra("latitude", list.get((int) id).getPt().latitude + "");
                    intent.putExtra("longitude", list.get((int) id).getPt().longitude + "");
                    // The result code is the literal 1, not RESULT_OK, so the caller has to check
                    // for 1.
                    setResult(1, intent);
                    finish();
                }
            }
        });

    }

    @Override
    public void initData() {
        mSuggestionSearch = SuggestionSearch.newInstance();
        searchOption = new SuggestionSearchOption();
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        // The caller must pass a "city" string extra; if it is missing, getStringExtra returns
        // null and toString throws here.
        searchOption.city(getIntent().getStringExtra("city").toString());
        // Setting mCityLimit to true limits suggestions to the city set above.
        searchOption.mCityLimit = true;

        cityAdapter = new SearchCityAdapter(getApplicationContext(), list);
        listView.setAdapter(cityAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }


    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult res) {
            // A null result or null suggestion list leaves the current list untouched instead of
            // clearing it.
            if (res == null || res.getAllSuggestions() == null) {
                return;
            }
            // Each response replaces the earlier suggestions rather than adding to them.
            list.clear();
            List<SuggestionResult.SuggestionInfo> allSuggestions = res.getAllSuggestions();
            for (int i = 0; i < allSuggestions.size(); i++) {
                list.add(allSuggestions.get(i));
            }
            cityAdapter.notifyDataSetChanged();
        }
    };


    @Override
    protected void onDestroy() {
        /**
         * 释放资源
         */
        mSuggestionSearch.destroy();
        // The search client is destroyed before the superclass teardown.
        super.onDestroy();
    }
}
