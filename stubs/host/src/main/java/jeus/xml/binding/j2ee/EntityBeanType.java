/* Stand-in of the application server: an entity bean; the list is live, as in JAXB. */
package jeus.xml.binding.j2ee;

import java.util.ArrayList;
import java.util.List;

public class EntityBeanType {
    private List<ServiceRefType> serviceRef;

    public List<ServiceRefType> getServiceRef() {
        if (serviceRef == null)
            serviceRef = new ArrayList<ServiceRefType>();
        return serviceRef;
    }
}
