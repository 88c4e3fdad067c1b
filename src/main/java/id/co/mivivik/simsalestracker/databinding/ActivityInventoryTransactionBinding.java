/*
 * Gives typed access to the views of the activity_inventory_transaction layout: a product
 * auto-complete field inside a text input layout, a card, a RecyclerView, a plain overlay View, a
 * StateLayout, a submit button and a toolbar. The inflate overloads inflate the tree and call
 * bind. bind resolves eight ids one after another and builds the binding only when every id is
 * found. If one is absent, it throws NullPointerException naming that id. The binding keeps the
 * RelativeLayout root for getRoot.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import id.co.mivivik.simsalestracker.R;
import id.co.mivivik.simsalestracker.widget.StateLayout;

public final class ActivityInventoryTransactionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView atcProduct;

  @NonNull
  public final CardView cvSpinnerProduct;

  @NonNull
  public final RecyclerView inventoryRV;

  @NonNull
  public final View overlayView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputLayout tilProductName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; it takes all eight views already checked by bind and only stores them.
   */
  private ActivityInventoryTransactionBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialAutoCompleteTextView atcProduct, @NonNull CardView cvSpinnerProduct,
      @NonNull RecyclerView inventoryRV, @NonNull View overlayView,
      @NonNull StateLayout stateLayout, @NonNull MaterialButton submitButton,
      @NonNull TextInputLayout tilProductName, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.atcProduct = atcProduct;
    this.cvSpinnerProduct = cvSpinnerProduct;
    this.inventoryRV = inventoryRV;
    this.overlayView = overlayView;
    this.stateLayout = stateLayout;
    this.submitButton = submitButton;
    this.tilProductName = tilProductName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach false so that it returns the layout root instead of the
    // parent. When attaching is requested, the caller must pass a non-null parent, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_inventory_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryTransactionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.atcProduct;
      // findChildViewById is generic, so the cast to MaterialAutoCompleteTextView happens at this
      // assignment; a view of another type with this id throws ClassCastException here.
      MaterialAutoCompleteTextView atcProduct = ViewBindings.findChildViewById(rootView, id);
      if (atcProduct == null) {
        break missingId;
      }

      id = R.id.cvSpinnerProduct;
      CardView cvSpinnerProduct = ViewBindings.findChildViewById(rootView, id);
      if (cvSpinnerProduct == null) {
        break missingId;
      }

      id = R.id.inventoryRV;
      RecyclerView inventoryRV = ViewBindings.findChildViewById(rootView, id);
      if (inventoryRV == null) {
        break missingId;
      }

      id = R.id.overlayView;
      // No cast beyond View is needed here, so only a missing id can make this step break out.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tilProductName;
      TextInputLayout tilProductName = ViewBindings.findChildViewById(rootView, id);
      if (tilProductName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views.
      return new ActivityInventoryTransactionBinding((RelativeLayout) rootView, atcProduct,
          cvSpinnerProduct, inventoryRV, overlayView, stateLayout, submitButton, tilProductName,
          toolbar);
    }
    // getResourceName produces package:type/entry, for example
    // id.co.mivivik.simsalestracker:id/submitButton when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
