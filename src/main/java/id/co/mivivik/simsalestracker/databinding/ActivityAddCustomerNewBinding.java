/*
 * Maps the activity_add_customer_new layout to a holder of typed views: a customer RecyclerView, a
 * StateLayout, a MaterialButton for submit and a Toolbar, all under a RelativeLayout root. Both
 * inflate overloads inflate the layout and pass the root to bind. bind resolves the four children
 * in a fixed order and throws on the first one it cannot find, so a returned holder never has a
 * null field.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import id.co.mivivik.simsalestracker.R;
import id.co.mivivik.simsalestracker.widget.StateLayout;

public final class ActivityAddCustomerNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView customerRV;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private constructor; the only caller is bind, after all four views have been resolved.
   */
  private ActivityAddCustomerNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView customerRV, @NonNull StateLayout stateLayout,
      @NonNull MaterialButton submitButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.customerRV = customerRV;
    this.stateLayout = stateLayout;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCustomerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCustomerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root afterwards keeps the inflated root as the value
    // passed to bind. attachToParent true with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.activity_add_customer_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCustomerNewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // The checks run in field order (customerRV, stateLayout, submitButton, toolbar). If both
    // stateLayout and toolbar are missing, id holds stateLayout's id at the break, so only that
    // one is reported.
    missingId: {
      id = R.id.customerRV;
      RecyclerView customerRV = ViewBindings.findChildViewById(rootView, id);
      if (customerRV == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.submitButton;
      // The lookup's result type is inferred from the assignment; if the view with this id is not
      // a MaterialButton, the assignment throws ClassCastException rather than returning null.
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; otherwise the cast throws.
      return new ActivityAddCustomerNewBinding((RelativeLayout) rootView, customerRV, stateLayout,
          submitButton, toolbar);
    }
    // Reached only through a break, so id is the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
