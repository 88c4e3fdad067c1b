/*
 * Binds the views of the customer list item layout into one object, with a typed field for each
 * view. Callers get an instance from either inflate overload, which inflates
 * R.layout.item_customer and passes the tree to bind, or they call bind on a tree they already
 * have. bind checks each required child before the private constructor runs, so every field of a
 * built instance is non-null.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ItemCustomerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnAddOrder;

  /**
   * Holds the same CardView object as rootView. bind fills it by casting the root, not by an id
   * lookup, because ViewBindings.findChildViewById searches only the root's children.
   */
  @NonNull
  public final CardView cv;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoKtp;

  @NonNull
  public final TextView tvRegisteredBy;

  @NonNull
  public final TextView tvTL;

  private ItemCustomerBinding(@NonNull CardView rootView, @NonNull ImageButton btnAddOrder,
      @NonNull CardView cv, @NonNull TextView tvName, @NonNull TextView tvNoKtp,
      @NonNull TextView tvRegisteredBy, @NonNull TextView tvTL) {
    this.rootView = rootView;
    this.btnAddOrder = btnAddOrder;
    this.cv = cv;
    this.tvName = tvName;
    this.tvNoKtp = tvNoKtp;
    this.tvRegisteredBy = tvRegisteredBy;
    this.tvTL = tvTL;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater applies none of the root's XML layout params and the
   * row is left unattached.
   */
  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the inflater can build layout params for the root.
    // Attaching is done by hand, so inflate returns the row itself and not the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and the first absent id ends the call. For example, a missing
   * tvName gives "Missing required view with ID: id.co.mivivik.simsalestracker:id/tvName".
   */
  @NonNull
  public static ItemCustomerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btnAddOrder;
      ImageButton btnAddOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOrder == null) {
        break missingId;
      }

      // The root itself serves as cv. A root that is not a CardView fails here with a
      // ClassCastException, but only after btnAddOrder has been found.
      CardView cv = (CardView) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNoKtp;
      TextView tvNoKtp = ViewBindings.findChildViewById(rootView, id);
      if (tvNoKtp == null) {
        break missingId;
      }

      id = R.id.tvRegisteredBy;
      TextView tvRegisteredBy = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisteredBy == null) {
        break missingId;
      }

      id = R.id.tvTL;
      TextView tvTL = ViewBindings.findChildViewById(rootView, id);
      if (tvTL == null) {
        break missingId;
      }

      return new ItemCustomerBinding((CardView) rootView, btnAddOrder, cv, tvName, tvNoKtp,
          tvRegisteredBy, tvTL);
    }
    // getResourceName turns the numeric id held at the break into the package:type/name text used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
