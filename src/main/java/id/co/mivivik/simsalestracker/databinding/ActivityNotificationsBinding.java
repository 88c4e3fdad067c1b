/*
 * Binds the notifications layout: toolbar, swipe-refresh container, list and bottom loading row,
 * all of them required. bind checks them in field order and stops at the first missing one, naming
 * its resource in a NullPointerException; inflate only builds the view tree and hands it to bind.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

/**
 * Binds R.layout.activity_notifications. The root must be a RelativeLayout.
 */
public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loadingBottomRL;

  @NonNull
  public final RecyclerView notificationRV;

  @NonNull
  public final SwipeRefreshLayout notificationSRL;

  @NonNull
  public final Toolbar toolbar;

  private ActivityNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadingBottomRL, @NonNull RecyclerView notificationRV,
      @NonNull SwipeRefreshLayout notificationSRL, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loadingBottomRL = loadingBottomRL;
    this.notificationRV = notificationRV;
    this.notificationSRL = notificationSRL;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when the layout is the whole screen. There is no parent, so the root's XML layout_
    // attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout root, not the parent. Attaching
    // happens afterwards only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view sought, which is what the
    // message after the block reports.
    missingId: {
      id = R.id.loadingBottomRL;
      RelativeLayout loadingBottomRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingBottomRL == null) {
        break missingId;
      }

      id = R.id.notificationRV;
      RecyclerView notificationRV = ViewBindings.findChildViewById(rootView, id);
      if (notificationRV == null) {
        break missingId;
      }

      id = R.id.notificationSRL;
      SwipeRefreshLayout notificationSRL = ViewBindings.findChildViewById(rootView, id);
      if (notificationSRL == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast, so a root of any type other than RelativeLayout throws
      // ClassCastException here even when every child was found.
      return new ActivityNotificationsBinding((RelativeLayout) rootView, loadingBottomRL,
          notificationRV, notificationSRL, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
