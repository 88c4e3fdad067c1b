/*
 * Gives typed access to the model_customer_profile_edit layout, a RelativeLayout root containing
 * the TextInputLayout customerTIL and the TextInputEditText customerET. Instances come from
 * inflate, which inflates detached and adds to a parent if asked, or from bind on an existing
 * tree. bind requires both views and throws otherwise.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.mivivik.simsalestracker.R;

public final class ModelCustomerProfileEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText customerET;

  @NonNull
  public final TextInputLayout customerTIL;

  private ModelCustomerProfileEditBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText customerET, @NonNull TextInputLayout customerTIL) {
    this.rootView = rootView;
    this.customerET = customerET;
    this.customerTIL = customerTIL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCustomerProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCustomerProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_customer_profile_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because addView is the only way the view gets attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCustomerProfileEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // customerET is checked before customerTIL, so if both are missing the exception names
      // customerET.
      id = R.id.customerET;
      TextInputEditText customerET = ViewBindings.findChildViewById(rootView, id);
      if (customerET == null) {
        break missingId;
      }

      id = R.id.customerTIL;
      TextInputLayout customerTIL = ViewBindings.findChildViewById(rootView, id);
      if (customerTIL == null) {
        break missingId;
      }

      // Fields are assigned once in the private constructor and never change, so the binding
      // always reflects the tree passed to bind.
      return new ModelCustomerProfileEditBinding((RelativeLayout) rootView, customerET,
          customerTIL);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
