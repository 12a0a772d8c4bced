/*
 * Stand-in for the Xiaomi game-center SDK (billing and sign-in, served by no registry): only the
 * members that AppActivity calls.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;

/** Login succeeds, pay answers unpaid (-18003) and the exit dialog answers 10001, the player's yes. */
public class MiCommplatform {

	private static MiCommplatform instance;

	public static void Init(Activity activity, MiAppInfo appInfo) {
		instance = new MiCommplatform();
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		listener.finishLoginProcess(0, new MiAccountInfo());
	}

	public void miUniPayOffline(Activity activity, MiBuyInfoOffline buyInfo, OnPayProcessListener listener) {
		listener.finishPayProcess(-18003);
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		listener.onExit(10001);
	}
}
