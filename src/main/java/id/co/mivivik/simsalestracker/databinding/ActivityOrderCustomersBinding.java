/*
 * Inflates the activity_order_customers layout over a RelativeLayout root and exposes the same
 * five required views, with the same types and ids, as ActivityOrderCustomerStoresBinding. inflate
 * creates the tree and passes it to bind. bind resolves every id before calling the private
 * constructor, so each field it sets is non-null. A layout lacking any of these ids makes bind
 * throw instead of returning.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import id.co.mivivik.simsalestracker.R;

public final class ActivityOrderCustomersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loadingBottomRL;

  @NonNull
  public final FloatingActionButton orderFAB;

  @NonNull
  public final RecyclerView orderRV;

  @NonNull
  public final SwipeRefreshLayout orderSRL;

  @NonNull
  public final Toolbar toolbar;

  private ActivityOrderCustomersBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadingBottomRL, @NonNull FloatingActionButton orderFAB,
      @NonNull RecyclerView orderRV, @NonNull SwipeRefreshLayout orderSRL,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loadingBottomRL = loadingBottomRL;
    this.orderFAB = orderFAB;
    this.orderRV = orderRV;
    this.orderSRL = orderSRL;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderCustomersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderCustomersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root, not parent, which is what bind
    // needs; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_order_customers, parent, false);
    if (attachToParent) {
      // Assumes parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderCustomersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Every null check breaks out to the throw below with id left at the view that failed, so the
    // error names the first missing view in lookup order.
    missingId: {
      id = R.id.loadingBottomRL;
      RelativeLayout loadingBottomRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingBottomRL == null) {
        break missingId;
      }

      id = R.id.orderFAB;
      FloatingActionButton orderFAB = ViewBindings.findChildViewById(rootView, id);
      if (orderFAB == null) {
        break missingId;
      }

      id = R.id.orderRV;
      RecyclerView orderRV = ViewBindings.findChildViewById(rootView, id);
      if (orderRV == null) {
        break missingId;
      }

      id = R.id.orderSRL;
      SwipeRefreshLayout orderSRL = ViewBindings.findChildViewById(rootView, id);
      if (orderSRL == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityOrderCustomersBinding((RelativeLayout) rootView, loadingBottomRL, orderFAB,
          orderRV, orderSRL, toolbar);
    }
    // A missing orderSRL, for instance, surfaces as a NullPointerException whose message ends with
    // id/orderSRL.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
