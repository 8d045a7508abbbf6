/* Stand-in of the jeus-ws shared library: the WsgenTool tool, handed on to com.sun.tools.ws.WsGen. */
package jeus.webservices.jaxws.wscompile;

public class WsgenTool {
    public static void main(String[] args) throws Throwable {
        com.sun.tools.ws.WsGen.main(args);
    }
}
