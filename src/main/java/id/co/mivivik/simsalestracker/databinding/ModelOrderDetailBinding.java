/*
 * Binds a RelativeLayout row for one order line: EditTexts for box and unit quantity and discount,
 * a delete ImageButton, LinearLayouts headerLL and orderLL, TextViews for number, price and net
 * price, and a product Spinner. Both inflate overloads end in bind, which looks up the ten
 * children one by one in a fixed order and builds the holder only when every one is found. The
 * first absent view stops the search, and its resource name is reported in a NullPointerException,
 * so later views are not searched.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ModelOrderDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText boxQtyET;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final EditText discountET;

  @NonNull
  public final LinearLayout headerLL;

  @NonNull
  public final TextView nettPriceTV;

  @NonNull
  public final TextView noTV;

  @NonNull
  public final LinearLayout orderLL;

  @NonNull
  public final TextView priceTV;

  @NonNull
  public final Spinner productSpinner;

  @NonNull
  public final EditText unitQtyET;

  private ModelOrderDetailBinding(@NonNull RelativeLayout rootView, @NonNull EditText boxQtyET,
      @NonNull ImageButton deleteButton, @NonNull EditText discountET,
      @NonNull LinearLayout headerLL, @NonNull TextView nettPriceTV, @NonNull TextView noTV,
      @NonNull LinearLayout orderLL, @NonNull TextView priceTV, @NonNull Spinner productSpinner,
      @NonNull EditText unitQtyET) {
    this.rootView = rootView;
    this.boxQtyET = boxQtyET;
    this.deleteButton = deleteButton;
    this.discountET = discountET;
    this.headerLL = headerLL;
    this.nettPriceTV = nettPriceTV;
    this.noTV = noTV;
    this.orderLL = orderLL;
    this.priceTV = priceTV;
    this.productSpinner = productSpinner;
    this.unitQtyET = unitQtyET;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row's XML layout attributes are not applied until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the row is attached by hand below, and a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.model_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // id is assigned before each search, so after a break it holds the view that failed; with
      // deleteButton and priceTV both absent, deleteButton is named because it comes second and
      // priceTV eighth.
      id = R.id.boxQtyET;
      EditText boxQtyET = ViewBindings.findChildViewById(rootView, id);
      if (boxQtyET == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.discountET;
      EditText discountET = ViewBindings.findChildViewById(rootView, id);
      if (discountET == null) {
        break missingId;
      }

      id = R.id.headerLL;
      // headerLL and orderLL are looked up like the other children, so both must sit below the
      // root rather than be the root itself.
      LinearLayout headerLL = ViewBindings.findChildViewById(rootView, id);
      if (headerLL == null) {
        break missingId;
      }

      id = R.id.nettPriceTV;
      TextView nettPriceTV = ViewBindings.findChildViewById(rootView, id);
      if (nettPriceTV == null) {
        break missingId;
      }

      id = R.id.noTV;
      TextView noTV = ViewBindings.findChildViewById(rootView, id);
      if (noTV == null) {
        break missingId;
      }

      id = R.id.orderLL;
      LinearLayout orderLL = ViewBindings.findChildViewById(rootView, id);
      if (orderLL == null) {
        break missingId;
      }

      id = R.id.priceTV;
      TextView priceTV = ViewBindings.findChildViewById(rootView, id);
      if (priceTV == null) {
        break missingId;
      }

      id = R.id.productSpinner;
      // The view with this id must be a Spinner; a widget of another type throws
      // ClassCastException when the generic lookup result is assigned here.
      Spinner productSpinner = ViewBindings.findChildViewById(rootView, id);
      if (productSpinner == null) {
        break missingId;
      }

      id = R.id.unitQtyET;
      EditText unitQtyET = ViewBindings.findChildViewById(rootView, id);
      if (unitQtyET == null) {
        break missingId;
      }

      // Constructor order follows the lookup order; the root must be a RelativeLayout or this cast
      // throws ClassCastException.
      return new ModelOrderDetailBinding((RelativeLayout) rootView, boxQtyET, deleteButton,
          discountET, headerLL, nettPriceTV, noTV, orderLL, priceTV, productSpinner, unitQtyET);
    }
    // Reached only after a break, so id is the first of the ten in lookup order whose view was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
