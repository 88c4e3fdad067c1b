/*
 * Exposes the two controls of the model_survey_question_option layout, a CheckBox and a
 * RadioButton, under a RelativeLayout root. inflate builds the row and calls bind. bind requires
 * both controls to be present, so every binding carries both whichever one a caller shows.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ModelSurveyQuestionOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox optionCB;

  @NonNull
  public final RadioButton optionRB;

  private ModelSurveyQuestionOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox optionCB, @NonNull RadioButton optionRB) {
    this.rootView = rootView;
    this.optionCB = optionCB;
    this.optionRB = optionRB;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSurveyQuestionOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSurveyQuestionOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_survey_question_option, parent, false);
    // The root joins the parent only when asked, and a null parent with attachToParent true fails
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSurveyQuestionOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The CheckBox is looked up first, so if both controls are missing the exception names
      // optionCB.
      id = R.id.optionCB;
      CheckBox optionCB = ViewBindings.findChildViewById(rootView, id);
      if (optionCB == null) {
        break missingId;
      }

      id = R.id.optionRB;
      RadioButton optionRB = ViewBindings.findChildViewById(rootView, id);
      if (optionRB == null) {
        break missingId;
      }

      return new ModelSurveyQuestionOptionBinding((RelativeLayout) rootView, optionCB, optionRB);
    }
    // getResourceName returns the package:type/entry form of the ID, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
