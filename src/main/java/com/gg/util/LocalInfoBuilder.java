/*
 * Builds a JSON snapshot of the device and host app: device ID, current time, core version, app
 * version code, package name, and channel and product numbers from manifest meta-data. collectInfo
 * reads TelephonyManager and PackageManager afresh on each call and keeps no state.
 */
package com.gg.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.gg.util.info.Version;

import org.json.JSONObject;

/**
 * 
 * 类描述：获取手机相关信息类
 * 
 */
public class LocalInfoBuilder {

    /**
     * Manifest meta-data key read as an integer and padded into the channel field.
     */
    public static final String KEY_CHANNEL = "GG_CHANNEL";
    public static final String KEY_PRODUCT = "GG_PRODUCT";

    public static JSONObject collectInfo(Context context) {
        JSONObject res = new JSONObject();
        Bundle meta = null;

        String IMEI = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        res.put("IMEI", IMEI);
        res.put("datetime", System.currentTimeMillis());
        res.put("coreVersion", Version.VERSION_CODE);

        try {
            String pkgname = context.getPackageName();
            // If the package lookup fails, meta stays null, so the channel and product checks are
            // skipped and the result simply lacks those fields.
            meta = context.getPackageManager().getApplicationInfo(pkgname, PackageManager.GET_META_DATA).metaData;
            int versioncode = context.getPackageManager().getPackageInfo(pkgname, 0).versionCode;
            res.put("versionCode", versioncode);
            res.put("packageName", pkgname);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (meta != null) {
            if (meta.containsKey(KEY_CHANNEL)) {
                // Padded to four digits, so 12 becomes "0012"; a missing key throws only when the
                // app has meta-data at all.
                res.put("channel", String.format("%04d", meta.getInt(KEY_CHANNEL)));
            } else {
                throw new RuntimeException("manifest must contain " + KEY_CHANNEL
                        + " key.");
            }

            if (meta.containsKey(KEY_PRODUCT)) {
                // Padded to six digits, so 345 becomes "000345".
                res.put("product", String.format("%06d", meta.getInt(KEY_PRODUCT)));
            } else {
                throw new RuntimeException("manifest must contain " + KEY_PRODUCT
                        + " key.");
            }

        }
        return res;
    }

}
