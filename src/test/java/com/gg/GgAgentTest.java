/*
 * Robolectric tests for the agent library. setUp starts a fresh loopback PushService for each test
 * and points Constants.URL_LAUNCH at it, and stop shuts the server down afterwards. The tests
 * cover the launch report's JSON, the missing-channel error, FileDownThread's success and failure
 * paths, manifest permission checks, PollTool's turn order, and Constants' folders and URL switch.
 */
package com.gg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.gg.client.GameAgent;
import com.gg.util.LocalInfoBuilder;
import com.gg.util.PermissionCheck;
import com.gg.util.PollTool;
import com.gg.util.info.Constants;
import com.gg.util.net.FileDownThread;
import com.gg.util.net.NetUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import push.PushService;

@RunWith(RobolectricTestRunner.class)
public class GgAgentTest {

	private Application app;
	private PushService push;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		push = new PushService();
		Constants.URL_LAUNCH = push.urlBase + "PushService/behavior.action";
	}

	@After
	public void stop() {
		push.stop();
	}

	@Test
	public void sendInfoPostsTheDeviceInfo() throws Exception {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		GameAgent.getInstance(app).sendInfo();
		// sendInfo posts from a background thread, so the test waits up to 10 seconds for the body
		// to arrive.
		JSONObject info = new JSONObject(push.received.poll(10, TimeUnit.SECONDS));
		// datetime changes on every run, so it is checked only for its type and removed. The
		// remaining fields are then compared as exact JSON text, which also fixes the key order.
		assertTrue(info.remove("datetime") instanceof Long);
		assertEquals("{\"IMEI\":\"860000000000001\",\"coreVersion\":2,\"versionCode\":1,\"packageName\":"
				+ "\"com.peldara.SpaceWar\",\"channel\":\"0012\",\"product\":\"000034\"}", info.toString());
	}

	@Test
	public void collectInfoThrowsWithoutTheChannelKey() {
		// Edits the package's meta-data in place, so collectInfo sees a manifest without the
		// channel key.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.remove(LocalInfoBuilder.KEY_CHANNEL);
		try {
			LocalInfoBuilder.collectInfo(app);
			fail("no exception");
		} catch (RuntimeException expected) {
			assertEquals("manifest must contain GG_CHANNEL key.", expected.getMessage());
		}
	}

	@Test
	public void downloadWritesTheFileOrReportsTheFailure() throws Exception {
		final BlockingQueue<Object> results = new LinkedBlockingQueue<Object>();
		NetUtil.NetCallback callback = new NetUtil.NetCallback() {
			public void onSuccess(File localFile) {
				results.add(localFile);
			}

			public void onFail(Exception ex) {
				results.add(ex);
			}
		};
		Handler handler = new Handler(Looper.getMainLooper());
		File file = new File(app.getFilesDir(), "update.json");

		// The update action is answered with "{}", so the callback should receive the same File,
		// holding exactly that text.
		new FileDownThread(push.urlBase + "PushService/update.action", file, handler, callback).startDownLoad();
		assertEquals(file, results.poll(10, TimeUnit.SECONDS));
		assertEquals("{}", Files.readString(file.toPath()));

		// This path does not match the *.action pattern, so the server answers 404 and connect
		// throws. The callback should then get an exception, and a message with what 300 should
		// stay pending on the handler.
		new FileDownThread(push.urlBase + "missing.apk", file, handler, callback).startDownLoad();
		assertTrue(results.poll(10, TimeUnit.SECONDS) instanceof Exception);
		assertTrue(handler.hasMessages(300));
	}

	@Test
	public void permissionCheckAnswersFromTheManifest() {
		assertTrue(PermissionCheck.getInstance(app).check(android.Manifest.permission.INTERNET));
		assertFalse(PermissionCheck.getInstance(app).check(android.Manifest.permission.CAMERA));
	}

	@Test
	public void pollToolHandsItemsOutInTurn() {
		// add returns the tool itself, so calls chain. Repeated get() calls cycle a, b, a, and
		// get(1) picks the item at index 1.
		PollTool<String> poll = new PollTool<String>().add("a").add("b");
		assertEquals("a", poll.get());
		assertEquals("b", poll.get());
		assertEquals("a", poll.get());
		assertEquals("b", poll.get(1));
	}

	@Test
	public void constantsMakeDirsAndSwitchUrls() {
		// Should leave apk, image and file folders under the ggCache base folder.
		Constants.makeDirs();
		for (String name : new String[] { "apk", "image", "file" })
			assertTrue(new File(Constants.BASE_FOLDER, name).isDirectory());
		assertEquals("ggCache", Constants.BASE_FOLDER.getName());

		// Rewrites all three URLs to end in target=...; this overwrites the URL_LAUNCH set in
		// setUp for the rest of this test only.
		Constants.useInUrl();
		assertTrue(Constants.URL_UPDATE.endsWith("target=update"));
		assertTrue(Constants.URL_GET_TASKS.endsWith("target=ads"));
		assertTrue(Constants.URL_LAUNCH.endsWith("target=launch"));
	}
}
