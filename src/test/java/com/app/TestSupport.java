package com.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.URI;
import java.util.function.BooleanSupplier;

import standin.ServiceStandIn;

/** What the tests share: the stand-in server, and waiting for the app's worker threads. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Starts the stand-in on the port of the iinspect.service.host setting, which the pom sets. */
	public static ServiceStandIn startStandIn() throws Exception {
		return ServiceStandIn.start(URI.create(System.getProperty("iinspect.service.host")).getPort());
	}

	/**
	 * The app calls its services on worker threads and posts the replies to the main thread:
	 * runs the main looper until the condition holds, for up to 20 seconds.
	 */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in 20 s");
			}
			Thread.sleep(50);
		}
	}
}
