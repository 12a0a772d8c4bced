/*
 * Robolectric tests of the game activity. The Xiaomi SDK is replaced by a shadow whose login, pay
 * and exit answers each test sets through static codes. ShadowAppActivity replaces the native side
 * by logging each call under its tag, and reachedGame reads those calls back in order. launch
 * starts a loopback PushService for the launch report and then builds the activity through
 * setup().
 */
package com.peldara;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.gg.client.GameAgent;
import com.gg.util.info.Constants;
import com.peldara.SpaceWar.AppActivity;
import com.xiaomi.gamecenter.sdk.*;
import com.xiaomi.gamecenter.sdk.entry.*;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.cpp.ShadowAppActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowLog;

import push.PushService;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.xiaomi.gamecenter.sdk", shadows = AppActivityTest.ShadowMiCommplatform.class)
public class AppActivityTest {

	/** The SDK's answers, set by each test. */
	@Implements(MiCommplatform.class)
	public static class ShadowMiCommplatform {
		/**
		 * Static because Robolectric creates the shadow instances. Values carry over between
		 * tests, so each test sets the code it depends on; unset codes start at 0.
		 */
		static int loginCode, payCode, exitCode;

		@Implementation
		protected void miLogin(Activity activity, OnLoginProcessListener listener) {
			listener.finishLoginProcess(loginCode, new MiAccountInfo());
		}

		@Implementation
		protected void miUniPayOffline(Activity activity, MiBuyInfoOffline info, OnPayProcessListener listener) {
			listener.finishPayProcess(payCode);
		}

		@Implementation
		protected void miAppExit(Activity activity, OnExitListner listener) {
			listener.onExit(exitCode);
		}
	}

	private PushService push;
	private MiCommplatform sdkBefore;
	private ActivityController<AppActivity> controller;
	private AppActivity activity;

	@Before
	public void launch() throws Exception {
		push = new PushService();
		Constants.URL_LAUNCH = push.urlBase + "PushService/behavior.action";
		// Taken before setup(), so the launch test can show that the activity's Init call replaced
		// the SDK instance.
		sdkBefore = MiCommplatform.getInstance();
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void stop() {
		push.stop();
	}

	private List<String> reachedGame() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ShadowAppActivity.TAG))
			calls.add(item.msg);
		return calls;
	}

	@Test
	public void launchShowsTheGlViewStartsTheAgentAndTheSdk() throws Exception {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(activity, AppActivity.getSelf());
		// Before any login the user id is empty, and music starts switched on.
		assertEquals("", AppActivity.getUserId_2());
		assertTrue(AppActivity.is_open_music());
		// Launching the activity should itself send the launch report, carrying channel 0012.
		String info = push.received.poll(10, TimeUnit.SECONDS);
		assertEquals("0012", new JSONObject(info).getString("channel"));
		assertNotSame(sdkBefore, MiCommplatform.getInstance());
	}

	@Test
	public void backKeyEndsTheGameOnlyOnYes() {
		ShadowMiCommplatform.exitCode = 0;
		// Exit code 0 is not the player's yes, so the back key is consumed and the activity keeps
		// running.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(activity.isFinishing());

		ShadowMiCommplatform.exitCode = 10001;
		// Turns System.exit into a SecurityException, so the test JVM survives. The empty
		// checkPermission lets every other check, including removing the manager, pass.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			AppActivity.exitGame();
			fail("no System.exit");
		} catch (SecurityException expected) {
			// 10001 is the yes answer, so exitGame should call finish and then System.exit(0),
			// caught here as "exit 0".
			assertEquals("exit 0", expected.getMessage());
		} finally {
			// Removed in finally, so later tests run without the manager even when an assertion
			// fails.
			System.setSecurityManager(null);
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void loginReachesTheGameOnlyOnSuccess() {
		ShadowMiCommplatform.loginCode = -1;
		AppActivity.loginClick();
		// A login code of -1 must not reach the native side at all.
		assertEquals(List.of(), reachedGame());
		ShadowMiCommplatform.loginCode = 0;
		AppActivity.loginClick();
		assertEquals(List.of("loginSuccess"), reachedGame());
	}

	private void buy(String billIndex, int payCode) {
		ShadowMiCommplatform.payCode = payCode;
		AppActivity.BuyProduct(billIndex, "uuid");
	}

	@Test
	public void buyReportsEachPayResultWithItsBillIndex() {
		buy("001", 0);
		buy("002", -18004);
		buy("003", -18003);
		buy("006", -18006);
		buy("012", -1);
		buy("005", -18005);
		buy("004", 0);
		// The expected list fixes the mapping: 0 gives paySuccess, -18004 gives payCancel, -18003
		// and -1 give payFailed, -18005 gives paySuccess and -18006 gives nothing. Bill 004
		// reports nothing even with code 0.
		assertEquals(List.of("paySuccess 001", "payCancel 002", "payFailed 003", "payFailed 012", "paySuccess 005"),
				reachedGame());
	}

	@Test
	public void destroyLetsGoOfTheAgent() {
		// The agent is tied to this activity, so getInstance would return the same object. A new
		// one after destroy shows that the shared instance was cleared.
		GameAgent agent = GameAgent.getInstance(activity);
		controller.destroy();
		assertNotSame(agent, GameAgent.getInstance(activity));
	}
}
