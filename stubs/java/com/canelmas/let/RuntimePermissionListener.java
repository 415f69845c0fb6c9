// Stand-in for the Let permission library: the listener interface this app implements.
package com.canelmas.let;

import java.util.List;

public interface RuntimePermissionListener {
	/** Some of the permissions need a rationale; call request.retry() to ask again. */
	void onShowPermissionRationale(List<String> permissionList, RuntimePermissionRequest request);

	void onPermissionDenied(List<DeniedPermission> deniedPermissionList);
}
