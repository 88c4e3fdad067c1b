/*
 * Gives typed access to the views of the model_competitor_transaction_detail_inventory layout. Its
 * LinearLayout root holds an AppCompatTextView, two TextInputLayout wrappers with their
 * TextInputEditText fields, and a MaterialAutoCompleteTextView. Either inflate overload inflates
 * the layout and hands its root to bind. bind resolves all six children by id in a fixed order and
 * throws at the first one missing, so a returned instance never has an unset field.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.mivivik.simsalestracker.R;

public final class ModelCompetitorTransactionDetailInventoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView addButton;

  @NonNull
  public final TextInputEditText boxQtyET;

  @NonNull
  public final MaterialAutoCompleteTextView locationSpinner;

  @NonNull
  public final TextInputLayout tilBoxQty;

  @NonNull
  public final TextInputLayout tilUnitQty;

  @NonNull
  public final TextInputEditText unitQtyET;

  private ModelCompetitorTransactionDetailInventoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView addButton, @NonNull TextInputEditText boxQtyET,
      @NonNull MaterialAutoCompleteTextView locationSpinner,
      @NonNull TextInputLayout tilBoxQty, @NonNull TextInputLayout tilUnitQty,
      @NonNull TextInputEditText unitQtyET) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.boxQtyET = boxQtyET;
    this.locationSpinner = locationSpinner;
    this.tilBoxQty = tilBoxQty;
    this.tilUnitQty = tilUnitQty;
    this.unitQtyET = unitQtyET;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCompetitorTransactionDetailInventoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCompetitorTransactionDetailInventoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here so the call returns the inflated root itself; with true,
    // the inflater would return parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.model_competitor_transaction_detail_inventory, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must not be null there.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCompetitorTransactionDetailInventoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, then breaks out of this labelled block on null, so the code
    // after the block knows which id failed without a separate flag.
    missingId: {
      id = R.id.addButton;
      AppCompatTextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.boxQtyET;
      // Lookups run top to bottom: if boxQtyET is absent, the break leaves id equal to
      // R.id.boxQtyET, and locationSpinner through unitQtyET are never searched.
      TextInputEditText boxQtyET = ViewBindings.findChildViewById(rootView, id);
      if (boxQtyET == null) {
        break missingId;
      }

      id = R.id.locationSpinner;
      MaterialAutoCompleteTextView locationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (locationSpinner == null) {
        break missingId;
      }

      id = R.id.tilBoxQty;
      TextInputLayout tilBoxQty = ViewBindings.findChildViewById(rootView, id);
      if (tilBoxQty == null) {
        break missingId;
      }

      id = R.id.tilUnitQty;
      TextInputLayout tilUnitQty = ViewBindings.findChildViewById(rootView, id);
      if (tilUnitQty == null) {
        break missingId;
      }

      id = R.id.unitQtyET;
      TextInputEditText unitQtyET = ViewBindings.findChildViewById(rootView, id);
      if (unitQtyET == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ModelCompetitorTransactionDetailInventoryBinding((LinearLayout) rootView,
          addButton, boxQtyET, locationSpinner, tilBoxQty, tilUnitQty, unitQtyET);
    }
    // Turns the failed id into its resource name so the exception message says which view the
    // layout lacks.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
