/*
 * Binds the model_survey_question layout, whose RelativeLayout root holds a number TextView, a
 * question TextView, an answer EditText and a RecyclerView of options. inflate produces the tree
 * and hands it to bind. bind looks up the four children by ID and throws if any is absent, so
 * every field of a returned binding is set.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ModelSurveyQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText answerET;

  @NonNull
  public final TextView noTV;

  @NonNull
  public final RecyclerView optionRV;

  @NonNull
  public final TextView questionTV;

  private ModelSurveyQuestionBinding(@NonNull RelativeLayout rootView, @NonNull EditText answerET,
      @NonNull TextView noTV, @NonNull RecyclerView optionRV, @NonNull TextView questionTV) {
    this.rootView = rootView;
    this.answerET = answerET;
    this.noTV = noTV;
    this.optionRV = optionRV;
    this.questionTV = questionTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSurveyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSurveyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.model_survey_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSurveyQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is answerET, noTV, optionRV, questionTV; the first missing one stays in id when
    // the block is left by break.
    missingId: {
      id = R.id.answerET;
      EditText answerET = ViewBindings.findChildViewById(rootView, id);
      if (answerET == null) {
        break missingId;
      }

      id = R.id.noTV;
      TextView noTV = ViewBindings.findChildViewById(rootView, id);
      if (noTV == null) {
        break missingId;
      }

      id = R.id.optionRV;
      // Assigning the generic result to RecyclerView is a cast, so a view with this ID of a
      // different class throws ClassCastException instead of taking the missing-view path.
      RecyclerView optionRV = ViewBindings.findChildViewById(rootView, id);
      if (optionRV == null) {
        break missingId;
      }

      id = R.id.questionTV;
      TextView questionTV = ViewBindings.findChildViewById(rootView, id);
      if (questionTV == null) {
        break missingId;
      }

      return new ModelSurveyQuestionBinding((RelativeLayout) rootView, answerET, noTV, optionRV,
          questionTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
