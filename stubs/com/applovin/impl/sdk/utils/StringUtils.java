// Stand-in for the AppLovin SDK's string helpers (plain Java).
package com.applovin.impl.sdk.utils;

public class StringUtils {

    public static boolean isValidString(String value) {
        return value != null && !value.isEmpty();
    }
}
