/* Stand-in of the application server: the servlet context of a web module deployed from a folder. */
package jeus.servlet.engine;

import java.io.File;
import java.net.URL;

import org.springframework.mock.web.MockServletContext;

import jeus.deploy.archivist.FileArchive;
import jeus.servlet.deployment.WebModuleDeployer;
import jeus.servlet.deployment.descriptor.WebAppDescriptor;
import jeus.servlet.loader.ContextLoader;

public class Context extends MockServletContext {
    private final ContextLoader contextLoader;
    private final WebAppDescriptor webAppDesc;
    private final WebModuleDeployer webModuleDeployer;

    /** A module rooted at the folder moduleRoot, whose loader reads the given URLs. */
    public Context(String contextPath, File moduleRoot, WebAppDescriptor webAppDesc, URL... urls) {
        setContextPath(contextPath);
        this.webAppDesc = webAppDesc;
        this.contextLoader = new ContextLoader(urls, this);
        this.webModuleDeployer = new WebModuleDeployer(this, new FileArchive(moduleRoot));
    }

    @Override
    public ClassLoader getClassLoader() {
        return contextLoader;
    }

    public WebAppDescriptor getWebAppDesc() {
        return webAppDesc;
    }

    public WebModuleDeployer getWebModuleDeployer() {
        return webModuleDeployer;
    }
}
