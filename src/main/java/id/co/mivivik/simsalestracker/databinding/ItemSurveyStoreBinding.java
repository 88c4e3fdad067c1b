/*
 * Binds the survey-store card layout to typed references for its title and total-answer texts.
 * inflate creates the layout and passes it to bind, which looks up both children by id and builds
 * the instance only when both exist. getRoot returns the card itself.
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

public final class ItemSurveyStoreBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalAnswer;

  private ItemSurveyStoreBinding(@NonNull CardView rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalAnswer) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvTotalAnswer = tvTotalAnswer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater compute layout params from it
    // without adding the view. The manual addView then attaches the view only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_survey_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyStoreBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalAnswer;
      TextView tvTotalAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAnswer == null) {
        break missingId;
      }

      return new ItemSurveyStoreBinding((CardView) rootView, tvTitle, tvTotalAnswer);
    }
    // Lookup order decides the report: if tvTitle is missing, tvTotalAnswer is never checked, and
    // the message names tvTitle even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
