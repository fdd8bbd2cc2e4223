/*
 * Reuses the shared preference reader under the owner package, unchanged.
 */
package cn.velnorex.mobile.owner.util;

public class UtilPreference extends cn.velnorex.mobile.carservice.util.UtilPreference {
}
