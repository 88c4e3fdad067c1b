/*
 * Gives typed access to the four TextViews (merk, model, price, type) of the model_product layout,
 * whose root is a LinearLayout. Both inflate overloads end in bind, which fetches every child by
 * ID and either returns a complete binding or throws. The public fields are therefore never null
 * on a returned object.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ModelProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView merkTV;

  @NonNull
  public final TextView modelTV;

  @NonNull
  public final TextView priceTV;

  @NonNull
  public final TextView typeTV;

  private ModelProductBinding(@NonNull LinearLayout rootView, @NonNull TextView merkTV,
      @NonNull TextView modelTV, @NonNull TextView priceTV, @NonNull TextView typeTV) {
    this.rootView = rootView;
    this.merkTV = merkTV;
    this.modelTV = modelTV;
    this.priceTV = priceTV;
    this.typeTV = typeTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent without attaching, so the root's layout params are not taken
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand means the inflater always
    // returns the layout root itself, never the parent.
    View root = inflater.inflate(R.layout.model_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelProductBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run merk, model, price, type. The first absent one breaks out with its ID still in
    // id, and the code after the block reports that ID.
    missingId: {
      id = R.id.merkTV;
      TextView merkTV = ViewBindings.findChildViewById(rootView, id);
      if (merkTV == null) {
        break missingId;
      }

      id = R.id.modelTV;
      TextView modelTV = ViewBindings.findChildViewById(rootView, id);
      if (modelTV == null) {
        break missingId;
      }

      id = R.id.priceTV;
      TextView priceTV = ViewBindings.findChildViewById(rootView, id);
      if (priceTV == null) {
        break missingId;
      }

      id = R.id.typeTV;
      TextView typeTV = ViewBindings.findChildViewById(rootView, id);
      if (typeTV == null) {
        break missingId;
      }

      return new ModelProductBinding((LinearLayout) rootView, merkTV, modelTV, priceTV, typeTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
