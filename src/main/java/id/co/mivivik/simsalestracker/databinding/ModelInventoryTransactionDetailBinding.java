/*
 * Binds a CardView row for an inventory transaction detail: two quantity EditTexts, a RecyclerView
 * imagesRV, a TextView locationTV and a plain overlayView. Both inflate overloads end in bind,
 * which resolves the five children in the listed order and builds the holder only if each one is
 * found. The first absent view stops the search, and its resource name goes into a
 * NullPointerException.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ModelInventoryTransactionDetailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText boxQtyET;

  @NonNull
  public final RecyclerView imagesRV;

  @NonNull
  public final TextView locationTV;

  @NonNull
  public final View overlayView;

  @NonNull
  public final EditText unitQtyET;

  private ModelInventoryTransactionDetailBinding(@NonNull CardView rootView,
      @NonNull EditText boxQtyET, @NonNull RecyclerView imagesRV, @NonNull TextView locationTV,
      @NonNull View overlayView, @NonNull EditText unitQtyET) {
    this.rootView = rootView;
    this.boxQtyET = boxQtyET;
    this.imagesRV = imagesRV;
    this.locationTV = locationTV;
    this.overlayView = overlayView;
    this.unitQtyET = unitQtyET;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelInventoryTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and false yields a detached row whose XML layout attributes have no parent
    // to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelInventoryTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the return value the row
    // itself; a true flag with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.model_inventory_transaction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelInventoryTransactionDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // id always holds the id being searched, so the code after the block can name whichever
      // lookup broke out.
      id = R.id.boxQtyET;
      EditText boxQtyET = ViewBindings.findChildViewById(rootView, id);
      if (boxQtyET == null) {
        break missingId;
      }

      id = R.id.imagesRV;
      RecyclerView imagesRV = ViewBindings.findChildViewById(rootView, id);
      if (imagesRV == null) {
        break missingId;
      }

      id = R.id.locationTV;
      TextView locationTV = ViewBindings.findChildViewById(rootView, id);
      if (locationTV == null) {
        break missingId;
      }

      id = R.id.overlayView;
      // Declared as View, so a widget of any type carrying this id passes; only its presence is
      // checked.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.unitQtyET;
      EditText unitQtyET = ViewBindings.findChildViewById(rootView, id);
      if (unitQtyET == null) {
        break missingId;
      }

      // rootView must be a CardView, or this cast throws ClassCastException after all five lookups
      // have succeeded.
      return new ModelInventoryTransactionDetailBinding((CardView) rootView, boxQtyET, imagesRV,
          locationTV, overlayView, unitQtyET);
    }
    // If boxQtyET and unitQtyET are both absent, this names boxQtyET, since it is the first one
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
