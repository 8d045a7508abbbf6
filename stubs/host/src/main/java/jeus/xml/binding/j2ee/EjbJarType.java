/* Stand-in of the application server: an ejb-jar.xml. */
package jeus.xml.binding.j2ee;

public class EjbJarType {
    private final EnterpriseBeansType enterpriseBeans = new EnterpriseBeansType();

    public EnterpriseBeansType getEnterpriseBeans() {
        return enterpriseBeans;
    }
}
