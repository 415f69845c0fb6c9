// Stand-in for the Let permission library: one permission the user denied.
package com.canelmas.let;

public class DeniedPermission {
	private final String permission;
	private final boolean neverAskAgainChecked;

	public DeniedPermission(String permission, boolean neverAskAgainChecked) {
		this.permission = permission;
		this.neverAskAgainChecked = neverAskAgainChecked;
	}

	public String getPermission() {
		return permission;
	}

	public boolean isNeverAskAgainChecked() {
		return neverAskAgainChecked;
	}
}
