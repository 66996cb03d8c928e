// Stand-in for the AppLovin SDK's request task (plain Java): sends a request and hands the answer
// to its callback methods, trying the backup URL when a try fails.
package com.applovin.impl.sdk.e;

import org.json.JSONException;

import java.io.IOException;

public abstract class u<T> extends a_2 implements com.applovin.impl.sdk.network.b_2.c<T> {

    /** The code handed on when no answer came. */
    static final int NO_ANSWER = -1;

    private final com.applovin.impl.sdk.network.c<T> request;
    private com.applovin.impl.sdk.c.b_2<Integer> retryCount;
    private com.applovin.impl.sdk.c.b_2<Integer> retryWait;

    public u(com.applovin.impl.sdk.network.c<T> request, com.applovin.impl.sdk.p sdk) {
        super("request " + request.url, sdk);
        this.request = request;
    }

    /** Names the setting that holds how often a failed try is repeated. */
    public void a(com.applovin.impl.sdk.c.b_2<Integer> key) {
        retryCount = key;
    }

    /** Names the setting that holds the milliseconds to wait between tries. */
    public void b(com.applovin.impl.sdk.c.b_2<Integer> key) {
        retryWait = key;
    }

    @Override
    public void run() {
        int retries = retryCount == null ? 0 : f_3.a(retryCount);
        String url = request.url;
        for (int tryNumber = 0; ; tryNumber++) {
            int code = NO_ANSWER;
            String message;
            try {
                com.applovin.impl.sdk.network.b_2 answer = new com.applovin.impl.sdk.network.b_2(request, url);
                code = answer.code;
                message = answer.message;
                if (code >= 200 && code < 300) {
                    a(answer.body(request.defaultResponse), code);
                    return;
                }
            } catch (IOException | JSONException e) {
                message = e.toString();
            }
            if (tryNumber >= retries) {
                a(code, message, request.defaultResponse);
                return;
            }
            if (com.applovin.impl.sdk.utils.StringUtils.isValidString(request.backupUrl)) {
                url = request.backupUrl;
            }
            try {
                Thread.sleep(retryWait == null ? 0 : f_3.a(retryWait));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                a(NO_ANSWER, e.toString(), request.defaultResponse);
                return;
            }
        }
    }
}
