/*
 * Stand-in for cocos2d-x's Cocos2dxActivity (a whole engine, not rebuilt): only what AppActivity
 * calls or overrides. onCreate shows the view that onCreateView returns; there is no GL thread, so
 * runOnGLThread runs its task at once.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
