/*
 * Gives typed, non-null references to the views of the layout_snap_time_picker_dialog layout,
 * whose root must be a FrameLayout. Both inflate overloads build the view tree and pass its root
 * to bind, and bind can also be called directly on a root inflated elsewhere. bind looks up ten
 * child views by id, one after another, and hands them to the private constructor. If any lookup
 * comes back null, bind stops at that id and throws a NullPointerException naming it, so an
 * instance exists only when every field holds a view. The fields are final, so later changes to
 * the view tree are not reflected in them.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class LayoutSnapTimePickerDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier snapTimePickerBarrierBottom;

  @NonNull
  public final Button snapTimePickerButtonCancel;

  @NonNull
  public final Button snapTimePickerButtonConfirm;

  @NonNull
  public final LinearLayout snapTimePickerLayoutTimeContainer;

  @NonNull
  public final RecyclerView snapTimePickerRecyclerViewHour;

  @NonNull
  public final RecyclerView snapTimePickerRecyclerViewMinute;

  @NonNull
  public final TextView snapTimePickerTextViewTimePrefix;

  @NonNull
  public final TextView snapTimePickerTextViewTimeSuffix;

  @NonNull
  public final TextView snapTimePickerTextViewTitle;

  @NonNull
  public final View snapTimePickerViewSelectedValueArea;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private LayoutSnapTimePickerDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier snapTimePickerBarrierBottom, @NonNull Button snapTimePickerButtonCancel,
      @NonNull Button snapTimePickerButtonConfirm,
      @NonNull LinearLayout snapTimePickerLayoutTimeContainer,
      @NonNull RecyclerView snapTimePickerRecyclerViewHour,
      @NonNull RecyclerView snapTimePickerRecyclerViewMinute,
      @NonNull TextView snapTimePickerTextViewTimePrefix,
      @NonNull TextView snapTimePickerTextViewTimeSuffix,
      @NonNull TextView snapTimePickerTextViewTitle,
      @NonNull View snapTimePickerViewSelectedValueArea) {
    this.rootView = rootView;
    this.snapTimePickerBarrierBottom = snapTimePickerBarrierBottom;
    this.snapTimePickerButtonCancel = snapTimePickerButtonCancel;
    this.snapTimePickerButtonConfirm = snapTimePickerButtonConfirm;
    this.snapTimePickerLayoutTimeContainer = snapTimePickerLayoutTimeContainer;
    this.snapTimePickerRecyclerViewHour = snapTimePickerRecyclerViewHour;
    this.snapTimePickerRecyclerViewMinute = snapTimePickerRecyclerViewMinute;
    this.snapTimePickerTextViewTimePrefix = snapTimePickerTextViewTimePrefix;
    this.snapTimePickerTextViewTimeSuffix = snapTimePickerTextViewTimeSuffix;
    this.snapTimePickerTextViewTitle = snapTimePickerTextViewTitle;
    this.snapTimePickerViewSelectedValueArea = snapTimePickerViewSelectedValueArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's XML layout params have nothing to resolve against, and the returned
   * root is detached, so the caller must place it.
   */
  @NonNull
  public static LayoutSnapTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnapTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return the parent
    // instead of the inflated root, and bind needs the inflated root; the parent is still passed
    // so layout params are built for it.
    View root = inflater.inflate(R.layout.layout_snap_time_picker_dialog, parent, false);
    // A caller passing true must also pass a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnapTimePickerDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a failed lookup the code past the labeled
    // block knows which view was missing.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and falling through to the
    // throw below.
    missingId: {
      id = R.id.snap_time_picker_barrier_bottom;
      // findChildViewById casts its result to the declared type, so a view under this id of
      // another type fails with ClassCastException rather than returning null.
      Barrier snapTimePickerBarrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (snapTimePickerBarrierBottom == null) {
        break missingId;
      }

      id = R.id.snap_time_picker_button_cancel;
      Button snapTimePickerButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (snapTimePickerButtonCancel == null) {
        break missingId;
      }

      id = R.id.snap_time_picker_button_confirm;
      Button snapTimePickerButtonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (snapTimePickerButtonConfirm == null) {
        break missingId;
      }

      id = R.id.snap_time_picker_layout_time_container;
      LinearLayout snapTimePickerLayoutTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (snapTimePickerLayoutTimeContainer == null) {
        break missingId;
      }

      id = R.id.snap_time_picker_recycler_view_hour;
      RecyclerView snapTimePickerRecyclerViewHour = ViewBindings.findChildViewById(rootView, id);
      if (snapTimePickerRecyclerViewHour == null) {
        break missingId;
      }

      id = R.id.snap_time_picker_recycler_view_minute;
      RecyclerView snapTimePickerRecyclerViewMinute = ViewBindings.findChildViewById(rootView, id);
      if (snapTimePickerRecyclerViewMinute == null) {
        break missingId;
      }

      id = R.id.snap_time_picker_text_view_time_prefix;
      TextView snapTimePickerTextViewTimePrefix = ViewBindings.findChildViewById(rootView, id);
      if (snapTimePickerTextViewTimePrefix == null) {
        break missingId;
      }

      id = R.id.snap_time_picker_text_view_time_suffix;
      TextView snapTimePickerTextViewTimeSuffix = ViewBindings.findChildViewById(rootView, id);
      if (snapTimePickerTextViewTimeSuffix == null) {
        break missingId;
      }

      id = R.id.snap_time_picker_text_view_title;
      TextView snapTimePickerTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (snapTimePickerTextViewTitle == null) {
        break missingId;
      }

      id = R.id.snap_time_picker_view_selected_value_area;
      View snapTimePickerViewSelectedValueArea = ViewBindings.findChildViewById(rootView, id);
      if (snapTimePickerViewSelectedValueArea == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type fails here even
      // after all ten ids were found.
      return new LayoutSnapTimePickerDialogBinding((FrameLayout) rootView,
          snapTimePickerBarrierBottom, snapTimePickerButtonCancel, snapTimePickerButtonConfirm,
          snapTimePickerLayoutTimeContainer, snapTimePickerRecyclerViewHour,
          snapTimePickerRecyclerViewMinute, snapTimePickerTextViewTimePrefix,
          snapTimePickerTextViewTimeSuffix, snapTimePickerTextViewTitle,
          snapTimePickerViewSelectedValueArea);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
