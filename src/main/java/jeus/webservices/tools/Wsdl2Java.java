/*
 * Entry point that runs the JAX-RPC Wsdl2Java tool class through AbstractTool's shared-library
 * launcher.
 */
package jeus.webservices.tools;

public class Wsdl2Java extends AbstractTool {
	private static final String DEFAULT_TOOL_CLASS_NAME = "jeus.webservices.jaxrpc.tools.wscompile.Wsdl2Java";

	public static void main(String[] args) throws Throwable {
		Wsdl2Java tool = new Wsdl2Java();
		tool.doMain(DEFAULT_TOOL_CLASS_NAME, args);
	}

}
