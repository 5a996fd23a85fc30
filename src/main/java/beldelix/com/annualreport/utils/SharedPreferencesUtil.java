/*
 * Reads and writes strings in one private preferences file named annual_report. getString gives
 * null for an absent key. put and clear use commit, so the write is done when the call returns,
 * and clear removes every key in this file.
 */
package beldelix.com.annualreport.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private static final String FILE_NAME = "annual_report";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void put(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).commit();
    }

    public static void clear(Context context) {
        preferences(context).edit().clear().commit();
    }
}
