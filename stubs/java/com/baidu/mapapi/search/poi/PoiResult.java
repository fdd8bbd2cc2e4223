/*
 * Stand-in for the Baidu map SDK's search results: only named in the app's map callbacks.
 */
package com.baidu.mapapi.search.poi;

public class PoiResult {
}
