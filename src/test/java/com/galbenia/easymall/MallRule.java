package com.galbenia.easymall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import mallserver.MallServer;

import org.junit.rules.TemporaryFolder;

/** Runs the stub mall server on an empty data folder of its own, with the app pointed at it. */
public class MallRule extends TemporaryFolder {

    public MallServer server;

    @Override
    protected void before() throws Throwable {
        super.before();
        server = new MallServer(getRoot());
        server.useAsProxy();
    }

    @Override
    protected void after() {
        try {
            // Requests that the test's activities sent still reach this server, not the next test's.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server.stop();
        super.after();
    }

    public File file(String name) {
        return new File(getRoot(), name);
    }

    /** Runs the main looper until the condition holds, for at most 5 s, while the app's worker threads deliver. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Gives an answer that changes nothing time to arrive. */
    public static void settle() throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
