/* Stand-in of the application server: a service-ref of a standard descriptor. */
package jeus.xml.binding.j2ee;

public class ServiceRefType {
}
