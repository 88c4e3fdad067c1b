/*
 * Maps the model_attendance layout, whose root must be a CardView, onto six TextView fields. Both
 * inflate overloads inflate the layout detached, optionally add it to a parent, and then call
 * bind, which also works on a root obtained some other way. bind resolves dateTV, endTimeDesc,
 * endTimeTV, startTimeDesc, startTimeTV and typeAttTV in that order and throws a
 * NullPointerException naming the first id it cannot find, so every field of a returned instance
 * is set.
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

public final class ModelAttendanceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dateTV;

  @NonNull
  public final TextView endTimeDesc;

  @NonNull
  public final TextView endTimeTV;

  @NonNull
  public final TextView startTimeDesc;

  @NonNull
  public final TextView startTimeTV;

  @NonNull
  public final TextView typeAttTV;

  /**
   * Only bind calls this constructor, and it does so only after all six lookups succeeded.
   */
  private ModelAttendanceBinding(@NonNull CardView rootView, @NonNull TextView dateTV,
      @NonNull TextView endTimeDesc, @NonNull TextView endTimeTV, @NonNull TextView startTimeDesc,
      @NonNull TextView startTimeTV, @NonNull TextView typeAttTV) {
    this.rootView = rootView;
    this.dateTV = dateTV;
    this.endTimeDesc = endTimeDesc;
    this.endTimeTV = endTimeTV;
    this.startTimeDesc = startTimeDesc;
    this.startTimeTV = startTimeTV;
    this.typeAttTV = typeAttTV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching; the returned root
    // has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.model_attendance, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelAttendanceBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any step breaks out here with id still set to the failing lookup.
    missingId: {
      id = R.id.dateTV;
      TextView dateTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTV == null) {
        break missingId;
      }

      id = R.id.endTimeDesc;
      TextView endTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (endTimeDesc == null) {
        break missingId;
      }

      id = R.id.endTimeTV;
      TextView endTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTV == null) {
        break missingId;
      }

      id = R.id.startTimeDesc;
      TextView startTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (startTimeDesc == null) {
        break missingId;
      }

      id = R.id.startTimeTV;
      TextView startTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTV == null) {
        break missingId;
      }

      id = R.id.typeAttTV;
      TextView typeAttTV = ViewBindings.findChildViewById(rootView, id);
      if (typeAttTV == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new ModelAttendanceBinding((CardView) rootView, dateTV, endTimeDesc, endTimeTV,
          startTimeDesc, startTimeTV, typeAttTV);
    }
    // The resource name, not the numeric id, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
