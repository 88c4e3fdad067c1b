/*
 * Gives typed access to the views of the model_competitor_transaction_image layout, a
 * RelativeLayout root containing addPictureRL and the RoundedImageView inventoryIV. inflate
 * creates the view tree detached, adds it to the parent if asked, and passes it to bind. bind
 * checks that both children exist before building the instance.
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

public final class ModelCompetitorTransactionImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addPictureRL;

  @NonNull
  public final RoundedImageView inventoryIV;

  @NonNull
  public final RelativeLayout wrapPictureRL;

  private ModelCompetitorTransactionImageBinding(@NonNull RelativeLayout rootView,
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
  public static ModelCompetitorTransactionImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no container layout parameters until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCompetitorTransactionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_competitor_transaction_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCompetitorTransactionImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addPictureRL;
      // ViewBindings.findChildViewById searches only beneath rootView, so a matching id on the
      // root itself would not be found.
      RelativeLayout addPictureRL = ViewBindings.findChildViewById(rootView, id);
      if (addPictureRL == null) {
        break missingId;
      }

      id = R.id.inventoryIV;
      RoundedImageView inventoryIV = ViewBindings.findChildViewById(rootView, id);
      if (inventoryIV == null) {
        break missingId;
      }

      // The root doubles as wrapPictureRL; no lookup is made, so this step cannot fail.
      RelativeLayout wrapPictureRL = (RelativeLayout) rootView;

      return new ModelCompetitorTransactionImageBinding((RelativeLayout) rootView, addPictureRL,
          inventoryIV, wrapPictureRL);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException with the missing view's resource name appended, for example
    // when addPictureRL was found but inventoryIV was not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
