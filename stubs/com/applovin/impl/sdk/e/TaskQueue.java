// Stand-in for the AppLovin SDK's task queue (plain Java): tasks run one by one on a background thread.
package com.applovin.impl.sdk.e;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskQueue {

    private final ExecutorService thread = Executors.newSingleThreadExecutor(task -> {
        Thread worker = new Thread(task, "applovin-tasks");
        worker.setDaemon(true);
        return worker;
    });

    public void a(a_2 task) {
        thread.execute(task);
    }
}
