/*
 * Binds the add-image header layout, a RelativeLayout root with one ImageView child found by id.
 * bind treats the root itself as layoutAddImage, so that field and getRoot return the same object.
 * Only noPictureIV is looked up, and its absence is reported through the resource name of its id.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class LayoutHeaderAddImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a child: bind fills it with the root view, so changes made through it apply to the whole
   * header.
   */
  @NonNull
  public final RelativeLayout layoutAddImage;

  @NonNull
  public final ImageView noPictureIV;

  private LayoutHeaderAddImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutAddImage, @NonNull ImageView noPictureIV) {
    this.rootView = rootView;
    this.layoutAddImage = layoutAddImage;
    this.noPictureIV = noPictureIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_header_add_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderAddImageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    RelativeLayout layoutAddImage = (RelativeLayout) rootView;

    // The root cast above runs before any lookup, so a root of another type fails with a
    // ClassCastException rather than the missing-view message.
    int id;
    missingId: {
      id = R.id.noPictureIV;
      ImageView noPictureIV = ViewBindings.findChildViewById(rootView, id);
      if (noPictureIV == null) {
        break missingId;
      }

      return new LayoutHeaderAddImageBinding((RelativeLayout) rootView, layoutAddImage,
          noPictureIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
