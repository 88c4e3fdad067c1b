/*
 * Binds the notification_badge layout, a RelativeLayout with an icon ImageView and a TextView, to
 * typed fields. The two inflate overloads build the tree and pass it to bind. bind finds both
 * children by ID and throws a NullPointerException naming the first absent one, so no binding is
 * ever built with a missing view.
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

public final class NotificationBadgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView notificationIV;

  @NonNull
  public final TextView notificationTV;

  private NotificationBadgeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView notificationIV, @NonNull TextView notificationTV) {
    this.rootView = rootView;
    this.notificationIV = notificationIV;
    this.notificationTV = notificationTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the badge root rather than the parent;
    // addView below attaches only when requested.
    View root = inflater.inflate(R.layout.notification_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBadgeBinding bind(@NonNull View rootView) {
    int id;
    // The icon is resolved before the text, so with both missing the message names notificationIV.
    missingId: {
      id = R.id.notificationIV;
      ImageView notificationIV = ViewBindings.findChildViewById(rootView, id);
      if (notificationIV == null) {
        break missingId;
      }

      id = R.id.notificationTV;
      TextView notificationTV = ViewBindings.findChildViewById(rootView, id);
      if (notificationTV == null) {
        break missingId;
      }

      return new NotificationBadgeBinding((RelativeLayout) rootView, notificationIV, notificationTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
