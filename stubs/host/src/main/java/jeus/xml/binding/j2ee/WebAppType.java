/* Stand-in of the application server: a web.xml; the list is live, as in JAXB. */
package jeus.xml.binding.j2ee;

import java.util.ArrayList;
import java.util.List;

public class WebAppType {
    private List<Object> moduleNameOrDescriptionAndDisplayName;

    public List<Object> getModuleNameOrDescriptionAndDisplayName() {
        if (moduleNameOrDescriptionAndDisplayName == null)
            moduleNameOrDescriptionAndDisplayName = new ArrayList<Object>();
        return moduleNameOrDescriptionAndDisplayName;
    }
}
