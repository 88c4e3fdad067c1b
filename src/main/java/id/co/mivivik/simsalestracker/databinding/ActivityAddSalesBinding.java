/*
 * Wraps the view tree of the activity_add_sales layout in one object whose final fields give typed
 * access to its named child views, with a RelativeLayout as root. Either inflate overload builds
 * the tree from that layout and passes its root to bind. bind finds every required child by id and
 * only then calls the private constructor, so a returned holder never has a null field. If an id
 * is absent, bind throws a NullPointerException naming the first id it could not find, and no
 * holder is made. Each holder belongs to one tree, and binding again gives a new holder.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import id.co.mivivik.simsalestracker.R;
import id.co.mivivik.simsalestracker.widget.StateLayout;

public final class ActivityAddSalesBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it was given to RelativeLayout only after every child
   * lookup has succeeded, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addProduct;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cvAddCustomer;

  @NonNull
  public final CardView cvAddDiskon;

  @NonNull
  public final CardView cvCustomer;

  @NonNull
  public final CardView cvPromoDiskon;

  @NonNull
  public final FloatingActionButton fabDeleteDiscount;

  @NonNull
  public final FloatingActionButton fabEditDiscount;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageView noPictureIV;

  @NonNull
  public final RelativeLayout noPictureRL;

  @NonNull
  public final ImageView pictureIV;

  @NonNull
  public final RelativeLayout pictureRL;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCustomerAddress;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvCustomerPhone;

  @NonNull
  public final TextView tvPromoName;

  @NonNull
  public final TextView tvPurchaseDate;

  @NonNull
  public final TextView tvTotalDiscount;

  @NonNull
  public final RelativeLayout wrapPictureRL;

  /**
   * Private, so bind is the only way to build a holder, and bind calls it only after every lookup
   * returned a view. Several parameters share a type, such as the six TextView ones, so swapping
   * two arguments in bind would still compile but point fields at the wrong views.
   */
  private ActivityAddSalesBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout addProduct,
      @NonNull AppBarLayout appbar, @NonNull CardView cvAddCustomer, @NonNull CardView cvAddDiskon,
      @NonNull CardView cvCustomer, @NonNull CardView cvPromoDiskon,
      @NonNull FloatingActionButton fabDeleteDiscount, @NonNull FloatingActionButton fabEditDiscount,
      @NonNull FloatingActionButton floatingActionButton, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull ImageView noPictureIV,
      @NonNull RelativeLayout noPictureRL, @NonNull ImageView pictureIV,
      @NonNull RelativeLayout pictureRL, @NonNull RecyclerView rvProduct,
      @NonNull StateLayout stateLayout, @NonNull MaterialButton submitButton,
      @NonNull Toolbar toolbar, @NonNull TextView tvCustomerAddress,
      @NonNull TextView tvCustomerName, @NonNull TextView tvCustomerPhone,
      @NonNull TextView tvPromoName, @NonNull TextView tvPurchaseDate,
      @NonNull TextView tvTotalDiscount, @NonNull RelativeLayout wrapPictureRL) {
    this.rootView = rootView;
    this.addProduct = addProduct;
    this.appbar = appbar;
    this.cvAddCustomer = cvAddCustomer;
    this.cvAddDiskon = cvAddDiskon;
    this.cvCustomer = cvCustomer;
    this.cvPromoDiskon = cvPromoDiskon;
    this.fabDeleteDiscount = fabDeleteDiscount;
    this.fabEditDiscount = fabEditDiscount;
    this.floatingActionButton = floatingActionButton;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.noPictureIV = noPictureIV;
    this.noPictureRL = noPictureRL;
    this.pictureIV = pictureIV;
    this.pictureRL = pictureRL;
    this.rvProduct = rvProduct;
    this.stateLayout = stateLayout;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerPhone = tvCustomerPhone;
    this.tvPromoName = tvPromoName;
    this.tvPurchaseDate = tvPurchaseDate;
    this.tvTotalDiscount = tvTotalDiscount;
    this.wrapPictureRL = wrapPictureRL;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout as a covariant override, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching, so the root stays
   * detached until the caller places it.
   */
  @NonNull
  public static ActivityAddSalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater.inflate returns the parent
    // rather than the inflated root when it attaches itself; passing parent still lets the root's
    // layout params be built for that parent, and the root is added by hand below.
    View root = inflater.inflate(R.layout.activity_add_sales, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView is called on null
    // and a NullPointerException is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a tree already inflated from activity_add_sales whose root is a RelativeLayout; every
   * lookup below searches beneath the view passed in.
   */
  @NonNull
  public static ActivityAddSalesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so when a lookup returns null and breaks out, id
    // still holds the failing one for the message after the block. Lookups run in a fixed order
    // and stop at the first miss: if both addProduct and rvProduct were absent, only addProduct
    // would be reported.
    missingId: {
      id = R.id.addProduct;
      // The result type is inferred from the variable, so a view with this id but of another class
      // throws ClassCastException here instead of breaking out.
      LinearLayout addProduct = ViewBindings.findChildViewById(rootView, id);
      if (addProduct == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cvAddCustomer;
      CardView cvAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (cvAddCustomer == null) {
        break missingId;
      }

      id = R.id.cvAddDiskon;
      CardView cvAddDiskon = ViewBindings.findChildViewById(rootView, id);
      if (cvAddDiskon == null) {
        break missingId;
      }

      id = R.id.cvCustomer;
      CardView cvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (cvCustomer == null) {
        break missingId;
      }

      id = R.id.cvPromoDiskon;
      CardView cvPromoDiskon = ViewBindings.findChildViewById(rootView, id);
      if (cvPromoDiskon == null) {
        break missingId;
      }

      id = R.id.fabDeleteDiscount;
      FloatingActionButton fabDeleteDiscount = ViewBindings.findChildViewById(rootView, id);
      if (fabDeleteDiscount == null) {
        break missingId;
      }

      id = R.id.fabEditDiscount;
      FloatingActionButton fabEditDiscount = ViewBindings.findChildViewById(rootView, id);
      if (fabEditDiscount == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.noPictureIV;
      ImageView noPictureIV = ViewBindings.findChildViewById(rootView, id);
      if (noPictureIV == null) {
        break missingId;
      }

      id = R.id.noPictureRL;
      RelativeLayout noPictureRL = ViewBindings.findChildViewById(rootView, id);
      if (noPictureRL == null) {
        break missingId;
      }

      id = R.id.pictureIV;
      ImageView pictureIV = ViewBindings.findChildViewById(rootView, id);
      if (pictureIV == null) {
        break missingId;
      }

      id = R.id.pictureRL;
      RelativeLayout pictureRL = ViewBindings.findChildViewById(rootView, id);
      if (pictureRL == null) {
        break missingId;
      }

      id = R.id.rvProduct;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCustomerAddress;
      TextView tvCustomerAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerAddress == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvCustomerPhone;
      TextView tvCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerPhone == null) {
        break missingId;
      }

      id = R.id.tvPromoName;
      TextView tvPromoName = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoName == null) {
        break missingId;
      }

      id = R.id.tvPurchaseDate;
      TextView tvPurchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseDate == null) {
        break missingId;
      }

      id = R.id.tvTotalDiscount;
      TextView tvTotalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDiscount == null) {
        break missingId;
      }

      id = R.id.wrapPictureRL;
      RelativeLayout wrapPictureRL = ViewBindings.findChildViewById(rootView, id);
      if (wrapPictureRL == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast of rootView happens here, after all
      // children were found.
      return new ActivityAddSalesBinding((RelativeLayout) rootView, addProduct, appbar,
          cvAddCustomer, cvAddDiskon, cvCustomer, cvPromoDiskon, fabDeleteDiscount, fabEditDiscount,
          floatingActionButton, linearLayout, linearLayout2, noPictureIV, noPictureRL, pictureIV,
          pictureRL, rvProduct, stateLayout, submitButton, toolbar, tvCustomerAddress,
          tvCustomerName, tvCustomerPhone, tvPromoName, tvPurchaseDate, tvTotalDiscount,
          wrapPictureRL);
    }
    // getResourceName returns the "package:type/entry" form, for example
    // "id.co.mivivik.simsalestracker:id/rvProduct" when rvProduct is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break reaches this line, since the block ends in a return, so a caller gets either a
    // fully bound holder or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
