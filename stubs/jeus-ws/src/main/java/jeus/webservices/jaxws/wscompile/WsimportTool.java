/* Stand-in of the jeus-ws shared library: the WsimportTool tool, handed on to com.sun.tools.ws.WsImport. */
package jeus.webservices.jaxws.wscompile;

public class WsimportTool {
    public static void main(String[] args) throws Throwable {
        com.sun.tools.ws.WsImport.main(args);
    }
}
