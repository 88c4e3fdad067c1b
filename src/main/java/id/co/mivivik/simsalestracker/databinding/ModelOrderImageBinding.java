/*
 * Binds the RelativeLayout tile for one order picture: a placeholder ImageView and its
 * RelativeLayout noPictureRL, a RoundedImageView pictureIV and its container pictureRL. bind
 * resolves those four by id in that order and throws a NullPointerException naming the first
 * absent one. The fifth field, wrapPictureRL, comes from the root view itself.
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

import com.makeramen.roundedimageview.RoundedImageView;

import id.co.mivivik.simsalestracker.R;

public final class ModelOrderImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView noPictureIV;

  @NonNull
  public final RelativeLayout noPictureRL;

  @NonNull
  public final RoundedImageView pictureIV;

  @NonNull
  public final RelativeLayout pictureRL;

  @NonNull
  public final RelativeLayout wrapPictureRL;

  private ModelOrderImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView noPictureIV,
      @NonNull RelativeLayout noPictureRL, @NonNull RoundedImageView pictureIV,
      @NonNull RelativeLayout pictureRL, @NonNull RelativeLayout wrapPictureRL) {
    this.rootView = rootView;
    this.noPictureIV = noPictureIV;
    this.noPictureRL = noPictureRL;
    this.pictureIV = pictureIV;
    this.pictureRL = pictureRL;
    this.wrapPictureRL = wrapPictureRL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelOrderImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelOrderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching is done below when requested and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.model_order_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelOrderImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // id always holds the lookup in progress, so a break leaves it on the view that was absent.
      id = R.id.noPictureIV;
      ImageView noPictureIV = ViewBindings.findChildViewById(rootView, id);
      if (noPictureIV == null) {
        break missingId;
      }

      id = R.id.noPictureRL;
      RelativeLayout noPictureRL = ViewBindings.findChildViewById(rootView, id);
      if (noPictureRL == null) {
        break missingId;
      }

      id = R.id.pictureIV;
      // This view must be a makeramen RoundedImageView; a plain ImageView with this id would throw
      // ClassCastException on assignment.
      RoundedImageView pictureIV = ViewBindings.findChildViewById(rootView, id);
      if (pictureIV == null) {
        break missingId;
      }

      id = R.id.pictureRL;
      RelativeLayout pictureRL = ViewBindings.findChildViewById(rootView, id);
      if (pictureRL == null) {
        break missingId;
      }

      // wrapPictureRL is the root itself, so it and getRoot() refer to one object and it cannot
      // cause the missing-view error.
      RelativeLayout wrapPictureRL = (RelativeLayout) rootView;

      return new ModelOrderImageBinding((RelativeLayout) rootView, noPictureIV, noPictureRL,
          pictureIV, pictureRL, wrapPictureRL);
    }
    // If noPictureRL and pictureRL are both absent, the message names noPictureRL, since it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
