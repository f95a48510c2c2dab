package app.json;

import com.alibaba.fastjson.JSON;

import java.util.List;

/** The app's JSON helper, over fastjson. */
public abstract class BaseJsonArray {
    public static String toJson(Object value) {
        return JSON.toJSONString(value);
    }

    public static <T> T fromJson(Class<T> type, String json) {
        return JSON.parseObject(json, type);
    }

    public static <T> List<T> parseList(Class<T> type, String json) {
        return JSON.parseArray(json, type);
    }
}
