/* Stand-in of the application server: the base of messages classes. */
package jeus.util.message;

public class JeusMessage {
}
