/*
 * Checks getJSON.getData against Host's local server. A served config yields an array whose first
 * map holds its keys. A missing path, a refused probe, an empty page and an HTML page each give
 * null.
 */
package com.veldatia.pizzatower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

public class GetJSONTest {

    @Test
    public void getDataReturnsTheServedObjectsOrNull() throws Exception {
        Host.serve(Host.config("admob", "unit-1", "unit-2"));
        String served = getJSON.jsonUrl;
        assertEquals("unit-2", getJSON.getData()[0].get("inter_applovin"));

        getJSON.jsonUrl = served.replace("config", "missing");
        assertNull(getJSON.getData());

        HttpServer live = Host.server;
        Host.server = null;
        Host.serve(null);
        getJSON.jsonUrl = served;
        assertNull(getJSON.getData());
        // No download was counted, so the refused probe stopped getData before it fetched
        // anything.
        assertEquals(0, Host.downloads);
        live.stop(0);

        for (String page : new String[]{"", "<html>"}) {
            Host.serve(page);
            assertNull(page, getJSON.getData());
        }
    }
}
