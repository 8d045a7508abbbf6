/* Stand-in of the application server: a module's archive. */
package jeus.deploy.archivist;

public abstract class AbstractArchive {
    public abstract boolean contains(String entry);
}
