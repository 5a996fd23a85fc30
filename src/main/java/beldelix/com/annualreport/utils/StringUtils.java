/*
 * Treats null and the zero-length string as empty; whitespace counts as content.
 */
package beldelix.com.annualreport.utils;

public class StringUtils {
    public static boolean isEmpty(String str) {
        if(str == null || "".equals(str)) {
            return true;
        }
        return false;
    }
}
