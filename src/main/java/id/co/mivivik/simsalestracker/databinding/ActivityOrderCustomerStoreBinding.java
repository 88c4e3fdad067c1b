/*
 * Inflates the activity_order_customer_store layout and holds its seven required child views as
 * typed, final fields next to the root. Both inflate methods end in bind, which can also be called
 * on a tree inflated elsewhere. bind checks each id in turn and only then calls the private
 * constructor, so a returned instance never holds a null view. If any id is absent, bind throws
 * rather than returning a partial binding.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ActivityOrderCustomerStoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addOrderButton;

  @NonNull
  public final RecyclerView imagesRV;

  @NonNull
  public final RelativeLayout loadingRL;

  @NonNull
  public final RecyclerView orderRV;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalPriceTV;

  private ActivityOrderCustomerStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addOrderButton, @NonNull RecyclerView imagesRV,
      @NonNull RelativeLayout loadingRL, @NonNull RecyclerView orderRV,
      @NonNull Button submitButton, @NonNull Toolbar toolbar, @NonNull TextView totalPriceTV) {
    this.rootView = rootView;
    this.addOrderButton = addOrderButton;
    this.imagesRV = imagesRV;
    this.loadingRL = loadingRL;
    this.orderRV = orderRV;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.totalPriceTV = totalPriceTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderCustomerStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderCustomerStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent, while
    // parent still shapes the root's layout params. Attaching is done separately, so bind sees the
    // same root either way.
    View root = inflater.inflate(R.layout.activity_order_customer_store, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderCustomerStoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view. Only the
    // first missing id in this order is reported, even if several views are absent.
    missingId: {
      id = R.id.addOrderButton;
      Button addOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (addOrderButton == null) {
        break missingId;
      }

      id = R.id.imagesRV;
      RecyclerView imagesRV = ViewBindings.findChildViewById(rootView, id);
      if (imagesRV == null) {
        break missingId;
      }

      id = R.id.loadingRL;
      RelativeLayout loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
        break missingId;
      }

      id = R.id.orderRV;
      RecyclerView orderRV = ViewBindings.findChildViewById(rootView, id);
      if (orderRV == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalPriceTV;
      TextView totalPriceTV = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTV == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout, matching the type
      // getRoot returns.
      return new ActivityOrderCustomerStoreBinding((RelativeLayout) rootView, addOrderButton,
          imagesRV, loadingRL, orderRV, submitButton, toolbar, totalPriceTV);
    }
    // getResourceName turns the int into a full package:id/name string, so a missing totalPriceTV
    // is named as id/totalPriceTV in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
