/*
 * Entry point that runs the JAX-WS WsimportTool class through AbstractTool's shared-library
 * launcher, passing arguments unchanged.
 */
package jeus.webservices.tools;

public class WsImport extends AbstractTool {
	private static final String DEFAULT_TOOL_CLASS_NAME = "jeus.webservices.jaxws.wscompile.WsimportTool";

	public static void main(String[] args) throws Throwable {
		WsImport tool = new WsImport();
		tool.doMain(DEFAULT_TOOL_CLASS_NAME, args);
	}

}
