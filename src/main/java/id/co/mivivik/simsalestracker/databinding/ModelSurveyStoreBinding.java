/*
 * Binds the model_survey_store layout, a RelativeLayout with a title TextView and a count
 * TextView, to two typed fields. inflate builds the tree and passes its root to bind. bind checks
 * both IDs before constructing the binding and throws otherwise.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ModelSurveyStoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countTV;

  @NonNull
  public final TextView titleTV;

  private ModelSurveyStoreBinding(@NonNull RelativeLayout rootView, @NonNull TextView countTV,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.countTV = countTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSurveyStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSurveyStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout root, which bind expects. The
    // root is added to parent below only on request.
    View root = inflater.inflate(R.layout.model_survey_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSurveyStoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // countTV is looked up before titleTV, so with both missing the message names countTV.
      id = R.id.countTV;
      TextView countTV = ViewBindings.findChildViewById(rootView, id);
      if (countTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      return new ModelSurveyStoreBinding((RelativeLayout) rootView, countTV, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
