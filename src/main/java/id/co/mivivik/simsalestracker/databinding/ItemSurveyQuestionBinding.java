/*
 * Binds the survey-question card layout to typed references for its answered-state image, number
 * card, number text and title text. Both inflate methods end in bind, which can also take a view
 * inflated elsewhere. bind returns an instance only after all four children are found, so no
 * public field is ever null.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ItemSurveyQuestionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView cbAnswered;

  @NonNull
  public final CardView cvNumber;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  private ItemSurveyQuestionBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView cbAnswered, @NonNull CardView cvNumber,
      @NonNull TextView tvNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbAnswered = cbAnswered;
    this.cvNumber = cvNumber;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater, because attachToRoot is passed as false.
   * Attaching happens on the next lines instead, so attachToParent true needs a non-null parent,
   * or addView throws a NullPointerException.
   */
  @NonNull
  public static ItemSurveyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_survey_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyQuestionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cbAnswered;
      AppCompatImageView cbAnswered = ViewBindings.findChildViewById(rootView, id);
      if (cbAnswered == null) {
        break missingId;
      }

      id = R.id.cvNumber;
      CardView cvNumber = ViewBindings.findChildViewById(rootView, id);
      if (cvNumber == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast also makes bind throw a ClassCastException when the root view is not a CardView.
      return new ItemSurveyQuestionBinding((CardView) rootView, cbAnswered, cvNumber, tvNumber,
          tvTitle);
    }
    // id still holds the id that failed, so the message names the first missing view in lookup
    // order: with both tvNumber and tvTitle absent, only tvNumber is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
