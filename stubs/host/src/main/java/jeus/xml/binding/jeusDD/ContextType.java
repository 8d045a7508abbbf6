/* Stand-in of the application server: a web module's server descriptor. */
package jeus.xml.binding.jeusDD;

public class ContextType {
}
