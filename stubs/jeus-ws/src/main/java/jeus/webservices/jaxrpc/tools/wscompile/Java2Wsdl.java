/* Stand-in of the jeus-ws shared library: the Java2Wsdl tool, handed on to org.apache.axis.wsdl.Java2WSDL. */
package jeus.webservices.jaxrpc.tools.wscompile;

public class Java2Wsdl {
    public static void main(String[] args) throws Throwable {
        org.apache.axis.wsdl.Java2WSDL.main(args);
    }
}
