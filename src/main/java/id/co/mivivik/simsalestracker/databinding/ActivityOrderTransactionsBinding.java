/*
 * Inflates the activity_order_transactions layout and binds, beneath a RelativeLayout root, five
 * required views that match ActivityOrderCustomersBinding in ids and types. inflate leads to bind,
 * and bind calls the private constructor only once every lookup has produced a view. Otherwise
 * bind throws, so no instance is built with a null field.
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

public final class ActivityOrderTransactionsBinding implements ViewBinding {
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

  private ActivityOrderTransactionsBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityOrderTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's root rather than parent.
    // Attaching is deferred to the next step, so bind always receives that root.
    View root = inflater.inflate(R.layout.activity_order_transactions, parent, false);
    // A true flag with a null parent fails at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderTransactionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Control leaves this block at the first null lookup, carrying that view's id in id. For
    // example, if orderRV and toolbar are both missing, only orderRV is reported because it is
    // checked first.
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

      // Reached after all five views resolve; the cast to RelativeLayout must hold for the
      // layout's top element.
      return new ActivityOrderTransactionsBinding((RelativeLayout) rootView, loadingBottomRL,
          orderFAB, orderRV, orderSRL, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
