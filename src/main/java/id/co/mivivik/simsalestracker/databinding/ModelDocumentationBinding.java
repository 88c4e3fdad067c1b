/*
 * Gives typed access to the model_documentation layout, whose root is a CardView holding four
 * TextViews: dateTimeTV, titleTV, tvHour and usernameTV. inflate creates the card without
 * attaching it, adds it to parent if asked, and passes it to bind. bind resolves each TextView by
 * id in declaration order and throws on the first missing one, so no field of a returned instance
 * is null.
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

public final class ModelDocumentationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dateTimeTV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView usernameTV;

  private ModelDocumentationBinding(@NonNull CardView rootView, @NonNull TextView dateTimeTV,
      @NonNull TextView titleTV, @NonNull TextView tvHour, @NonNull TextView usernameTV) {
    this.rootView = rootView;
    this.dateTimeTV = dateTimeTV;
    this.titleTV = titleTV;
    this.tvHour = tvHour;
    this.usernameTV = usernameTV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView that inflate or bind received; each field below is a descendant of it.
    return rootView;
  }

  @NonNull
  public static ModelDocumentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelDocumentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here; the false argument keeps the returned view the
    // CardView itself.
    View root = inflater.inflate(R.layout.model_documentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelDocumentationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is dateTimeTV, titleTV, tvHour, usernameTV; if titleTV and tvHour are both
      // absent, id stops at R.id.titleTV and tvHour is never searched.
      id = R.id.dateTimeTV;
      TextView dateTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.usernameTV;
      TextView usernameTV = ViewBindings.findChildViewById(rootView, id);
      if (usernameTV == null) {
        break missingId;
      }

      // Requires the layout root to be a CardView, otherwise this cast throws ClassCastException.
      return new ModelDocumentationBinding((CardView) rootView, dateTimeTV, titleTV, tvHour,
          usernameTV);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
