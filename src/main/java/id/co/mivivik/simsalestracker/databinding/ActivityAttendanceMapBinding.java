/*
 * Wraps the activity_attendance_map layout in an object that exposes its RelativeLayout root, two
 * MaterialButtons and a Toolbar. The static inflate methods produce the view tree and bind checks
 * that each view is present. Nothing here sets listeners or text, so callers configure nextBtn,
 * refreshBtn and toolbar after they get the binding.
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

import com.google.android.material.button.MaterialButton;

import id.co.mivivik.simsalestracker.R;

public final class ActivityAttendanceMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final MaterialButton refreshBtn;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAttendanceMapBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton nextBtn, @NonNull MaterialButton refreshBtn,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.refreshBtn = refreshBtn;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root bind was given, typed as RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_attendance_map, parent, false);
    // The root is added to the parent before bind runs, so if bind then throws, the root stays
    // attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // refreshBtn is looked up only after nextBtn was found, so a layout missing both reports
      // nextBtn.
      id = R.id.refreshBtn;
      MaterialButton refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAttendanceMapBinding((RelativeLayout) rootView, nextBtn, refreshBtn,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
