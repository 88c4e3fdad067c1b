/*
 * Binds the survey questions layout: a toolbar, a progress circle with its text, a survey number
 * label and a list inside a StateLayout. bind looks up six children in a fixed order and stops at
 * the first absent one with a NullPointerException that names it, so every field is non-null once
 * an instance exists. inflate builds the tree and delegates to bind, and the constructor only
 * stores references.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import id.co.mivivik.simsalestracker.R;
import id.co.mivivik.simsalestracker.widget.StateLayout;

/**
 * Binds R.layout.activity_survey_questions: the question list with its progress circle and
 * counters.
 */
public final class ActivitySurveyQuestionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressBar circularProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSurveyNumber;

  @NonNull
  public final TextView txtProgress;

  private ActivitySurveyQuestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressBar circularProgress, @NonNull RecyclerView recyclerView,
      @NonNull StateLayout stateLayout, @NonNull Toolbar toolbar, @NonNull TextView tvSurveyNumber,
      @NonNull TextView txtProgress) {
    this.rootView = rootView;
    this.circularProgress = circularProgress;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.tvSurveyNumber = tvSurveyNumber;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveyQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // This single-argument overload is the one BaseActivity calls by reflection through
    // getMethod("inflate", LayoutInflater).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveyQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the result is the layout root. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_survey_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveyQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for all six checks: each break leaves id at the view being
    // sought.
    missingId: {
      id = R.id.circularProgress;
      // findChildViewById searches only below rootView, so the root itself cannot match any of
      // these ids.
      CircularProgressBar circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSurveyNumber;
      TextView tvSurveyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveyNumber == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      return new ActivitySurveyQuestionsBinding((RelativeLayout) rootView, circularProgress,
          recyclerView, stateLayout, toolbar, tvSurveyNumber, txtProgress);
    }
    // For example, if circularProgress through tvSurveyNumber are found but txtProgress is not, id
    // holds R.id.txtProgress and the message ends with <package>:id/txtProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
