/*
 * Binds the activity_attendance layout: a RelativeLayout root holding loadingRL, three Buttons and
 * a Toolbar. inflate builds the tree and delegates to bind, which resolves the five children by id
 * one after another. bind either returns a binding holding all of them or throws, naming the first
 * absent id. The object keeps no state beyond these final references to the root and its children.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ActivityAttendanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loadingRL;

  @NonNull
  public final Button officeCheckButton;

  @NonNull
  public final Button officeLeaveButton;

  @NonNull
  public final Button officeSickButton;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAttendanceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadingRL, @NonNull Button officeCheckButton,
      @NonNull Button officeLeaveButton, @NonNull Button officeSickButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loadingRL = loadingRL;
    this.officeCheckButton = officeCheckButton;
    this.officeLeaveButton = officeLeaveButton;
    this.officeSickButton = officeSickButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). With no parent, the inflater has no container
   * from which to build layout params for the root, so the root's own layout attributes are not
   * applied.
   */
  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Five lookups follow. If several ids are absent, the message names the earliest in this
      // order, e.g. loadingRL before officeSickButton.
      id = R.id.loadingRL;
      RelativeLayout loadingRL = ViewBindings.findChildViewById(rootView, id);
      if (loadingRL == null) {
        break missingId;
      }

      id = R.id.officeCheckButton;
      Button officeCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (officeCheckButton == null) {
        break missingId;
      }

      id = R.id.officeLeaveButton;
      Button officeLeaveButton = ViewBindings.findChildViewById(rootView, id);
      if (officeLeaveButton == null) {
        break missingId;
      }

      id = R.id.officeSickButton;
      Button officeSickButton = ViewBindings.findChildViewById(rootView, id);
      if (officeSickButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityAttendanceBinding((RelativeLayout) rootView, loadingRL, officeCheckButton,
          officeLeaveButton, officeSickButton, toolbar);
    }
    // getResourceName turns the int id into its full resource name of the form package:type/entry,
    // so the message reports which view is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
