/*
 * Binds the customer stores layout: a list with its SwipeRefreshLayout, a search EditText, a
 * bottom RelativeLayout and a Toolbar under a RelativeLayout root. Both inflate overloads end in
 * bind. bind checks the five required children in order and throws on the first one absent;
 * otherwise it builds the binding through the private constructor.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ActivityCustomerStoresBinding implements ViewBinding {
  /**
   * Private root. getRoot returns it as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView customersRV;

  @NonNull
  public final SwipeRefreshLayout customersSRL;

  @NonNull
  public final RelativeLayout loadingBottomRL;

  @NonNull
  public final EditText searchET;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after each of the five views has been found.
   */
  private ActivityCustomerStoresBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView customersRV, @NonNull SwipeRefreshLayout customersSRL,
      @NonNull RelativeLayout loadingBottomRL, @NonNull EditText searchET,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.customersRV = customersRV;
    this.customersSRL = customersSRL;
    this.loadingBottomRL = loadingBottomRL;
    this.searchET = searchET;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerStoresBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent params, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the parent only provides layout params. The root is added to parent
    // below only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_customer_stores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerStoresBinding bind(@NonNull View rootView) {
    int id;
    // Checks run customersRV, customersSRL, loadingBottomRL, searchET, toolbar. Example: if only
    // searchET is missing, the break happens with id equal to R.id.searchET, and toolbar is never
    // looked up.
    missingId: {
      id = R.id.customersRV;
      RecyclerView customersRV = ViewBindings.findChildViewById(rootView, id);
      if (customersRV == null) {
        break missingId;
      }

      id = R.id.customersSRL;
      SwipeRefreshLayout customersSRL = ViewBindings.findChildViewById(rootView, id);
      if (customersSRL == null) {
        break missingId;
      }

      id = R.id.loadingBottomRL;
      RelativeLayout loadingBottomRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingBottomRL == null) {
        break missingId;
      }

      id = R.id.searchET;
      EditText searchET = ViewBindings.findChildViewById(rootView, id);
      if (searchET == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws a ClassCastException unless bind was given a RelativeLayout.
      return new ActivityCustomerStoresBinding((RelativeLayout) rootView, customersRV, customersSRL,
          loadingBottomRL, searchET, toolbar);
    }
    // Turns the numeric ID left in id into its resource name, so the exception message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
