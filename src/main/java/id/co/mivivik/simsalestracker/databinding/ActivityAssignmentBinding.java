/*
 * Gives typed, final access to the views of the activity_assignment layout: a TabLayout, a
 * ViewPager, a MaterialButton and a Toolbar under a RelativeLayout root. Both inflate overloads
 * pass the root to bind, which finds the four views by id in a fixed order. It builds the binding
 * only after all of them are found, and callers then use getRoot and the public fields.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import id.co.mivivik.simsalestracker.R;

public final class ActivityAssignmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout assignmentTL;

  @NonNull
  public final ViewPager assignmentVP;

  @NonNull
  public final MaterialButton selfAssignmentButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every instance comes from bind and holds views that bind has already checked are
   * non-null.
   */
  private ActivityAssignmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout assignmentTL, @NonNull ViewPager assignmentVP,
      @NonNull MaterialButton selfAssignmentButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.assignmentTL = assignmentTL;
    this.assignmentVP = assignmentVP;
    this.selfAssignmentButton = selfAssignmentButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than the
    // parent, which is the view bind needs. The root is attached below only when asked, and a
    // non-null parent is required when the flag is true.
    View root = inflater.inflate(R.layout.activity_assignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssignmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.assignmentTL;
      TabLayout assignmentTL = ViewBindings.findChildViewById(rootView, id);
      if (assignmentTL == null) {
        break missingId;
      }

      id = R.id.assignmentVP;
      ViewPager assignmentVP = ViewBindings.findChildViewById(rootView, id);
      if (assignmentVP == null) {
        break missingId;
      }

      id = R.id.selfAssignmentButton;
      MaterialButton selfAssignmentButton = ViewBindings.findChildViewById(rootView, id);
      if (selfAssignmentButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout. Any other root type throws
      // ClassCastException here even though every child was found.
      return new ActivityAssignmentBinding((RelativeLayout) rootView, assignmentTL, assignmentVP,
          selfAssignmentButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
