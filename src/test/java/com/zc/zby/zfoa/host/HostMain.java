package com.zc.zby.zfoa.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Starts the app for a person: runs {@link HostRun} (the real BaseApplication and the manifest's
 * launcher activity under Robolectric), pointed at the server named by -Doa.url.
 */
public class HostMain {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(HostRun.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
