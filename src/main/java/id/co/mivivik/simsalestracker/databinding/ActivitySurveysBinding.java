/*
 * Wraps the surveys screen the same way: inflate builds R.layout.activity_surveys, and bind
 * resolves four required children by id and throws on the first one it cannot find. The holder
 * exposes the loading row, survey list, swipe-refresh wrapper and toolbar as final fields beside
 * the RelativeLayout root returned by getRoot.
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

public final class ActivitySurveysBinding implements ViewBinding {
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

  private ActivitySurveysBinding(@NonNull RelativeLayout rootView,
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
  public static ActivitySurveysBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so inflate returns the new root, not the parent; the flag is honoured
    // by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_surveys, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveysBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in a fixed order, so if both surveysRV and toolbar are absent, only surveysRV's
    // id is reported.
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

      // Reached only when all four views exist; the root must be a RelativeLayout for this cast to
      // pass.
      return new ActivitySurveysBinding((RelativeLayout) rootView, loadingBottomRL, surveysRV,
          surveysSRL, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
