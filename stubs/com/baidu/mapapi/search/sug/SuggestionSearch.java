// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.sug.SuggestionSearch: looks the text up with
// android.location.Geocoder (see GeocoderBridge) as "keyword city"; with mCityLimit only addresses in that
// city are kept. The result reaches the listener on the main thread.
package com.baidu.mapapi.search.sug;

import android.location.Address;

import com.baidu.mapapi.GeocoderBridge;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void requestSuggestion(SuggestionSearchOption option) {
        final String city = option.mCity;
        final boolean cityLimit = option.mCityLimit;
        GeocoderBridge.fromLocationName(option.mKeyword + " " + city, 10, new GeocoderBridge.Callback() {
            @Override
            public void onResult(List<Address> addresses) {
                if (listener == null) {
                    return;
                }
                List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<>();
                if (addresses != null) {
                    for (Address address : addresses) {
                        SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                        info.city = address.getLocality() != null ? address.getLocality() : city;
                        // The city limit here is a name-prefix test on the Geocoder locality, run
                        // both ways, not a filter applied by the Baidu service. City "Beijing"
                        // keeps locality "Beijing City" and drops "Tianjin". An address with no
                        // locality takes the asked city and always passes.
                        if (cityLimit && !info.city.startsWith(city) && !city.startsWith(info.city)) {
                            continue;
                        }
                        info.key = GeocoderBridge.name(address);
                        info.district = address.getSubLocality();
                        info.pt = GeocoderBridge.position(address);
                        suggestions.add(info);
                    }
                }
                SuggestionResult result = new SuggestionResult();
                if (suggestions.isEmpty()) {
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                } else {
                    result.error = SearchResult.ERRORNO.NO_ERROR;
                    result.suggestions = suggestions;
                }
                listener.onGetSuggestionResult(result);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
