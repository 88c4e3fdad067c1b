/*
 * Gives typed access to the views of the model_competitor_transaction_detail_image layout. Its
 * root is a RelativeLayout holding addPictureRL and the RoundedImageView inventoryIV. Both inflate
 * overloads end in bind, which can also be called on a view inflated elsewhere. bind looks up each
 * required child by id and throws when one is absent, so any instance it returns has every field
 * filled.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import id.co.mivivik.simsalestracker.R;

public final class ModelCompetitorTransactionDetailImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addPictureRL;

  @NonNull
  public final RoundedImageView inventoryIV;

  @NonNull
  public final RelativeLayout wrapPictureRL;

  private ModelCompetitorTransactionDetailImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addPictureRL, @NonNull RoundedImageView inventoryIV,
      @NonNull RelativeLayout wrapPictureRL) {
    this.rootView = rootView;
    this.addPictureRL = addPictureRL;
    this.inventoryIV = inventoryIV;
    this.wrapPictureRL = wrapPictureRL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCompetitorTransactionDetailImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the root gets no layout parameters from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCompetitorTransactionDetailImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout's own root rather
    // than parent, which is what bind expects; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.model_competitor_transaction_detail_image, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCompetitorTransactionDetailImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addPictureRL;
      RelativeLayout addPictureRL = ViewBindings.findChildViewById(rootView, id);
      if (addPictureRL == null) {
        break missingId;
      }

      id = R.id.inventoryIV;
      RoundedImageView inventoryIV = ViewBindings.findChildViewById(rootView, id);
      if (inventoryIV == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so wrapPictureRL and getRoot() refer to the same
      // RelativeLayout and this step cannot fail.
      RelativeLayout wrapPictureRL = (RelativeLayout) rootView;

      return new ModelCompetitorTransactionDetailImageBinding((RelativeLayout) rootView,
          addPictureRL, inventoryIV, wrapPictureRL);
    }
    // id still holds the value set just before the failed lookup, so if addPictureRL exists but
    // inventoryIV does not, the message names inventoryIV's resource.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
