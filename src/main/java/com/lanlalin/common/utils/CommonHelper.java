package com.lanlalin.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.messenger.Messenger;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Device, locale and small format helpers.
 */
public final class CommonHelper {

    private static final String KEY_VISITOR_UUID = "app.visitor.uuid";
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private CommonHelper() {
    }

    /**
     * Language and country of the device, e.g. "en_US".
     */
    public static String getLanguage() {
        // With no country set, the result ends in "_", e.g. "en_".
        return Locale.getDefault().getLanguage() + "_" + getCountry();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * The device id sent with account requests: the system's ANDROID_ID, or the app's own visitor
     * id where the system has none. Which of the two was used goes out on
     * "token.android.device.id.type".
     */
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String type = "android_id";
        // ANDROID_ID may be null or empty. The visitor id then stands in and stays the same across
        // calls, because it is kept in preferences.
        if (TextUtils.isEmpty(id)) {
            id = getUUId(context);
            if (id == null) {
                id = createUUId(context);
            }
            type = "uuid";
        }
        // Sent on every call, not only the first.
        Messenger.getDefault().send(type, "token.android.device.id.type");
        return id;
    }

    /**
     * MD5 (lower-case hex) of the app's signing certificate; empty when it cannot be read.
     */
    public static String getSignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            // Only the first signature is hashed.
            byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
            return MD5Util.toHex(digest);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True when the package is installed.
     */
    public static boolean checkPackInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The stored visitor id, null when none was made yet.
     */
    public static String getUUId(Context context) {
        return SharedUtils.getString(context, KEY_VISITOR_UUID);
    }

    /**
     * Makes a new visitor id and stores it.
     */
    public static String createUUId(Context context) {
        String id = UUID.randomUUID().toString();
        // Stored with apply(). A getUUId right after already sees the value, though the disk write
        // may still be pending.
        SharedUtils.putString(context, KEY_VISITOR_UUID, id);
        return id;
    }

    public static <T> T formatObject(String json, Class<T> tClass) {
        // A new Gson per call. Malformed JSON throws Gson's JsonSyntaxException rather than
        // returning null.
        return new Gson().fromJson(json, tClass);
    }

    /**
     * Free bytes on the internal data partition (where the app's files and resources go).
     */
    public static long getLessMemorySize() {
        return BaseApplication.getContext().getFilesDir().getUsableSpace();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
