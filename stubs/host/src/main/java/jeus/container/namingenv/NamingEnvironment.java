/* Stand-in of the application server: a component's naming environment. */
package jeus.container.namingenv;

public class NamingEnvironment {
}
