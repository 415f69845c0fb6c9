package com.app.web_service;

/**
 * The one setting that points the service URLs at another host: the system property
 * "service.host" (for example http://127.0.0.1:18089) replaces each URL's scheme and
 * host, and keeps its path. Unset, each URL stays as the code names it.
 */
public class ServiceHost {

	public static String at(String url) {
		String host = System.getProperty("service.host");
		return host == null ? url : url.replaceFirst("^https?://[^/]+", host);
	}
}
