// Stand-in for the Let permission library: the request handed to onShowPermissionRationale.
package com.canelmas.let;

public interface RuntimePermissionRequest {
	/** Asks for the same permissions again. */
	void retry();
}
