/*
 * Holds typed references to the views of the activity_photoview layout: a ConstraintLayout root, a
 * PhotoView and a Toolbar. Both inflate overloads build the view tree from that layout and pass it
 * to bind. bind looks up each required child by id and throws NullPointerException naming the
 * first id it cannot find. bind can also wrap a tree inflated elsewhere. The private constructor
 * sets every field once, so a binding always reflects the single tree it was built from.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import id.co.mivivik.simsalestracker.R;

public final class ActivityPhotoviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind does not look this view up by id; it assigns the root itself, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout photoViewBackground;

  @NonNull
  public final PhotoView photoViewIv;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPhotoviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout photoViewBackground, @NonNull PhotoView photoViewIv,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.photoViewBackground = photoViewBackground;
    this.photoViewIv = photoViewIv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach forced to false, so the inflater can build layout params
    // from parent without adding the view. The addView below attaches it only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_photoview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its id before searching, so a break leaves id holding the first missing
    // view. For example, if the photo view is found but the toolbar is not, id ends as
    // R.id.toolbar.
    missingId: {
      ConstraintLayout photoViewBackground = (ConstraintLayout) rootView;

      id = R.id.photo_view_iv;
      PhotoView photoViewIv = ViewBindings.findChildViewById(rootView, id);
      if (photoViewIv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPhotoviewBinding((ConstraintLayout) rootView, photoViewBackground,
          photoViewIv, toolbar);
    }
    // getResourceName turns the numeric id into its "package:id/name" form so the exception
    // message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
