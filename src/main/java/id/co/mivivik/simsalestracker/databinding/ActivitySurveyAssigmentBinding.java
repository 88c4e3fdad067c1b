/*
 * Binds the survey assignment layout, a list shown inside a StateLayout under a toolbar. inflate
 * produces the view tree, bind resolves the three children by id and fails on the first one
 * absent, and the resulting object only holds references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;
import id.co.mivivik.simsalestracker.widget.StateLayout;

/**
 * Binds R.layout.activity_survey_assigment; recyclerView, stateLayout and toolbar must all be
 * present.
 */
public final class ActivitySurveyAssigmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySurveyAssigmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull StateLayout stateLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveyAssigmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, the form an activity uses before setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveyAssigmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_survey_assigment, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the layout was inflated detached, so root stays the layout's
      // own root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveyAssigmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      // The lookup's generic result is assigned to RecyclerView, so a view with this id but of
      // another type throws ClassCastException rather than giving null.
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

      return new ActivitySurveyAssigmentBinding((RelativeLayout) rootView, recyclerView,
          stateLayout, toolbar);
    }
    // Reached only through a break. For example, with recyclerView and stateLayout found but no
    // toolbar, id is R.id.toolbar and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
