/*
 * Stand-in for the Baidu map SDK's search results: only named in the app's map callbacks.
 */
package com.baidu.mapapi.search.sug;

public class SuggestionResult {
}
