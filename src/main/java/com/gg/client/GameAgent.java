/*
 * Keeps one agent per Context for the game's launch work. onCreate prepares the cache folders
 * through Constants.makeDirs. sendInfo builds the device-info JSON and posts it to
 * Constants.URL_LAUNCH from a new background thread, logging any failure. onDestory clears both
 * the context and the shared instance, so the next getInstance builds a fresh agent.
 */
package com.gg.client;

import android.content.Context;
import android.util.Log;

import com.gg.util.LocalInfoBuilder;
import com.gg.util.info.Constants;
import com.gg.util.net.NetUtil;

/**
 * 
 * 类描述：游戏代理，启动时建立缓存目录并上报手机信息
 * 
 */
public class GameAgent {

	private static GameAgent instance;

	private Context context;

	private GameAgent(Context context) {
		this.context = context;
	}

	public static GameAgent getInstance(Context context) {
		// The check compares references, so passing a different Context, even one for the same
		// app, replaces the shared agent.
		if (instance == null || instance.context != context)
			instance = new GameAgent(context);
		return instance;
	}

	public void onCreate() {
		Constants.makeDirs();
	}

	/**
	 * 后台线程上报手机信息
	 */
	public void sendInfo() {
		// Collected on the caller's thread before the thread starts, so an error from collectInfo,
		// such as the missing channel key the tests expect, reaches the caller instead of the log.
		final String info = LocalInfoBuilder.collectInfo(context).toString();
		new Thread(new Runnable() {
			public void run() {
				try {
					NetUtil.postJson(Constants.URL_LAUNCH, info);
				} catch (Exception ex) {
					Log.e("GameAgent", "sendInfo failed", ex);
				}
			}
		}).start();
	}

	public void onDestory() {
		context = null;
		instance = null;
	}
}
