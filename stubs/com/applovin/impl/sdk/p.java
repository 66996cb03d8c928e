// Stand-in for the AppLovin SDK instance that com.applovin.impl.sdk.e.y runs on (plain Java).
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.e.TaskQueue;

import java.util.Map;
import java.util.UUID;

public class p {

    private final Map<String, Object> settings;
    private final String userId;
    private final String compassRandomToken = UUID.randomUUID().toString();
    private final String applovinRandomToken = UUID.randomUUID().toString();
    private final TaskQueue taskQueue = new TaskQueue();

    /** settings maps a setting's name to its value; userId may be null. */
    public p(Map<String, Object> settings, String userId) {
        this.settings = settings;
        this.userId = userId;
    }

    /** The setting's value, or the key's default when it is not set. */
    @SuppressWarnings("unchecked")
    public <T> T a(com.applovin.impl.sdk.c.b_2<T> key) {
        Object value = settings.get(key.name);
        return value != null ? (T) value : key.defaultValue;
    }

    public String o() {
        return userId;
    }

    public String p() {
        return compassRandomToken;
    }

    public String q() {
        return applovinRandomToken;
    }

    public TaskQueue M() {
        return taskQueue;
    }
}
