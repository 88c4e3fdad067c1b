/*
 * Gives typed access to the sales detail layout, whose RelativeLayout root holds an AppBarLayout,
 * a Toolbar, two CardViews, an ImageView, a RecyclerView and eight TextViews. inflate builds that
 * tree and passes its root to bind, which finds the fourteen child views one by one in field
 * order. bind builds the binding only when all fourteen are present. At the first absent one it
 * stops and throws a NullPointerException naming that id. The fields are final, so one binding
 * always points at the same view objects.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import id.co.mivivik.simsalestracker.R;

/**
 * Only bind creates instances, through the private constructor, so every instance has passed all
 * fourteen checks.
 */
public final class ActivitySalesDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final CardView layoutTotal;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCustName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDiskon;

  @NonNull
  public final TextView tvKode;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTotalAll;

  @NonNull
  public final TextView tvTotalPenjualan;

  /**
   * Assigns without checks; its only caller is bind, which has already tested each reference
   * against null.
   */
  private ActivitySalesDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardView cvImage, @NonNull ImageView ivProduct,
      @NonNull CardView layoutTotal, @NonNull RecyclerView rvProduct, @NonNull Toolbar toolbar,
      @NonNull TextView tvAddress, @NonNull TextView tvCustName, @NonNull TextView tvDate,
      @NonNull TextView tvDiskon, @NonNull TextView tvKode, @NonNull TextView tvPhone,
      @NonNull TextView tvTotalAll, @NonNull TextView tvTotalPenjualan) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cvImage = cvImage;
    this.ivProduct = ivProduct;
    this.layoutTotal = layoutTotal;
    this.rvProduct = rvProduct;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvCustName = tvCustName;
    this.tvDate = tvDate;
    this.tvDiskon = tvDiskon;
    this.tvKode = tvKode;
    this.tvPhone = tvPhone;
    this.tvTotalAll = tvTotalAll;
    this.tvTotalPenjualan = tvTotalPenjualan;
  }

  /**
   * Returns the root as the RelativeLayout that bind cast it to, narrowing the ViewBinding return
   * type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false here; parent only lets the inflater
    // build the root's layout params.
    View root = inflater.inflate(R.layout.activity_sales_detail, parent, false);
    // parent must be non-null if attachToParent is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching comes first, so a failed bind leaves the root already added to parent.
    return bind(root);
  }

  /**
   * If tvDate and tvPhone were both absent, the message would name tvDate. Lookups follow field
   * order, and the break after tvDate skips tvDiskon and every lookup after it.
   */
  @NonNull
  public static ActivitySalesDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.appbar;
      // findChildViewById looks below rootView and returns null when no view there carries the id.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cvImage;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.layoutTotal;
      CardView layoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = R.id.rvProduct;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCustName;
      TextView tvCustName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDiskon;
      TextView tvDiskon = ViewBindings.findChildViewById(rootView, id);
      if (tvDiskon == null) {
        break missingId;
      }

      id = R.id.tvKode;
      TextView tvKode = ViewBindings.findChildViewById(rootView, id);
      if (tvKode == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvTotalAll;
      TextView tvTotalAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAll == null) {
        break missingId;
      }

      id = R.id.tvTotalPenjualan;
      TextView tvTotalPenjualan = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPenjualan == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout, even after every
      // lookup passed.
      return new ActivitySalesDetailBinding((RelativeLayout) rootView, appbar, cvImage, ivProduct,
          layoutTotal, rvProduct, toolbar, tvAddress, tvCustName, tvDate, tvDiskon, tvKode, tvPhone,
          tvTotalAll, tvTotalPenjualan);
    }
    // Reached only by a break, with id still set to the failed lookup; getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
