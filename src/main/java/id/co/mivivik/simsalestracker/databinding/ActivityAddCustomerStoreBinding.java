/*
 * Gives typed access to the views of the activity_add_customer_store layout: a RelativeLayout root
 * holding a customer RecyclerView, a loadingRL RelativeLayout and a Toolbar. inflate creates the
 * tree and passes it to bind. bind checks each child and either returns a fully populated holder
 * or throws with the missing id's name.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ActivityAddCustomerStoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView customerRV;

  @NonNull
  public final RelativeLayout loadingRL;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind constructs this, so each field refers to a view confirmed present.
   */
  private ActivityAddCustomerStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView customerRV, @NonNull RelativeLayout loadingRL,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.customerRV = customerRV;
    this.loadingRL = loadingRL;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCustomerStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCustomerStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so the root itself is returned to
    // bind. addView follows only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_add_customer_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCustomerStoreBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Storing id before each lookup lets the code after the block report exactly which view was
    // absent.
    missingId: {
      id = R.id.customerRV;
      RecyclerView customerRV = ViewBindings.findChildViewById(rootView, id);
      if (customerRV == null) {
        break missingId;
      }

      id = R.id.loadingRL;
      RelativeLayout loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ActivityAddCustomerStoreBinding((RelativeLayout) rootView, customerRV, loadingRL,
          toolbar);
    }
    // Converts the integer id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
