/* Stand-in for the Xiaomi game-center SDK: see MiCommplatform. */
package com.xiaomi.gamecenter.sdk.entry;

/** Nothing reads what is set, so the stand-in keeps none of it. */
public class MiAppInfo {

	public void setAppId(String appId) {
	}

	public void setAppKey(String appKey) {
	}

	public void setAppType(MiAppType appType) {
	}
}
