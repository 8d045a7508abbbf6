/* Stand-in of the application server: an EJB module's metadata. */
package jeus.ejb.metadata;

public class ModuleInfo {
}
