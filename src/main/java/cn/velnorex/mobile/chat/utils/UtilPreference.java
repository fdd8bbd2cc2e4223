/*
 * Reuses the shared preference reader under the chat package, unchanged.
 */
package cn.velnorex.mobile.chat.utils;

public class UtilPreference extends cn.velnorex.mobile.carservice.util.UtilPreference {
}
