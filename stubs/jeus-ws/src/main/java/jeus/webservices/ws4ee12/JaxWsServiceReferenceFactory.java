/* Stand-in of the jeus-ws shared library: builds the JAX-WS service that a reference names by the
 * addresses "wsdlLocation" and "serviceName" (a QName as "{namespace}local"). */
package jeus.webservices.ws4ee12;

import java.net.URL;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;
import javax.xml.namespace.QName;
import javax.xml.ws.Service;

public class JaxWsServiceReferenceFactory implements ObjectFactory {
    @Override
    public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable<?, ?> environment) throws Exception {
        Reference reference = (Reference) obj;
        return Service.create(new URL((String) reference.get("wsdlLocation").getContent()),
                QName.valueOf((String) reference.get("serviceName").getContent()));
    }
}
