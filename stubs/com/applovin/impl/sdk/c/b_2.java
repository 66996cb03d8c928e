// Stand-in for the AppLovin SDK's settings keys (plain Java).
package com.applovin.impl.sdk.c;

public class b_2<T> {

    /** Gzip the request body. */
    public static final b_2<Boolean> fl = new b_2<>("gzip_post_body", false);
    /** Retries after a failed try. */
    public static final b_2<Integer> bg = new b_2<>("post_retry_count", 1);
    /** Milliseconds to wait between tries. */
    public static final b_2<Integer> bh = new b_2<>("post_retry_wait_ms", 1000);
    public static final b_2<Boolean> dK = new b_2<>("send_cuid", true);
    public static final b_2<Boolean> dM = new b_2<>("send_compass_random_token", true);
    public static final b_2<Boolean> dO = new b_2<>("send_applovin_random_token", true);
    /** Base URL and backup base URL that endpoint keys are joined to. */
    public static final b_2<String> baseUrl = new b_2<>("base_url", "");
    public static final b_2<String> backupBaseUrl = new b_2<>("backup_base_url", "");

    public final String name;
    public final T defaultValue;

    private b_2(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
