// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.geocode.GeoCodeResult (forward geocoding,
// which nothing here requests).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
