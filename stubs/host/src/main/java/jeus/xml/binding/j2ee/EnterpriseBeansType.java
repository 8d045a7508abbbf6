/* Stand-in of the application server: the enterprise beans of an ejb-jar.xml; the list is live, as in JAXB. */
package jeus.xml.binding.j2ee;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseBeansType {
    private List<Object> sessionOrEntityOrMessageDriven;

    public List<Object> getSessionOrEntityOrMessageDriven() {
        if (sessionOrEntityOrMessageDriven == null)
            sessionOrEntityOrMessageDriven = new ArrayList<Object>();
        return sessionOrEntityOrMessageDriven;
    }
}
