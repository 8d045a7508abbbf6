/*
 * Entry point that runs the JAX-WS WsgenTool class through AbstractTool's shared-library launcher.
 */
package jeus.webservices.tools;

public class WsGen extends AbstractTool {
	private static final String DEFAULT_TOOL_CLASS_NAME = "jeus.webservices.jaxws.wscompile.WsgenTool";

	public static void main(String[] args) throws Throwable {
		WsGen tool = new WsGen();
		tool.doMain(DEFAULT_TOOL_CLASS_NAME, args);
	}

}
