/* Stand-in of the application server: a module's archive laid out as a folder. */
package jeus.deploy.archivist;

import java.io.File;

public class FileArchive extends AbstractArchive {
    private final File root;

    public FileArchive(File root) {
        this.root = root;
    }

    public File getRoot() {
        return root;
    }

    @Override
    public boolean contains(String entry) {
        return new File(root, entry).exists();
    }
}
