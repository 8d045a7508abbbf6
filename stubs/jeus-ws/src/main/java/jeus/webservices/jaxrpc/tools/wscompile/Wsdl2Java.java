/* Stand-in of the jeus-ws shared library: the Wsdl2Java tool, handed on to org.apache.axis.wsdl.WSDL2Java. */
package jeus.webservices.jaxrpc.tools.wscompile;

public class Wsdl2Java {
    public static void main(String[] args) throws Throwable {
        org.apache.axis.wsdl.WSDL2Java.main(args);
    }
}
