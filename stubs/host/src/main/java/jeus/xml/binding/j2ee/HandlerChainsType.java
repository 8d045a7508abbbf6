/* Stand-in of the application server: a handler-chains element. */
package jeus.xml.binding.j2ee;

public class HandlerChainsType {
}
