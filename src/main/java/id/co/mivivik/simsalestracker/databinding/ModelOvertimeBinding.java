/*
 * Binds the views of the model_overtime layout to typed fields: a CardView root holding date,
 * description, status and time TextViews plus a reject row. inflate builds the layout and hands
 * its root to bind, and bind can also be called on a view tree that already exists. bind finds
 * every required child by ID before constructing anything, so an instance never has a null field.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ModelOvertimeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dateTV;

  @NonNull
  public final TextView descriptionTV;

  @NonNull
  public final LinearLayout rejectLL;

  @NonNull
  public final TextView rejectTV;

  @NonNull
  public final TextView statusTV;

  @NonNull
  public final TextView timeTV;

  private ModelOvertimeBinding(@NonNull CardView rootView, @NonNull TextView dateTV,
      @NonNull TextView descriptionTV, @NonNull LinearLayout rejectLL,
      @NonNull TextView rejectTV, @NonNull TextView statusTV, @NonNull TextView timeTV) {
    this.rootView = rootView;
    this.dateTV = dateTV;
    this.descriptionTV = descriptionTV;
    this.rejectLL = rejectLL;
    this.rejectTV = rejectTV;
    this.statusTV = statusTV;
    this.timeTV = timeTV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here. Attaching happens in the check
    // below, so attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.model_overtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelOvertimeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before looking it up, so breaking out of this labeled block leaves
    // id naming the view that was not found. For example, with dateTV present but descriptionTV
    // absent, the exception names descriptionTV.
    missingId: {
      id = R.id.dateTV;
      TextView dateTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTV == null) {
        break missingId;
      }

      id = R.id.descriptionTV;
      TextView descriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTV == null) {
        break missingId;
      }

      id = R.id.rejectLL;
      LinearLayout rejectLL = ViewBindings.findChildViewById(rootView, id);
      if (rejectLL == null) {
        break missingId;
      }

      id = R.id.rejectTV;
      TextView rejectTV = ViewBindings.findChildViewById(rootView, id);
      if (rejectTV == null) {
        break missingId;
      }

      id = R.id.statusTV;
      TextView statusTV = ViewBindings.findChildViewById(rootView, id);
      if (statusTV == null) {
        break missingId;
      }

      id = R.id.timeTV;
      TextView timeTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
        break missingId;
      }

      // The root is cast to CardView only after all six children are found.
      return new ModelOvertimeBinding((CardView) rootView, dateTV, descriptionTV, rejectLL,
          rejectTV, statusTV, timeTV);
    }
    // Resolves the numeric ID to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
