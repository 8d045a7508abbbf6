/* Stand-in of the application server: deploys a web module. */
package jeus.servlet.deployment;

import jeus.deploy.archivist.FileArchive;
import jeus.deploy.deployer.ModuleDeployer;
import jeus.servlet.engine.Context;

public class WebModuleDeployer extends ModuleDeployer {
    private final Context context;

    public WebModuleDeployer(Context context, FileArchive archive) {
        super(archive, context.getClassLoader(), false);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
