/* Stand-in of the application server: an application client's server descriptor. */
package jeus.xml.binding.jeusDD;

public class JeusClientDdType {
}
