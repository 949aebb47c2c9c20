/*
 * Holds the identity values: app id in c, channel in d, version string in b, a device-info record
 * in e, and the init flag a. a(context, appId, channel) takes the id and channel from the
 * arguments, lets b_2.l override the channel through o, and falls back to manifest meta-data for
 * empty values. Only when both values end up non-empty does it post an ag task on h.b() and set a
 * to true. a(Context) fills e, blanking its a and b fields when b_2.i is set.
 */
package com.dataeye.c;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class x {
    public static boolean a = false;
    public static String b = "";
    public static String c = "";
    public static String d = "";
    public static com.dataeye.a.f e = null;

    /**
     * Returns the trimmed string form of the named meta-data entry, or null when the entry is
     * absent or the lookup throws.
     */
    private static String getMetaData(Context context, String name) {
        String metaData = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = applicationInfo.metaData.get(name);
            if (value != null) {
                return value.toString().trim();
            }
        } catch (Exception e) {
            return null;
        }
        return metaData;
    }

    public static void a(Context context) {
        e = new com.dataeye.a.f();
        if (b_2.i) {
            e.a = "";
            e.b = "";
        } else {
            e.a = ac.g(context);
            e.b = ac.j(context);
        }
        e.c = a_2.j();
        e.d = ac.e();
        e.e = ac.f();
        e.f = ac.d();
        e.g = ac.g();
        e.h = ac.c();
        e.i = ac.i(context);
        e.j = ac.l(context);
        e.k = ac.h();
    }

    public static void a(Context context, String appId, String channel) {
        // The arguments are taken only as a pair: if either is empty, both fields keep their
        // earlier values.
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(channel)) {
            x.c = appId;
            x.d = channel;
        }
        // A b_2.l of 2 reads the channel through o.b and a b_2.l of 1 through o.a. A non-empty
        // result replaces any channel already set.
        if (b_2.l != 0) {
            String channel_temp = "";
            if (b_2.l == 2) {
                channel_temp = o.b(context);
            } else if (b_2.l == 1) {
                channel_temp = o.a(context);
            }
            if (!TextUtils.isEmpty(channel_temp)) {
                x.d = channel_temp;
            }
        }
        if (TextUtils.isEmpty(x.c)) {
            c(context);
            // b(context) runs here as well, so a missing id also makes d take the manifest
            // channel, or "" when there is none, replacing any channel set above.
            b(context);
            if (TextUtils.isEmpty(x.c)) {
                a = false;
                u.c("DataEye SDK init fail , Please check APPID in AndroidManifest.xml. ");
                return;
            } else if (x.c.length() != 32) {
                u.c("Warning: maybe APPID configuration error , please check it!");
            }
        }
        if (TextUtils.isEmpty(x.d)) {
            b(context);
            if (TextUtils.isEmpty(x.d)) {
                a = false;
                u.c("DataEye SDK init fail , Please check CHANNELID in AndroidManifest.xml. ");
                return;
            }
        }
        h.b().post(new ag(context));
        a = true;
    }

    public static void a(String version) {
        try {
            u.a("Invoke DCProject.setVersionFromUser setVersion = " + version);
            if (!TextUtils.isEmpty(version)) {
                z.e("DC_APPVERSION", version);
            }
            // b is recomputed from b_2.e() whether or not a version was stored.
            b = ac.f(b_2.e());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void b(Context context) {
        String channelId;
        String metaData = getMetaData(context, "DC_CHANNEL");
        if (TextUtils.isEmpty(metaData)) {
            channelId = "";
        } else {
            channelId = metaData;
        }
        x.d = channelId;
    }

    public static void c(Context context) {
        c = getMetaData(context, "DC_APPID");
    }
}
