/*
 * Entry point that runs the JAX-RPC Java2Wsdl tool class through AbstractTool's shared-library
 * launcher.
 */
package jeus.webservices.tools;

public class Java2Wsdl extends AbstractTool {
	private static final String DEFAULT_TOOL_CLASS_NAME = "jeus.webservices.jaxrpc.tools.wscompile.Java2Wsdl";

	public static void main(String[] args) throws Throwable {
		Java2Wsdl tool = new Java2Wsdl();
		tool.doMain(DEFAULT_TOOL_CLASS_NAME, args);
	}

}
