/*
 * Binds the model_store_menu layout, a CardView with an image and a title TextView. inflate and
 * bind follow the same path as the other bindings. Here, though, the root view is also exposed as
 * the field cv, so only two children are looked up by ID.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ModelStoreMenuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final CardView cv;

  @NonNull
  public final AppCompatImageView storeIV;

  @NonNull
  public final TextView tvTitle;

  private ModelStoreMenuBinding(@NonNull CardView rootView, @NonNull CardView cv,
      @NonNull AppCompatImageView storeIV, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cv = cv;
    this.storeIV = storeIV;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelStoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelStoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_store_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelStoreMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cv comes from casting the root rather than from a lookup, because findChildViewById
      // searches only below the view it is given. A root that is not a CardView fails here, before
      // any child is checked.
      CardView cv = (CardView) rootView;

      id = R.id.storeIV;
      AppCompatImageView storeIV = ViewBindings.findChildViewById(rootView, id);
      if (storeIV == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModelStoreMenuBinding((CardView) rootView, cv, storeIV, tvTitle);
    }
    // Reached only through a break, with id set to storeIV or tvTitle, whichever was missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
