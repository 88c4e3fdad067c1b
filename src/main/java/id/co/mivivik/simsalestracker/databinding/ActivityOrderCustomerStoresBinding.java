/*
 * Inflates the activity_order_customer_stores layout and holds five required views alongside its
 * RelativeLayout root: a loading RelativeLayout, a floating action button, a RecyclerView, a
 * SwipeRefreshLayout and a Toolbar. Control runs from inflate to bind to the private constructor.
 * bind refuses to build an instance unless every lookup succeeds, so all public fields are
 * non-null and, being final, never reassigned.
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

public final class ActivityOrderCustomerStoresBinding implements ViewBinding {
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

  private ActivityOrderCustomerStoresBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityOrderCustomerStoresBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are generated for the root, and it is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderCustomerStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so inflate returns the root itself rather than parent. The
    // addView call below is then the step that joins the tree to parent.
    View root = inflater.inflate(R.layout.activity_order_customer_stores, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderCustomerStoresBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any null result breaks here with id naming that view. Ids are tried from loadingBottomRL
    // first to toolbar last, and the first absent one is reported.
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

      // Reached only after all five lookups return views; the cast fails with ClassCastException
      // if the root is not a RelativeLayout.
      return new ActivityOrderCustomerStoresBinding((RelativeLayout) rootView, loadingBottomRL,
          orderFAB, orderRV, orderSRL, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
