/*
 * Gives typed access to the views of the model_customer layout, a RelativeLayout root with a
 * RecyclerView, an ImageView and a TextView. Callers get an instance through inflate or bind. bind
 * checks customerRV, orderIV and usernameTV in that order and throws on the first one not found,
 * so all three fields are non-null on any returned instance.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ModelCustomerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView customerRV;

  @NonNull
  public final ImageView orderIV;

  @NonNull
  public final TextView usernameTV;

  private ModelCustomerBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView customerRV,
      @NonNull ImageView orderIV, @NonNull TextView usernameTV) {
    this.rootView = rootView;
    this.customerRV = customerRV;
    this.orderIV = orderIV;
    this.usernameTV = usernameTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, so the returned view is the
    // layout root, not parent.
    View root = inflater.inflate(R.layout.model_customer, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCustomerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before the lookup lets the error path below report this view if it is missing.
      id = R.id.customerRV;
      RecyclerView customerRV = ViewBindings.findChildViewById(rootView, id);
      if (customerRV == null) {
        break missingId;
      }

      id = R.id.orderIV;
      ImageView orderIV = ViewBindings.findChildViewById(rootView, id);
      if (orderIV == null) {
        break missingId;
      }

      id = R.id.usernameTV;
      TextView usernameTV = ViewBindings.findChildViewById(rootView, id);
      if (usernameTV == null) {
        break missingId;
      }

      return new ModelCustomerBinding((RelativeLayout) rootView, customerRV, orderIV, usernameTV);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    // For a layout lacking orderIV, customerRV is found first, then the break leaves id at
    // R.id.orderIV, and the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
