/*
 * Static helpers read and write the app's private preferences file named by FILE_NAME, and each
 * write commits on its own editor. Two typing schemes exist: saveData and getData pick the Editor
 * method from the runtime class of the value or default, while addSharePrefence and
 * getSharePrefence take one of the CLASS_* codes. String lists are flattened into a count key plus
 * one indexed key per element. addStringListPrefence writes them, getStringListPrefence reads them
 * and removeStringList clears them. The instance form holds a Context only for the one-argument
 * remove.
 */
package com.fenbevex.admireworld.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SharedPreferencesUtil {
    private static final String FILE_NAME = "ddrs";

    /**
     * Assigned only by saveData; the getters open the file themselves through the context they are
     * given.
     */
    private static SharedPreferences sharedPreferences = null;

    private Context context;

    // 存入一个键值对
    public static void saveData(Context context, String key, Object data) {
        // A null value keeps the "String" type, so it goes to putString with null, which the
        // Editor treats as removing the key.
        String type = "String";
        if (data != null)
            type = data.getClass().getSimpleName();
        sharedPreferences = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Matching is by simple class name, so only boxed Integer, Boolean, String, Float and Long
        // are stored; any other type, say a Double, writes nothing and the commit below saves no
        // change.
        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) data);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) data);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) data);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) data);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) data);
        }

        // commit writes synchronously and blocks the calling thread until the file is saved.
        editor.commit();
    }

    public SharedPreferencesUtil(Context context) {
        this.context = context;
    }

    // 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
    public static Object getData(Context context, String key, Object defValue) {
        // defValue must be non-null because its class picks the getter; e.g. a default of 0 reads
        // the key with getInt, a default of 0L with getLong.
        String type = defValue.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE);
        // defValue为为默认值，如果当前获取不到数据就返回它
        if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defValue);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defValue);
        } else if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defValue);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defValue);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defValue);
        }
        // Default types outside the five handled ones return null instead of a stored value.
        return null;
    }

    /**
     * Uses the context given to the constructor to open the preferences file.
     */
    public void remove(String key) {
        remove(context, key);
    }

    public static void remove(Context context, String key) {
        SharedPreferences.Editor sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE).edit();
        sp.remove(key);
        sp.commit();
    }

    /**
     * Type codes taken by addSharePrefence and getSharePrefence.
     */
    public static final int CLASS_INT = 1;

    public static final int CLASS_FLOAT = 2;

    public static final int CLASS_LONG = 3;

    public static final int CLASS_STRING = 4;

    public static final int CLASS_STRINGSET = 5;

    public static final int CLASS_BOOL = 6;

    public static void addSharePrefence(Context context, String tag,
            Object value, int dataClass) {
        SharedPreferences setting = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        // CLASS_STRINGSET and unknown codes match no case, so nothing is put; string sets are
        // written by the Set overload instead.
        switch (dataClass) {
            case CLASS_STRING:
                editor.putString(tag, (String) value);
                break;
            case CLASS_INT:
                editor.putInt(tag, (Integer) value);
                break;
            case CLASS_BOOL:
                editor.putBoolean(tag, (Boolean) value);
                break;
            case CLASS_LONG:
                editor.putLong(tag, (Long) value);
                break;
            case CLASS_FLOAT:
                editor.putFloat(tag, (Float) value);
                break;
        }

        editor.commit();
    }

    /**
     * A list is stored as tag+"size" plus one key per element, e.g. tag "h" with ["a","b"] gives
     * hsize=2, h0="a", h1="b". A null list leaves any stored list unchanged.
     */
    public static void addStringListPrefence(Context context, String tag,
            List<String> value) {
        if (value != null) {
            int size = value.size();
            // Clearing first drops keys a longer earlier list left behind; saving ["a"] over
            // ["a","b","c"] would otherwise keep h1 and h2 in the file.
            removeStringList(context, tag);
            addIntSharePrefence(context, tag + "size", size);
            // Each element is committed separately, so the list is not saved as one atomic write.
            for (int i = 0; i < value.size(); i++) {
                addSharePrefence(context, tag + i, value.get(i),
                        SharedPreferencesUtil.CLASS_STRING);
            }
        }
    }

    public static void addSharePrefence(Context context, String tag,
            Set<String> value) {
        SharedPreferences setting = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putStringSet(tag, value);
        editor.commit();
    }

    public static void addIntSharePrefence(Context context, String tag,
            int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(tag, value);
        editor.commit();
    }

    public static int getIntSharePrefence(Context context, String tag) {
        SharedPreferences editor = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return editor.getInt(tag, 0);
    }

    public static List<String> getStringListPrefence(Context context,
            String tag) {
        List<String> list = new ArrayList<String>();
        // A missing count reads as 0, giving an empty list; a missing element reads as "".
        int size = getIntSharePrefence(context, tag + "size");
        for (int i = 0; i < size; i++) {
            String str = (String) getSharePrefence(context, tag + i,
                    CLASS_STRING);
            list.add(str);
        }
        return list;
    }

    /**
     * 获取配置信息
     * 
     * @param tag 配置标签名
     */
    public static Object getSharePrefence(Context context, String tag,
            int dataClass) {
        SharedPreferences setting = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        Object object = null;
        // Missing keys yield the fixed defaults "", 0, 0L, 0f or false; CLASS_STRINGSET and
        // unknown codes return null.
        switch (dataClass) {
            case CLASS_STRING:
                object = setting.getString(tag, "");
                break;
            case CLASS_INT:
                object = setting.getInt(tag, 0);
                break;
            case CLASS_LONG:
                object = setting.getLong(tag, 0);
                break;
            case CLASS_FLOAT:
                object = setting.getFloat(tag, 0);
                break;
            case CLASS_BOOL:
                object = setting.getBoolean(tag, false);
                break;
        }
        return object;
    }

    public static void removeStringList(Context context, String tag) {
        // The count must be read before its key is removed; a list never stored reads as 0, so
        // only the count key removal runs.
        int size = (Integer) getSharePrefence(context, tag + "size",
                CLASS_INT);
        remove(context, tag + "size");
        for (int i = 0; i < size; i++) {
            remove(context, tag + i);
        }

    }

}
