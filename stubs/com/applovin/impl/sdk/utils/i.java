// Stand-in for the AppLovin SDK's request helpers (plain Java).
package com.applovin.impl.sdk.utils;

import com.applovin.impl.sdk.c.b_2;
import com.applovin.impl.sdk.p;

import java.util.Map;
import java.util.logging.Logger;

public class i {

    private static final Logger LOG = Logger.getLogger("com.applovin.impl.sdk");

    /** The base URL joined to the endpoint. */
    public static String a(String endpoint, p sdk) {
        return sdk.a(b_2.baseUrl) + endpoint;
    }

    /** The backup base URL joined to the endpoint, or null when no backup base URL is set. */
    public static String b(String endpoint, p sdk) {
        String backup = sdk.a(b_2.backupBaseUrl);
        return StringUtils.isValidString(backup) ? backup + endpoint : null;
    }

    /** The headers of a JSON request. */
    public static Map<String, String> e(p sdk) {
        return Map.of("Content-Type", "application/json; charset=utf-8", "Accept", "application/json");
    }

    /** Logs a response code for that SDK instance. */
    public static void a(int code, p sdk) {
        LOG.info("SDK " + Integer.toHexString(System.identityHashCode(sdk)) + ": response code " + code);
    }
}
