package com.app;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import standin.ServiceStandIn;

/** Base of the tests that run against the stand-in: it serves while the test class runs. */
public abstract class WithStandIn {

	protected static ServiceStandIn standIn;

	@BeforeClass
	public static void startStandIn() throws Exception {
		standIn = TestSupport.startStandIn();
	}

	@AfterClass
	public static void stopStandIn() {
		standIn.stop();
	}
}
