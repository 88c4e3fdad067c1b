/*
 * Wraps a CardView notification item with TextViews dateTimeTV, messageTV and titleTV. The inflate
 * overloads hand the inflated view to bind, which checks the three ids in that order, builds the
 * holder when all exist, and otherwise throws a NullPointerException naming the first that is
 * absent.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ModelNotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dateTimeTV;

  @NonNull
  public final TextView messageTV;

  @NonNull
  public final TextView titleTV;

  private ModelNotificationBinding(@NonNull CardView rootView, @NonNull TextView dateTimeTV,
      @NonNull TextView messageTV, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.dateTimeTV = dateTimeTV;
    this.messageTV = messageTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns this row rather than the parent;
    // attaching follows only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.model_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Each lookup writes its id first, so a break leaves id pointing at the failing view; with
      // messageTV and titleTV both absent, messageTV is reported.
      id = R.id.dateTimeTV;
      TextView dateTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTV == null) {
        break missingId;
      }

      id = R.id.messageTV;
      TextView messageTV = ViewBindings.findChildViewById(rootView, id);
      if (messageTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new ModelNotificationBinding((CardView) rootView, dateTimeTV, messageTV, titleTV);
    }
    // The name is read from resources only on failure, so a successful bind does no resource
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
