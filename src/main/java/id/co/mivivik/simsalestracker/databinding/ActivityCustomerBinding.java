/*
 * Binds the customer screen layout: a RelativeLayout root holding a RecyclerView, a StateLayout
 * and a Toolbar. bind is the only path that creates an instance, reached directly or through
 * inflate. It fails with an exception naming the first of the three IDs it cannot find.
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

import id.co.mivivik.simsalestracker.R;
import id.co.mivivik.simsalestracker.widget.StateLayout;

public final class ActivityCustomerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView customerRV;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind constructs instances, after checking all three views for null.
   */
  private ActivityCustomerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView customerRV, @NonNull StateLayout stateLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.customerRV = customerRV;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the parent only supplies layout params. The view is added to parent
    // below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerBinding bind(@NonNull View rootView) {
    int id;
    // Order is customerRV, stateLayout, toolbar. For example, if the first two are found and
    // toolbar is missing, id is R.id.toolbar when the exception is built.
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws a ClassCastException unless bind was given a RelativeLayout.
      return new ActivityCustomerBinding((RelativeLayout) rootView, customerRV, stateLayout,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
