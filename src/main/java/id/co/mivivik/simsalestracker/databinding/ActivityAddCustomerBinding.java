/*
 * Binds the activity_add_customer layout, whose RelativeLayout root holds a customer RecyclerView,
 * a RelativeLayout named loadingRL and a Toolbar, to typed final fields. inflate builds the view
 * tree and hands it to bind. bind looks up each child in turn and either returns a complete holder
 * or throws, naming the missing id.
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

public final class ActivityAddCustomerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView customerRV;

  @NonNull
  public final RelativeLayout loadingRL;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reachable only through bind, which guarantees that none of the three child references is null.
   */
  private ActivityAddCustomerBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityAddCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no container and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while the root stays the returned view. It is added manually
    // only when asked, and in that case a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_add_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCustomerBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each lookup stores its id first, so a break leaves the id of the first absent view.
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

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityAddCustomerBinding((RelativeLayout) rootView, customerRV, loadingRL,
          toolbar);
    }
    // The resource name makes the exception message readable instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
