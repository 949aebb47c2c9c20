/*
 * Saves an online configuration in persistent key-value storage and reloads it into the static map
 * a. a(config) stores the tag and the Base64 of config.a() under "DC_CONFIGPARAMS", then calls
 * b(). b() decodes those bytes through com.dataeye.b.c into a fresh com.dataeye.a.d and publishes
 * its b field. An update request is posted as an ad task on h.b().
 */
package com.dataeye.c;

import android.text.TextUtils;
import android.util.Base64;

import com.dataeye.ConfigParamsUpdateListener;

import java.util.Map;

public class p {
    public static Map a = null;
    static aa b = null;

    public static String a() {
        return z.c("DC_ETAG", "");
    }

    public static void a(com.dataeye.a.d config) {
        z.e("DC_ETAG", config.a);
        u.a("OnlineConfig update success, new tag = " + config.a);
        String base64Str = Base64.encodeToString(config.a(), Base64.DEFAULT);
        z.e("DC_CONFIGPARAMS", base64Str);
        b();
    }

    public static void a(aa cb) {
        b = cb;
    }

    public static void a(boolean isSilent, ConfigParamsUpdateListener listener) {
        h.b().post(new ad(isSilent, listener));
        if (b_2.c) {
            t.a("DCConfigParams_update");
        }
    }

    public static void b() {
        try {
            String encodedConfigParams = z.c("DC_CONFIGPARAMS", "");
            if (!TextUtils.isEmpty(encodedConfigParams)) {
                byte[] data = Base64.decode(encodedConfigParams, Base64.DEFAULT);
                com.dataeye.b.c buffer = new com.dataeye.b.c(data);
                com.dataeye.a.d config = new com.dataeye.a.d();
                config.a(buffer);
                // a keeps its earlier value when nothing is stored, and ac.i() runs in either
                // case.
                a = config.b;
            }
            ac.i();
        } catch (Throwable e) {
            // Any failure while decoding is only logged and leaves a unchanged.
            u.a("DCconfigParams init error , reason:" + e.getMessage(), e);
        }
    }
}
