/* Stand-in of the application server: a web module's web.xml: its version, metadata-complete and servlets. */
package jeus.servlet.deployment.descriptor;

import java.util.LinkedHashMap;
import java.util.Map;

import jeus.xml.binding.j2ee.WebAppType;

public class WebAppDescriptor {
    private final String version;
    private final boolean metadataComplete;
    private final WebAppType webApp = new WebAppType();
    private final Map<String, ServletDescriptor> servletDescriptors = new LinkedHashMap<String, ServletDescriptor>();

    public WebAppDescriptor(String version, boolean metadataComplete) {
        this.version = version;
        this.metadataComplete = metadataComplete;
    }

    public boolean isWebApp_2_3() {
        return "2.3".equals(version);
    }

    public boolean isWebApp_2_4() {
        return "2.4".equals(version);
    }

    public boolean isMetadataComplete() {
        return metadataComplete;
    }

    public WebAppType getWebApp() {
        return webApp;
    }

    /** Declared servlets by name; the map is live. */
    public Map<String, ServletDescriptor> getServletDescriptors() {
        return servletDescriptors;
    }
}
