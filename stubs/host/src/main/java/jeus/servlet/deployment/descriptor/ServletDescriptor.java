/* Stand-in of the application server: a servlet that web.xml declares. */
package jeus.servlet.deployment.descriptor;

public class ServletDescriptor {
    private final String servletClass;

    public ServletDescriptor(String servletClass) {
        this.servletClass = servletClass;
    }

    public String getServletClass() {
        return servletClass;
    }
}
