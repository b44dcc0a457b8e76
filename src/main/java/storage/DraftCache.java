package storage;

import app.storage.StoragePaths;

import java.io.File;

/**
 * Where a moment being posted keeps copies of its picked images: the "moment_draft" directory
 * under the app's storage root.
 */
public final class DraftCache {
    private static final DraftCache INSTANCE = new DraftCache();

    private DraftCache() {
    }

    public static DraftCache getInstance() {
        return INSTANCE;
    }

    /** The draft directory, made if it is not there yet. */
    public File getDirectory() {
        File directory = new File(StoragePaths.getRoot(), "moment_draft");
        directory.mkdirs();
        return directory;
    }
}
