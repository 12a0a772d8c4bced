/* Stand-in for the Xiaomi game-center SDK: see MiCommplatform. */
package com.xiaomi.gamecenter.sdk.entry;

/** Nothing reads what is set, so the stand-in keeps none of it. */
public class MiBuyInfoOffline {

	public void setCpOrderId(String cpOrderId) {
	}

	public void setProductCode(String productCode) {
	}

	public void setCount(int count) {
	}
}
