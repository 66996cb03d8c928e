package com.veldatia.pizzatower;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

/**
 * Fetches the remote ad configuration as a JSON array of objects.
 */
public class getJSON {

    static String jsonUrl = "https://drive.google.com/uc?export=download&id=FILE_ID_PLACEHOLDER";
    // Host and port of the connectivity probe that runs before the download.
    static String probeHost = "google.com";
    static int probePort = 80;

    public static Map<String, Object>[] getData() {
        // A quick socket check runs first, so the app gets null instead of waiting on a download
        // when offline.
        if (isInternetAvailable()) {
            URL url = null;
            try {
                url = new URL(jsonUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            Scanner scanner = null;
            try {
                // If the URL failed to parse, url is still null here and openStream throws
                // NullPointerException instead of IOException.
                scanner = new Scanner(url.openStream());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // the download failed
            if (scanner == null) {
                return null;
            }
            // The \Z delimiter reads the whole stream as a single token. An empty body has none.
            String result = scanner.useDelimiter("\\Z").hasNext() ? scanner.next() : "";
            scanner.close();

            try {
                Map[] adConfig = new Gson().fromJson(result, Map[].class);
                // an empty page or array holds no config
                return adConfig != null && adConfig.length > 0 ? adConfig : null;
            } catch (JsonSyntaxException e) {
                // the page is not a JSON array of objects
                return null;
            }
        } else {
            return null;
        } 
    }

    public static boolean isInternetAvailable() {
        try (Socket socket = new Socket()) {
            // Success means only that the probe's TCP port accepted a connection within 3000 ms.
            socket.connect(new InetSocketAddress(probeHost, probePort), 3000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }    
}
