/* Stand-in of the application server: gives each message id of a messages class its number and keeps its level and text. */
package jeus.util.logging.message;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public class ErrorMsgManager {
    private static final List<Level> levels = new ArrayList<Level>();
    private static final List<String> messages = new ArrayList<String>();

    /** Numbers every public static int field _NNNN and keeps its _NNNN_LEVEL and _NNNN_MSG. */
    public static synchronized void init(Class<?> messagesClass) {
        try {
            for (Field field : messagesClass.getFields()) {
                if (field.getType() == int.class && field.getName().matches("_\\d+")) {
                    field.setInt(null, levels.size());
                    levels.add((Level) messagesClass.getField(field.getName() + "_LEVEL").get(null));
                    messages.add((String) messagesClass.getField(field.getName() + "_MSG").get(null));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(messagesClass.getName(), e);
        }
    }

    public static synchronized Level getLevel(int id) {
        return levels.get(id);
    }

    public static synchronized String getMessage(int id) {
        return messages.get(id);
    }
}
