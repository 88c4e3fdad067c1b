/*
 * Wraps a LinearLayout order row with two TextViews, dateTimeTV and noTV. Both inflate overloads
 * feed bind, which looks the two up in that order and returns the holder when both exist;
 * otherwise it throws a NullPointerException that names the first absent view.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ModelOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTimeTV;

  @NonNull
  public final TextView noTV;

  private ModelOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTimeTV,
      @NonNull TextView noTV) {
    this.rootView = rootView;
    this.dateTimeTV = dateTimeTV;
    this.noTV = noTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row's XML layout attributes get no params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a source of layout params here; addView below attaches it when asked and
    // needs parent to be non-null then.
    View root = inflater.inflate(R.layout.model_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // id is set before each search so the failure path can name the right view; if both are
      // absent, dateTimeTV is reported.
      id = R.id.dateTimeTV;
      TextView dateTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTV == null) {
        break missingId;
      }

      id = R.id.noTV;
      TextView noTV = ViewBindings.findChildViewById(rootView, id);
      if (noTV == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; other root types throw ClassCastException.
      return new ModelOrderBinding((LinearLayout) rootView, dateTimeTV, noTV);
    }
    // Resources turn the int id into a readable resource name only when a view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
