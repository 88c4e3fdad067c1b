/*
 * Inflates the activity_order_transaction layout and binds, under a RelativeLayout root, the same
 * seven view ids and types as ActivityOrderCustomerStoreBinding. The two inflate overloads both
 * reach bind, which can also be handed a tree inflated elsewhere. bind resolves every id and then
 * calls the private constructor, so an instance exists only when all views were found. A missing
 * id ends in a NullPointerException naming that id.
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

public final class ActivityOrderTransactionBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is typed RelativeLayout because bind casts the bound root to that
   * type.
   */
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

  private ActivityOrderTransactionBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityOrderTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-generated layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root rather than parent. The view
    // passed to bind is therefore the same whether or not it is attached next.
    View root = inflater.inflate(R.layout.activity_order_transaction, parent, false);
    // Calls addView on parent directly, so parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderTransactionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run from addOrderButton first to totalPriceTV last. The first null breaks here with
    // id still holding that view's id, and later ids are not checked.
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

      // All seven views were found; the RelativeLayout cast is the last thing that can fail.
      return new ActivityOrderTransactionBinding((RelativeLayout) rootView, addOrderButton,
          imagesRV, loadingRL, orderRV, submitButton, toolbar, totalPriceTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
