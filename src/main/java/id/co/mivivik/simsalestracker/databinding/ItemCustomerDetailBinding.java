/*
 * Binds the label-and-value item layout into one object: a FrameLayout root holding a
 * TextInputLayout and a TextInputEditText. Both inflate overloads inflate
 * R.layout.item_customer_detail and pass the tree to bind. bind must find both children before the
 * private constructor runs, so neither field is null on a built instance.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.mivivik.simsalestracker.R;

public final class ItemCustomerDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText etValue;

  @NonNull
  public final TextInputLayout tilLabel;

  private ItemCustomerDetailBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText etValue, @NonNull TextInputLayout tilLabel) {
    this.rootView = rootView;
    this.etValue = etValue;
    this.tilLabel = tilLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the root by hand keeps the inflater's return
    // value as the item root, which is what bind needs. Letting the inflater attach would return
    // the parent instead.
    View root = inflater.inflate(R.layout.item_customer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The lookup order decides the message. If both children are missing, etValue is reported,
      // with a message ending in id/etValue.
      id = R.id.etValue;
      TextInputEditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.tilLabel;
      TextInputLayout tilLabel = ViewBindings.findChildViewById(rootView, id);
      if (tilLabel == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass. A non-FrameLayout root that has both
      // children therefore fails with a ClassCastException, not with the missing-view error.
      return new ItemCustomerDetailBinding((FrameLayout) rootView, etValue, tilLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
