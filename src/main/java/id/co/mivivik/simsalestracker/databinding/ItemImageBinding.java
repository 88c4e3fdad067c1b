/*
 * Binds the picture item layout into one object: a RelativeLayout root containing two
 * RelativeLayouts, a RoundedImageView and an ImageView. Both inflate overloads inflate
 * R.layout.item_image and pass the root to bind. bind looks up four children by id and takes
 * wrapPictureRL from the root itself. The class sets no visibility or image, so the caller decides
 * what the views show.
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

public final class ItemImageBinding implements ViewBinding {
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

  /**
   * The same object as rootView and as the value of getRoot. bind fills it by cast, because the
   * child lookup never returns the root.
   */
  @NonNull
  public final RelativeLayout wrapPictureRL;

  private ItemImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView noPictureIV,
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
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The four lookups run in this order. A missing noPictureIV is reported even when the later
      // ids are also absent.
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
      RoundedImageView pictureIV = ViewBindings.findChildViewById(rootView, id);
      if (pictureIV == null) {
        break missingId;
      }

      id = R.id.pictureRL;
      RelativeLayout pictureRL = ViewBindings.findChildViewById(rootView, id);
      if (pictureRL == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after all four lookups. A root of another type therefore
      // throws a ClassCastException only once every child has been found.
      RelativeLayout wrapPictureRL = (RelativeLayout) rootView;

      return new ItemImageBinding((RelativeLayout) rootView, noPictureIV, noPictureRL, pictureIV,
          pictureRL, wrapPictureRL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
