/*
 * Binds the RelativeLayout tile used for one inventory picture: an add-picture RelativeLayout, a
 * RoundedImageView inventoryIV, a placeholder ImageView noPictureIV and a pictureRL container.
 * bind looks the four children up in that order and throws a NullPointerException naming the first
 * absent one. The fifth field, wrapPictureRL, is not looked up but taken from the root view, so a
 * successful bind always holds five non-null views.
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

public final class ModelInventoryTransactionDetailImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addPictureRL;

  @NonNull
  public final RoundedImageView inventoryIV;

  @NonNull
  public final ImageView noPictureIV;

  @NonNull
  public final RelativeLayout pictureRL;

  @NonNull
  public final RelativeLayout wrapPictureRL;

  private ModelInventoryTransactionDetailImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addPictureRL, @NonNull RoundedImageView inventoryIV,
      @NonNull ImageView noPictureIV, @NonNull RelativeLayout pictureRL,
      @NonNull RelativeLayout wrapPictureRL) {
    this.rootView = rootView;
    this.addPictureRL = addPictureRL;
    this.inventoryIV = inventoryIV;
    this.noPictureIV = noPictureIV;
    this.pictureRL = pictureRL;
    this.wrapPictureRL = wrapPictureRL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelInventoryTransactionDetailImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelInventoryTransactionDetailImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and only if asked,
    // with a non-null parent required in that case.
    View root = inflater.inflate(R.layout.model_inventory_transaction_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelInventoryTransactionDetailImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Setting id before the lookup lets the failure path report exactly this view if it is the
      // one absent.
      id = R.id.addPictureRL;
      RelativeLayout addPictureRL = ViewBindings.findChildViewById(rootView, id);
      if (addPictureRL == null) {
        break missingId;
      }

      id = R.id.inventoryIV;
      // The view with this id must be a RoundedImageView from the makeramen library; the generic
      // result of findChildViewById is cast to the declared type, so another widget type throws
      // ClassCastException.
      RoundedImageView inventoryIV = ViewBindings.findChildViewById(rootView, id);
      if (inventoryIV == null) {
        break missingId;
      }

      id = R.id.noPictureIV;
      ImageView noPictureIV = ViewBindings.findChildViewById(rootView, id);
      if (noPictureIV == null) {
        break missingId;
      }

      id = R.id.pictureRL;
      RelativeLayout pictureRL = ViewBindings.findChildViewById(rootView, id);
      if (pictureRL == null) {
        break missingId;
      }

      // No lookup here: wrapPictureRL is the root itself, so it and getRoot() return the same
      // RelativeLayout, and it can never be the missing view.
      RelativeLayout wrapPictureRL = (RelativeLayout) rootView;

      // A root of another type would already have thrown ClassCastException at the cast just
      // above.
      return new ModelInventoryTransactionDetailImageBinding((RelativeLayout) rootView,
          addPictureRL, inventoryIV, noPictureIV, pictureRL, wrapPictureRL);
    }
    // Reached only after a break, when id still holds the failing lookup, e.g. pictureRL if the
    // first three were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
