/*
 * Gives typed access to the views of a video player layout: a RelativeLayout container, six
 * LinearLayout sections, a caption text view and a YouTubePlayerView, all under a LinearLayout
 * root. bind is the only factory here, so callers must pass a root that was already inflated. bind
 * resolves nine ids in a fixed order and builds the instance only if every one is found; otherwise
 * it throws NullPointerException with the name of the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

import com.prilelor.uikit.textview.RobotoRegularTextView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class VideoPlayerBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from videoContainer, the first id bind looks up.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * The six section fields map one to one to videoSection1 through videoSection6. The caption
   * lookup falls between sections four and five.
   */
  @NonNull
  public final LinearLayout section1;

  @NonNull
  public final LinearLayout section2;

  @NonNull
  public final LinearLayout section3;

  @NonNull
  public final LinearLayout section4;

  @NonNull
  public final RobotoRegularTextView caption;

  @NonNull
  public final LinearLayout section5;

  @NonNull
  public final LinearLayout section6;

  /**
   * The view under youtubePlayer must be a YouTubePlayerView from the android-youtube-player
   * library, or the generic lookup throws ClassCastException.
   */
  @NonNull
  public final YouTubePlayerView player;

  private VideoPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout section1,
      @NonNull LinearLayout section2, @NonNull LinearLayout section3,
      @NonNull LinearLayout section4, @NonNull RobotoRegularTextView caption,
      @NonNull LinearLayout section5, @NonNull LinearLayout section6,
      @NonNull YouTubePlayerView player) {
    this.rootView = rootView;
    this.container = container;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.section4 = section4;
    this.caption = caption;
    this.section5 = section5;
    this.section6 = section6;
    this.player = player;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reset before each of the nine lookups. For example, if videoSection3 is missing, only
    // the container and the first two sections have been found, and the message names
    // videoSection3.
    missingId: {
      id = ResourceIds.videoContainer;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.videoSection1;
      LinearLayout section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = ResourceIds.videoSection2;
      LinearLayout section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      id = ResourceIds.videoSection3;
      LinearLayout section3 = ViewBindings.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }

      id = ResourceIds.videoSection4;
      LinearLayout section4 = ViewBindings.findChildViewById(rootView, id);
      if (section4 == null) {
        break missingId;
      }

      id = ResourceIds.videoCaption;
      RobotoRegularTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ResourceIds.videoSection5;
      LinearLayout section5 = ViewBindings.findChildViewById(rootView, id);
      if (section5 == null) {
        break missingId;
      }

      id = ResourceIds.videoSection6;
      LinearLayout section6 = ViewBindings.findChildViewById(rootView, id);
      if (section6 == null) {
        break missingId;
      }

      id = ResourceIds.youtubePlayer;
      // Looked up last, so a missing player is reported only after all eight other views have been
      // found.
      YouTubePlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // The six sections share a type, so misordering them compiles but binds the wrong views. The
      // root must be a LinearLayout.
      return new VideoPlayerBinding((LinearLayout) rootView, container, section1, section2,
          section3, section4, caption, section5, section6, player);
    }
    // Only a break reaches here; the resource name of the last id tried goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
