/*
 * Wraps a CardView list item and its TextViews dateTimeTV, noTV and tvHour so they can be filled
 * directly. Every inflate call goes through bind, which looks the children up in a fixed order and
 * stops at the first absent one, throwing a NullPointerException that names it; otherwise it
 * builds the holder with all three present.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ModelInventoryTransactionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dateTimeTV;

  @NonNull
  public final TextView noTV;

  @NonNull
  public final TextView tvHour;

  private ModelInventoryTransactionBinding(@NonNull CardView rootView,
      @NonNull TextView dateTimeTV, @NonNull TextView noTV, @NonNull TextView tvHour) {
    this.rootView = rootView;
    this.dateTimeTV = dateTimeTV;
    this.noTV = noTV;
    this.tvHour = tvHour;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelInventoryTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelInventoryTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand with addView means the method returns the row's binding, not one for the
    // parent; the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.model_inventory_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelInventoryTransactionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The id is stored before each lookup so that after a break it names the view that failed;
      // with noTV and tvHour both absent, the message names noTV because it is checked first.
      id = R.id.dateTimeTV;
      TextView dateTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTV == null) {
        break missingId;
      }

      id = R.id.noTV;
      TextView noTV = ViewBindings.findChildViewById(rootView, id);
      if (noTV == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      // rootView must be a CardView, or this cast throws ClassCastException after all three
      // lookups succeed.
      return new ModelInventoryTransactionBinding((CardView) rootView, dateTimeTV, noTV, tvHour);
    }
    // Resources are read only on this failure path, turning the numeric id into a readable name
    // that ends in id/ followed by the view's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
