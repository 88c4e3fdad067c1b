/*
 * Binds the nav_header_main layout to typed fields: a RelativeLayout holding an avatar ImageView
 * and two TextViews for username and job. inflate creates the tree and defers to bind. bind
 * resolves the three IDs in order and throws on the first one not found, so a returned binding
 * always has all three views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarIV;

  @NonNull
  public final TextView jobTV;

  @NonNull
  public final TextView usernameTV;

  /**
   * Only bind calls this, after each view has passed its null check.
   */
  private NavHeaderMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarIV,
      @NonNull TextView jobTV, @NonNull TextView usernameTV) {
    this.rootView = rootView;
    this.avatarIV = avatarIV;
    this.jobTV = jobTV;
    this.usernameTV = usernameTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it; attaching is left to the
    // flag below.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatarIV;
      ImageView avatarIV = ViewBindings.findChildViewById(rootView, id);
      if (avatarIV == null) {
        break missingId;
      }

      id = R.id.jobTV;
      TextView jobTV = ViewBindings.findChildViewById(rootView, id);
      if (jobTV == null) {
        break missingId;
      }

      id = R.id.usernameTV;
      TextView usernameTV = ViewBindings.findChildViewById(rootView, id);
      if (usernameTV == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, the cast throws ClassCastException here, after all
      // three lookups have succeeded.
      return new NavHeaderMainBinding((RelativeLayout) rootView, avatarIV, jobTV, usernameTV);
    }
    // Reached only through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
