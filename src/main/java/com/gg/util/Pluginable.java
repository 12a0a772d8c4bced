/*
 * Two-step lifecycle contract whose constants name its init and start methods.
 */
package com.gg.util;

public interface Pluginable {

	String INIT = "init";

	String START = "start";

	void init() throws Exception;

	void start() throws Exception;

}
