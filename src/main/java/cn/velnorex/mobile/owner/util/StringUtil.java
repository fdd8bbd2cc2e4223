/*
 * Reuses the shared string helpers under the owner package, unchanged.
 */
package cn.velnorex.mobile.owner.util;

public class StringUtil extends cn.velnorex.mobile.carservice.util.StringUtil {
}
