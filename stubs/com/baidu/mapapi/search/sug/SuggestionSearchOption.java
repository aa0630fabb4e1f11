// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.sug.SuggestionSearchOption: the typed text,
// the city and whether answers must lie in that city.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    public String mCity;
    public String mKeyword;
    public Boolean mCityLimit = false;

    public SuggestionSearchOption city(String city) {
        mCity = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }
}
