/*
 * Answers whether the host package holds a given permission through one lazily created shared
 * instance, which keeps the Context from the first getInstance call; later calls ignore their
 * argument.
 */
package com.gg.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionCheck {

	public static PermissionCheck instance;	
	
	private Context context;
	
	private PermissionCheck(Context context){
		this.context = context;
	}
	
	public static PermissionCheck getInstance(Context context){
		if (instance==null)
			instance = new PermissionCheck(context);
		return instance;
	}
	

	/**
	 * check permission is grant
	 * 
	 * @return is allow
	 */
	public boolean check(String permissionType) {
		PackageManager packageManager = context.getPackageManager();
		String pkName = context.getPackageName();
		int permission = packageManager.checkPermission(permissionType, pkName);
		// Any result other than PERMISSION_GRANTED reads as not granted.
		return permission == PackageManager.PERMISSION_GRANTED;
	}
}
