package store;

import com.norterix.amo.model.item.moment.Image;
import com.norterix.amo.util.videotools.DraftUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of the moment picker, shared by the grid and the detail pager: all images found and
 * the ones picked, in picking order.
 */
public class MomentImageStore {

    private static MomentImageStore instance;

    private final List<Image> allImages = new ArrayList<>();
    private final List<Image> selectedImages = new ArrayList<>();

    public static synchronized MomentImageStore getInstance() {
        if (instance == null) {
            instance = new MomentImageStore();
        }
        return instance;
    }

    public List<Image> getAllImages() {
        return allImages;
    }

    public List<Image> getSelectedImages() {
        return selectedImages;
    }

    /** The directory the drafts of picked moments are kept in. */
    public String getLastDraftDir() {
        return DraftUtils.getInstance().getDraftsDir();
    }

    public void reset() {
        allImages.clear();
        selectedImages.clear();
    }
}
