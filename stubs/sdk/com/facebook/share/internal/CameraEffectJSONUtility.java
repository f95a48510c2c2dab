/*
 * Stand-in for the Facebook share SDK's CameraEffectJSONUtility (facebook-share, not on the
 * build's path): camera-effect arguments (strings and string arrays) as a JSON object.
 */
package com.facebook.share.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import com.facebook.share.model.CameraEffectArguments;

public final class CameraEffectJSONUtility {
    public static final HashMap<Class<?>, Object> setters = new HashMap<>();

    public static JSONObject convert(CameraEffectArguments arguments) throws JSONException {
        if (arguments == null || arguments.params == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (String key : arguments.params.keySet()) {
            Object value = arguments.params.get(key);
            if (value instanceof String[]) {
                JSONArray array = new JSONArray();
                for (String item : (String[]) value) {
                    array.put(item);
                }
                json.put(key, array);
            } else if (value instanceof String) {
                json.put(key, value);
            } else if (value != null) {
                throw new IllegalArgumentException("Unsupported type: " + value.getClass());
            }
        }
        return json;
    }
}
