/*
 * Gives typed access to the views of the activity_inventory_transactions layout: a floating action
 * button, a list, a swipe refresh layout, a bottom loading container and a toolbar. The inflate
 * overloads create the tree and pass its root to bind. bind checks the five ids in a fixed order
 * and returns a binding only when all of them resolve; otherwise it throws. The binding holds
 * final references, so it stays tied to the one view tree it was built from.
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

public final class ActivityInventoryTransactionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton inventoryFAB;

  @NonNull
  public final RecyclerView inventoryRV;

  @NonNull
  public final SwipeRefreshLayout inventorySRL;

  @NonNull
  public final RelativeLayout loadingBottomRL;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances are created only by bind after every view has been found.
   */
  private ActivityInventoryTransactionsBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton inventoryFAB, @NonNull RecyclerView inventoryRV,
      @NonNull SwipeRefreshLayout inventorySRL, @NonNull RelativeLayout loadingBottomRL,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.inventoryFAB = inventoryFAB;
    this.inventoryRV = inventoryRV;
    this.inventorySRL = inventorySRL;
    this.loadingBottomRL = loadingBottomRL;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach false, so it returns the layout root and not the parent;
    // the parent still shapes layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_inventory_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryTransactionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.inventoryFAB;
      // findChildViewById is generic, so the cast to FloatingActionButton happens at this
      // assignment; a view of another type with this id throws ClassCastException here.
      FloatingActionButton inventoryFAB = ViewBindings.findChildViewById(rootView, id);
      if (inventoryFAB == null) {
        break missingId;
      }

      id = R.id.inventoryRV;
      RecyclerView inventoryRV = ViewBindings.findChildViewById(rootView, id);
      if (inventoryRV == null) {
        break missingId;
      }

      id = R.id.inventorySRL;
      SwipeRefreshLayout inventorySRL = ViewBindings.findChildViewById(rootView, id);
      if (inventorySRL == null) {
        break missingId;
      }

      // loadingBottomRL and inventorySRL are separate ids, and each must be present for bind to
      // succeed.
      id = R.id.loadingBottomRL;
      RelativeLayout loadingBottomRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingBottomRL == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All five views are non-null here, which matches the @NonNull fields.
      return new ActivityInventoryTransactionsBinding((RelativeLayout) rootView, inventoryFAB,
          inventoryRV, inventorySRL, loadingBottomRL, toolbar);
    }
    // A missing view raises NullPointerException, e.g. naming
    // id.co.mivivik.simsalestracker:id/inventorySRL if the refresh layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
