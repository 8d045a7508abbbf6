/* Stand-in of the application server: the server descriptor of web service clients. */
package jeus.xml.binding.jeusDD;

public class JeusWebservicesClientDdType {
}
