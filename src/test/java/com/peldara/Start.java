package com.peldara;

import com.gg.util.info.Constants;
import com.peldara.SpaceWar.AppActivity;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.cpp.ShadowAppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import push.PushService;

/**
 * The start, left out of the test run: launches AppActivity as Android does, in Robolectric, with
 * the push-service stand-in on loopback, lets the game log in and buy bill 001, and prints what the
 * stand-in received and what reached the game's native side. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		PushService push = new PushService();
		Constants.URL_LAUNCH = push.urlBase + "PushService/behavior.action";
		Robolectric.buildActivity(AppActivity.class).setup();
		push.received.poll(10, TimeUnit.SECONDS);
		AppActivity.loginClick();
		AppActivity.BuyProduct("001", "start");
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ShadowAppActivity.TAG))
			System.out.println("reached the game: " + item.msg);
		push.stop();
	}
}
