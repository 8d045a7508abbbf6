/* Stand-in of the application server: a module's reference to a shared library; a null version takes any. */
package jeus.service.library.shared;

public class SharedLibraryRef {
    final String name;
    final String specificationVersion;
    final String implementationVersion;

    public SharedLibraryRef(String name, String specificationVersion, String implementationVersion, boolean... options) {
        this.name = name;
        this.specificationVersion = specificationVersion;
        this.implementationVersion = implementationVersion;
    }
}
