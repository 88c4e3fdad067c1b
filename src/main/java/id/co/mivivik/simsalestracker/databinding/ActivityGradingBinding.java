/*
 * Gives typed access to the views of the activity_grading layout: a filter row, month and year
 * spinners, a StateLayout, a toolbar and two text views. The inflate overloads build the tree and
 * defer to bind. bind looks up seven ids in order and either returns a fully populated binding or
 * throws NullPointerException naming the first id it could not find. The binding keeps the
 * ConstraintLayout root for getRoot.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaredrummler.materialspinner.MaterialSpinner;

import id.co.mivivik.simsalestracker.R;
import id.co.mivivik.simsalestracker.widget.StateLayout;

public final class ActivityGradingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout filterLL;

  @NonNull
  public final MaterialSpinner monthSpinner;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvGrade;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final MaterialSpinner yearSpinner;

  /**
   * Private and field-only; it does no checking itself and relies on bind to pass only non-null
   * views.
   */
  private ActivityGradingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout filterLL, @NonNull MaterialSpinner monthSpinner,
      @NonNull StateLayout stateLayout, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvGrade,
      @NonNull AppCompatTextView tvTitle, @NonNull MaterialSpinner yearSpinner) {
    this.rootView = rootView;
    this.filterLL = filterLL;
    this.monthSpinner = monthSpinner;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.tvGrade = tvGrade;
    this.tvTitle = tvTitle;
    this.yearSpinner = yearSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGradingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching: the root comes back on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGradingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach false so that it returns the layout root and not the
    // parent; the parent only shapes layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_grading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGradingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.filterLL;
      LinearLayout filterLL = ViewBindings.findChildViewById(rootView, id);
      if (filterLL == null) {
        break missingId;
      }

      id = R.id.monthSpinner;
      // findChildViewById is generic, so the cast to MaterialSpinner happens at this assignment; a
      // view of another type with this id throws ClassCastException here.
      MaterialSpinner monthSpinner = ViewBindings.findChildViewById(rootView, id);
      if (monthSpinner == null) {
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

      // The layout uses the snake_case id tv_grade, and the field is tvGrade; the lookup goes by
      // the layout id.
      id = R.id.tv_grade;
      AppCompatTextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.yearSpinner;
      MaterialSpinner yearSpinner = ViewBindings.findChildViewById(rootView, id);
      if (yearSpinner == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ActivityGradingBinding((ConstraintLayout) rootView, filterLL, monthSpinner,
          stateLayout, toolbar, tvGrade, tvTitle, yearSpinner);
    }
    // getResourceName returns package:type/entry, for example
    // id.co.mivivik.simsalestracker:id/tv_title when the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
