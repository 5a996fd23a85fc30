/*
 * Parses JSON into a given class using one shared Gson instance.
 */
package beldelix.com.annualreport.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtil {
    private static final Gson gson = new Gson();

    /**
     * 解析JSON, null、空串或格式错误时返回null
     */
    public static <T> T objectFromJson(String json, Class<T> clazz) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Malformed input or mismatched types raise subclasses of JsonParseException, which
            // are caught below. The JSON literal null also yields null.
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
