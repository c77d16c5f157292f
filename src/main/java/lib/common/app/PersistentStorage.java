/*
 * Serialises values with Gson into a private SharedPreferences file named persistent_storage, one
 * string per key.
 */
package lib.common.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import common.app.core.AppContext;

/**
 * Stores each value as Gson JSON under its key in the app's SharedPreferences, so it outlives a
 * restart of the process.
 */
public class PersistentStorage {
    private static final Gson gson = new Gson();

    private static SharedPreferences preferences() {
        return AppContext.getApplication().getSharedPreferences("persistent_storage", Context.MODE_PRIVATE);
    }

    public static boolean exists(String key) {
        return preferences().contains(key);
    }

    public static <T> T load(String key, Class<T> type) {
        // A missing key yields a null string, which Gson turns into null.
        return gson.fromJson(preferences().getString(key, null), type);
    }

    /**
     * For generic types, such as a list type from a TypeToken, where a Class can't describe the
     * element type.
     */
    public static Object load(String key, Type type) {
        return gson.fromJson(preferences().getString(key, null), type);
    }

    public static void save(String key, Object value) {
        // commit writes before returning; its success flag is ignored.
        preferences().edit().putString(key, gson.toJson(value)).commit();
    }
}
