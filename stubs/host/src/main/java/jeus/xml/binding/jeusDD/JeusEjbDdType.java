/* Stand-in of the application server: an EJB module's server descriptor. */
package jeus.xml.binding.jeusDD;

public class JeusEjbDdType {
}
