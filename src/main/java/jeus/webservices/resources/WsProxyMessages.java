/*
 * Declares the WsProxy module's messages. Each message has an int id field, a Level constant, and
 * text read from the wsproxy_messages bundle. After every text field has been loaded, the class
 * registers itself with ErrorMsgManager, because Java runs static initializers in textual order.
 */
package jeus.webservices.resources;

import java.util.ResourceBundle;
import java.util.logging.Level;

import jeus.util.logging.message.ErrorMsgManager;

public class WsProxyMessages extends WebServicesMessages
{
	private static final String BUNDLE_NAME = "jeus.webservices.resources.wsproxy_messages";
	/**
	 * A missing bundle makes getBundle throw MissingResourceException and fails class
	 * initialization; only missing keys are tolerated, through getString.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
	public static final String moduleName = "WsProxy";

	public static int _1001;
	public static final Level _1001_LEVEL = Level.INFO;
	public static final String _1001_MSG = getString(RESOURCE_BUNDLE, "_1001");

	public static int _2001;
	public static final Level _2001_LEVEL = Level.INFO;
	public static final String _2001_MSG = getString(RESOURCE_BUNDLE, "_2001");

	public static int _2002;
	public static final Level _2002_LEVEL = Level.INFO;
	public static final String _2002_MSG = getString(RESOURCE_BUNDLE, "_2002");

	public static int _3011;
	/**
	 * _3011 and _3012 are declared at FINEST, and the other messages here at INFO.
	 */
	public static final Level _3011_LEVEL = Level.FINEST;
	public static final String _3011_MSG = getString(RESOURCE_BUNDLE, "_3011");

	public static int _3012;
	public static final Level _3012_LEVEL = Level.FINEST;
	public static final String _3012_MSG = getString(RESOURCE_BUNDLE, "_3012");

	public static int _3021;
	public static final Level _3021_LEVEL = Level.INFO;
	public static final String _3021_MSG = getString(RESOURCE_BUNDLE, "_3021");

	public static int _3022;
	public static final Level _3022_LEVEL = Level.INFO;
	public static final String _3022_MSG = getString(RESOURCE_BUNDLE, "_3022");

	static
	{
		// Placed after all field initializers, so every _MSG string is already set when init runs.
		ErrorMsgManager.init(WsProxyMessages.class);
	}
}
