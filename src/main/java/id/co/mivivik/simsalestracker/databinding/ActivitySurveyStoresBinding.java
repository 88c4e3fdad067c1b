/*
 * Wraps the survey-stores screen. The inflate methods build the view tree from
 * R.layout.activity_survey_stores and pass its root to bind. Bind finds four required child views
 * by id and throws if one is absent. Callers then read the loading row, list, swipe-refresh
 * container and toolbar from final fields instead of searching the tree again.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ActivitySurveyStoresBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loadingBottomRL;

  @NonNull
  public final RecyclerView surveysRV;

  @NonNull
  public final SwipeRefreshLayout surveysSRL;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind after all four lookups returned non-null views.
   */
  private ActivitySurveyStoresBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadingBottomRL, @NonNull RecyclerView surveysRV,
      @NonNull SwipeRefreshLayout surveysSRL, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loadingBottomRL = loadingBottomRL;
    this.surveysRV = surveysRV;
    this.surveysSRL = surveysSRL;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveyStoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveyStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params suited to
    // that parent but returns the root itself; attaching, when asked, is done by hand next.
    View root = inflater.inflate(R.layout.activity_survey_stores, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveyStoresBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.loadingBottomRL;
      RelativeLayout loadingBottomRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingBottomRL == null) {
        break missingId;
      }

      id = R.id.surveysRV;
      RecyclerView surveysRV = ViewBindings.findChildViewById(rootView, id);
      if (surveysRV == null) {
        break missingId;
      }

      id = R.id.surveysSRL;
      SwipeRefreshLayout surveysSRL = ViewBindings.findChildViewById(rootView, id);
      if (surveysSRL == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast requires the layout's top view to be a RelativeLayout; any other type raises
      // ClassCastException.
      return new ActivitySurveyStoresBinding((RelativeLayout) rootView, loadingBottomRL, surveysRV,
          surveysSRL, toolbar);
    }
    // Turns the numeric id into its "package:type/entry" name, so a missing list yields a message
    // ending in id/surveysRV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
