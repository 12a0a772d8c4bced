/*
 * Game activity hosting a Cocos2d-x native library and bridging it to MiCommplatform for login,
 * offline payment and exit. onCreate stores the activity in actInstance, which every static entry
 * point dereferences, so they must not run before it. Static calls hop to the UI thread to reach
 * the platform SDK, and payment outcomes return through payResult, which hops to the GL thread and
 * reports to native code with the bill index saved in curBillIndex.
 */
package com.peldara.SpaceWar;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.gg.client.GameAgent;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {
	/**
	 * Set in onCreate; the static methods use it without a null check.
	 */
	public static AppActivity actInstance;
	public String m_strUserId = "";
	/**
	 * Bill index of the purchase in flight, kept so payResult can hand it back to native code.
	 */
	private static String curBillIndex;
	private static String productCode;
	static Map<String, String> itemMap = new HashMap<String, String>();
	public static final int PAY_SUCCESS = 1;
	public static final int PAY_FAIL = 2;
	public static final int PAY_CANCEL = 3;
	static { 
		// Loads the native game library when the class loads, before any native method here can be
		// called.
		System.loadLibrary("cocos2dcpp");
	 } 
	 
	@Override
	protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
		actInstance = this;
		// Paired with the onDestory call in onDestroy.
		GameAgent.getInstance(this).onCreate();
		GameAgent.getInstance(this).sendInfo();
		
        MiAppInfo appInfo = new MiAppInfo();
	    appInfo.setAppId("YOUR_MI_APP_ID");
	    appInfo.setAppKey("YOUR_MI_APP_KEY");
	    appInfo.setAppType(MiAppType.offline);

	    // Initialises the platform SDK in offline mode with the app id and key set above.
	    MiCommplatform.Init(this, appInfo);
    }
	

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// request a stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
	
		return glSurfaceView;
	}
	
	public static String getUserId_2()
	{
		return actInstance.m_strUserId;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and routed to the platform exit flow instead of closing the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public static void exitGame() {
		actInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MiCommplatform.getInstance().miAppExit(actInstance,
						new OnExitListner() {
							@Override
							public void onExit(int errorCode) {
								Log.e("errorCode===", errorCode + "");
								// Only error code 10001 finishes the activity and ends the
								// process; any other code is just logged.
								if (errorCode == 10001)
								{
									actInstance.finish();
									System.exit(0);
								}
							}
						});
			}
		});
	}
	

	public static boolean is_open_music()
	{
		// Always reports music as on.
		return true;
	}
	
	public static Object getSelf()
	{
		return actInstance;
	}

	@Override
	protected void onDestroy() {
		GameAgent.getInstance(this).onDestory();
		super.onDestroy();
	}
	
	
	public static void loginClick() {
		// Posted to the UI thread so the platform login call runs there whichever thread calls
		// this.
		actInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				actInstance.login();
			}
		});
		
	}
	
	private  void login() {
		MiCommplatform.getInstance().miLogin(this,
				new OnLoginProcessListener() {
					@Override
					public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
						switch (code) {
						// Only code 0 notifies native code; other codes are ignored.
						case 0:
							loginSuccess();
						}
					}
				});
	}

	public static void BuyProduct(String nBillIndex,String strUUID )
	{
		// Maps the native bill index to a product code, for example "003" to huanxiangzj3; "004"
		// maps to an empty code, which makes the check below return without starting a payment.
		if( nBillIndex.equals( "001" ))
			productCode  = "huanxiangzj1";
		else if( nBillIndex.equals( "002" ) )
			productCode = "huanxiangzj2";
		else if( nBillIndex.equals( "003" ) )
			productCode = "huanxiangzj3";
		else if( nBillIndex.equals( "004" ) )
			productCode = "";
		else if( nBillIndex.equals( "005" ) )
			productCode = "huanxiangzj4";
		else if( nBillIndex.equals( "006" ) )
			productCode = "huanxiangzj5";
		else if( nBillIndex.equals( "007" ) )
			productCode = "huanxiangzj6";
		else if( nBillIndex.equals( "008" ) )
			productCode = "huanxiangzj7";
		else if( nBillIndex.equals( "009" ) )
			productCode = "huanxiangzj8";
		else if( nBillIndex.equals( "010" ) )
			productCode = "huanxiangzj9";
		else if( nBillIndex.equals( "011" ) )
			productCode = "huanxiangzj10";
		else if( nBillIndex.equals( "012" ) )
			productCode = "huanxiangzj11";
		if (TextUtils.isEmpty(productCode))
			return;
		curBillIndex = nBillIndex;
		
		actInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				// Bill "005" goes through payOnce, whose result handling differs from pay.
				if (curBillIndex.equals("005")) {
					actInstance.payOnce();
				}else{
					actInstance.pay();
				}
			}
		});
	}
	
	private void pay() {
		MiBuyInfoOffline miBuyInfo = new MiBuyInfoOffline();

		miBuyInfo.setCpOrderId(UUID.randomUUID().toString());// 订单号唯一
		miBuyInfo.setProductCode(productCode);// 设置商品代码
		miBuyInfo.setCount(1);// 设置购买数量

		MiCommplatform.getInstance().miUniPayOffline(this, miBuyInfo,
				new OnPayProcessListener() {
					@Override
					public void finishPayProcess(int code) {
						// Maps SDK result codes to the three pay results; -18006 is dropped, so
						// native code gets no callback for it.
						switch (code) {
						case 0:
							actInstance.payResult(PAY_SUCCESS);
							break;
						case -18004:
							actInstance.payResult(PAY_CANCEL);
							break;
						case -18003:
							actInstance.payResult(PAY_FAIL);
							break;
						case -18006:
							break;
						default:
							actInstance.payResult(PAY_FAIL);
							break;
						}
					}
				});
	}

	private void payOnce() {
		MiBuyInfoOffline miBuyInfo = new MiBuyInfoOffline();

		miBuyInfo.setCpOrderId(UUID.randomUUID().toString());// 订单号唯一
		miBuyInfo.setProductCode(productCode);// 设置商品代码
		miBuyInfo.setCount(1);// 设置购买数量

		MiCommplatform.getInstance().miUniPayOffline(this, miBuyInfo,
				new OnPayProcessListener() {
					@Override
					public void finishPayProcess(int code) {
						switch (code) {
						case 0:
							actInstance.payResult(PAY_SUCCESS);
							break;
						case -18004:
							actInstance.payResult(PAY_CANCEL);
							break;
						case -18003:
							actInstance.payResult(PAY_FAIL);
							break;
						// Unlike pay, -18005 is reported as success here, and -18006 falls through
						// to the default failure.
						case -18005:
							actInstance.payResult(PAY_SUCCESS);
							break;
						default:
							actInstance.payResult(PAY_FAIL);
							break;
						}
					}
				});
	}

	private void payResult(final int pay_result) {
		// Switches to the GL thread so the native callbacks run on the engine's render thread.
		actInstance.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				switch (pay_result) {
				case PAY_SUCCESS:
					 AppActivity.paySuccess(AppActivity.curBillIndex);
					break;
				case PAY_FAIL:
					 AppActivity.payFailed(AppActivity.curBillIndex);
					break;
				case PAY_CANCEL:
					 AppActivity.payCancel(AppActivity.curBillIndex);
					break;
				default:
					break;
				}
			}
		});

	}
	public static void checkIsLogin()
	{
	}
	
	/**
	 * Implemented in the native library loaded above; the pay callbacks receive the bill index
	 * that started the purchase.
	 */
	public static native void loginSuccess();
	public static native void payFailed( String billIndex );
	public static native void paySuccess( String billIndex );
	public static native void payCancel( String billIndex );
}
