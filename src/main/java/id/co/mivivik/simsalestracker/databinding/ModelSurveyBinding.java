/*
 * Holds the four TextViews of the model_survey layout (title, count, answer count, date and time)
 * under a RelativeLayout root. Callers either inflate a fresh tree or call bind on one already
 * inflated. Both routes end in bind, which resolves the four IDs in turn and throws before
 * construction if any is absent.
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

public final class ModelSurveyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView answerCountTV;

  @NonNull
  public final TextView countTV;

  @NonNull
  public final TextView dateTimeTV;

  @NonNull
  public final TextView titleTV;

  private ModelSurveyBinding(@NonNull RelativeLayout rootView, @NonNull TextView answerCountTV,
      @NonNull TextView countTV, @NonNull TextView dateTimeTV, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.answerCountTV = answerCountTV;
    this.countTV = countTV;
    this.dateTimeTV = dateTimeTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the root itself; the optional addView
    // below then attaches it.
    View root = inflater.inflate(R.layout.model_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSurveyBinding bind(@NonNull View rootView) {
    int id;
    // Checks run answerCount, count, dateTime, title. If count and title were both missing, id
    // would hold countTV at the break, and only that ID is reported.
    missingId: {
      id = R.id.answerCountTV;
      TextView answerCountTV = ViewBindings.findChildViewById(rootView, id);
      if (answerCountTV == null) {
        break missingId;
      }

      id = R.id.countTV;
      TextView countTV = ViewBindings.findChildViewById(rootView, id);
      if (countTV == null) {
        break missingId;
      }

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

      // The RelativeLayout cast happens only once all four lookups succeed.
      return new ModelSurveyBinding((RelativeLayout) rootView, answerCountTV, countTV, dateTimeTV,
          titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
