/*
 * Binds the model_competitor_transaction layout, whose root must be a LinearLayout, to two
 * TextView children, dateTimeTV and noTV. The inflate overloads inflate the layout detached,
 * optionally add it to a parent and then call bind, which checks both ids in that order and throws
 * a NullPointerException naming the first one missing.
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

public final class ModelCompetitorTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTimeTV;

  @NonNull
  public final TextView noTV;

  /**
   * Private so that only bind, after both lookups succeed, creates instances.
   */
  private ModelCompetitorTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTimeTV, @NonNull TextView noTV) {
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
  public static ModelCompetitorTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCompetitorTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the inflated root is what bind receives even when a parent
    // is given.
    View root = inflater.inflate(R.layout.model_competitor_transaction, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCompetitorTransactionBinding bind(@NonNull View rootView) {
    int id;
    // Either failed lookup breaks out here, leaving id set to the id that was not found.
    missingId: {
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

      // The cast requires the layout root to be a LinearLayout.
      return new ModelCompetitorTransactionBinding((LinearLayout) rootView, dateTimeTV, noTV);
    }
    // Turns the missing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
