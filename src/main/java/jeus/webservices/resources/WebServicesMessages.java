/*
 * Base for web services message classes. getString reads message text from a resource bundle, with
 * a visible fallback when a key is missing. The log overloads look up each message id's level from
 * ErrorMsgManager and pass the id and parameters to the JeusLogger.
 */
package jeus.webservices.resources;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;

import jeus.util.logging.JeusLogger;
import jeus.util.logging.message.ErrorMsgManager;
import jeus.util.message.JeusMessage;

public class WebServicesMessages extends JeusMessage
{
	protected static String getString(ResourceBundle bundle, String key)
	{
		try
		{
			return bundle.getString(key);
		}
		catch (MissingResourceException e)
		{
			// For example, a missing key "_2002" yields the text "!_2002!".
			return '!' + key + '!';    //로그에 해당 메시지 id가 쉽게 확인될 수있도록 '!'으로 앞뒤에 붙여준다.
		}
	}

    public static void log(JeusLogger logger, int id) {
        // The level comes from the id, not from the caller, so each message always logs at the
        // severity ErrorMsgManager assigns to it.
        Level level = ErrorMsgManager.getLevel(id);
        logger.log(level, id);
    }

    public static void log(JeusLogger logger, int id, Object param1) {
        Level level = ErrorMsgManager.getLevel(id);
        logger.log(level, id, param1);
    }

    public static void log(JeusLogger logger, int id, Object param1, Throwable e) {
        Level level = ErrorMsgManager.getLevel(id);
        // The single parameter is wrapped in a one-element array to reach the logger overload that
        // takes parameters and a Throwable.
        logger.log(level, id, new Object[]{param1}, e);
    }

    public static void log(JeusLogger logger, int id, Object[] param) {
        Level level = ErrorMsgManager.getLevel(id);
        logger.log(level, id, param);
    }

    public static void log(JeusLogger logger, int id, Object[] param, Throwable e) {
        Level level = ErrorMsgManager.getLevel(id);
        logger.log(level, id, param, e);
    }

    public static void log(JeusLogger logger, int id, Throwable e) {
        Level level = ErrorMsgManager.getLevel(id);
        logger.log(level, id, e);
    }
}
