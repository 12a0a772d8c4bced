/*
 * Stand-in for the game's native side (libcocos2dcpp, the C++ game, not rebuilt): a Robolectric
 * shadow of AppActivity, registered in robolectric.properties, that logs each native call, with
 * its bill index, under TAG.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.peldara.SpaceWar.AppActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {

	public static final String TAG = "libcocos2dcpp";

	@Implementation
	protected static void loginSuccess() {
		Log.i(TAG, "loginSuccess");
	}

	@Implementation
	protected static void payFailed(String billIndex) {
		Log.i(TAG, "payFailed " + billIndex);
	}

	@Implementation
	protected static void paySuccess(String billIndex) {
		Log.i(TAG, "paySuccess " + billIndex);
	}

	@Implementation
	protected static void payCancel(String billIndex) {
		Log.i(TAG, "payCancel " + billIndex);
	}
}
