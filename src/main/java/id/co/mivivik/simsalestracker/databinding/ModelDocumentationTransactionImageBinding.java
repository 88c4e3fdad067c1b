/*
 * Gives typed access to the model_documentation_transaction_image layout, a RelativeLayout root
 * with one RoundedImageView, pictureIV. inflate creates the layout, adds it to a parent if asked
 * and passes the root to bind. bind confirms that pictureIV exists, or throws and names it.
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

public final class ModelDocumentationTransactionImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView pictureIV;

  private ModelDocumentationTransactionImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView pictureIV) {
    this.rootView = rootView;
    this.pictureIV = pictureIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelDocumentationTransactionImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelDocumentationTransactionImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from returning parent, so bind searches the new
    // layout's root.
    View root = inflater.inflate(R.layout.model_documentation_transaction_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelDocumentationTransactionImageBinding bind(@NonNull View rootView) {
    int id;
    // Only one view is required, so the only break path leaves id set to R.id.pictureIV.
    missingId: {
      id = R.id.pictureIV;
      RoundedImageView pictureIV = ViewBindings.findChildViewById(rootView, id);
      if (pictureIV == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException, and pictureIV
      // must sit beneath it.
      return new ModelDocumentationTransactionImageBinding((RelativeLayout) rootView, pictureIV);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
