/* Stand-in for the Xiaomi game-center SDK: see MiCommplatform. */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {

	private String appId, appKey;
	private MiAppType appType;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setAppType(MiAppType appType) {
		this.appType = appType;
	}
}
