/*
 * Gives typed access to the model_documentation_image layout, a RelativeLayout root holding a
 * single RoundedImageView, imageIV. bind checks that this one child exists and wraps it together
 * with the root. Both inflate overloads inflate the layout detached and then pass it to bind.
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

public final class ModelDocumentationImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imageIV;

  private ModelDocumentationImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView imageIV) {
    this.rootView = rootView;
    this.imageIV = imageIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelDocumentationImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelDocumentationImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_documentation_image, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, and is reached only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelDocumentationImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageIV;
      // Searches only the root's descendants, so imageIV must be a child of the RelativeLayout,
      // not the root itself.
      RoundedImageView imageIV = ViewBindings.findChildViewById(rootView, id);
      if (imageIV == null) {
        break missingId;
      }

      return new ModelDocumentationImageBinding((RelativeLayout) rootView, imageIV);
    }
    // With a single lookup, reaching this line always means imageIV was not found.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
