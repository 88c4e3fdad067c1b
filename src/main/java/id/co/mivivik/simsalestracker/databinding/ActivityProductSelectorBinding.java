/*
 * Wraps the activity_product_selector layout, whose RelativeLayout root holds a single required
 * RecyclerView. inflate builds the tree and passes it to bind, which looks up that one child by
 * id. If the child is absent, bind throws NullPointerException with the id's resource name;
 * otherwise it returns a binding holding the root and the list view.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ActivityProductSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView productRV;

  private ActivityProductSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView productRV) {
    this.rootView = rootView;
    this.productRV = productRV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the parent only supplies layout params; addView below adds the
    // view when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.activity_product_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, the break can only leave id as R.id.productRV, so any failure message names
    // that view.
    missingId: {
      id = R.id.productRV;
      RecyclerView productRV = ViewBindings.findChildViewById(rootView, id);
      if (productRV == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a tree with another root type fails here with
      // ClassCastException.
      return new ActivityProductSelectorBinding((RelativeLayout) rootView, productRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
