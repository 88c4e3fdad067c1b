/*
 * Wraps a RelativeLayout item holding one ImageView mainIV, so callers can set the image without
 * their own lookup. Both inflate overloads lead to bind, which returns the holder when mainIV
 * exists and otherwise throws a NullPointerException with its resource name.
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

public final class ModelMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mainIV;

  private ModelMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mainIV) {
    this.rootView = rootView;
    this.mainIV = mainIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout params come from the parent; the row is added by hand below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.model_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the resource name of the missing required view.
    String missingId;
    missingId: {
      // The search covers views below rootView, so the root itself does not satisfy this id.
      ImageView mainIV = ViewBindings.findChildViewById(rootView, R.id.mainIV);
      if (mainIV == null) {
        missingId = rootView.getResources().getResourceName(R.id.mainIV);
        break missingId;
      }
      // The cast assumes the layout's root is a RelativeLayout; another root type throws
      // ClassCastException.
      return new ModelMainBinding((RelativeLayout) rootView, mainIV);
    }
    // The message joins the fixed prefix with the resource name found inside the block, such as a
    // name ending in id/mainIV.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
