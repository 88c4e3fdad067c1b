/*
 * Holds typed references to the activity_request_leave layout under a RelativeLayout root. The
 * tree includes TextInputLayouts and their TextInputEditTexts, an AppCompatAutoCompleteTextView,
 * picture ImageViews inside RelativeLayouts, a StateLayout, a MaterialButton and a Toolbar.
 * inflate builds the tree from the layout and hands it to bind. bind resolves the sixteen children
 * by id and gives them to the private constructor, or throws NullPointerException naming the first
 * id that is missing.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.mivivik.simsalestracker.R;
import id.co.mivivik.simsalestracker.widget.StateLayout;

public final class ActivityRequestLeaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each TextInputEditText is bound separately from the TextInputLayouts; bind looks up both kinds
   * independently by their own ids.
   */
  @NonNull
  public final TextInputEditText dateEndET;

  @NonNull
  public final TextInputEditText dateStartET;

  @NonNull
  public final ImageView noPictureIV;

  @NonNull
  public final RelativeLayout noPictureRL;

  @NonNull
  public final ImageView pictureIV;

  @NonNull
  public final RelativeLayout pictureRL;

  /**
   * Bound as an AppCompatAutoCompleteTextView, so code that uses this field gets that class's API,
   * not a Spinner's.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView spinnerKindLeave;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputLayout tilDateEnd;

  @NonNull
  public final TextInputLayout tilDateStart;

  @NonNull
  public final TextInputLayout tilLeaveRemaining;

  @NonNull
  public final TextInputLayout tilSpinner;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Despite the tv prefix, this field is typed and looked up as a TextInputEditText.
   */
  @NonNull
  public final TextInputEditText tvRemainingLeave;

  @NonNull
  public final RelativeLayout wrapPictureRL;

  /**
   * The 17 parameters are passed positionally, and several share a type: three TextInputEditTexts,
   * four TextInputLayouts and four RelativeLayouts. Reordering them here without changing bind's
   * call would still compile but would attach the wrong views.
   */
  private ActivityRequestLeaveBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText dateEndET, @NonNull TextInputEditText dateStartET,
      @NonNull ImageView noPictureIV, @NonNull RelativeLayout noPictureRL,
      @NonNull ImageView pictureIV, @NonNull RelativeLayout pictureRL,
      @NonNull AppCompatAutoCompleteTextView spinnerKindLeave, @NonNull StateLayout stateLayout,
      @NonNull MaterialButton submitButton, @NonNull TextInputLayout tilDateEnd,
      @NonNull TextInputLayout tilDateStart, @NonNull TextInputLayout tilLeaveRemaining,
      @NonNull TextInputLayout tilSpinner, @NonNull Toolbar toolbar,
      @NonNull TextInputEditText tvRemainingLeave, @NonNull RelativeLayout wrapPictureRL) {
    this.rootView = rootView;
    this.dateEndET = dateEndET;
    this.dateStartET = dateStartET;
    this.noPictureIV = noPictureIV;
    this.noPictureRL = noPictureRL;
    this.pictureIV = pictureIV;
    this.pictureRL = pictureRL;
    this.spinnerKindLeave = spinnerKindLeave;
    this.stateLayout = stateLayout;
    this.submitButton = submitButton;
    this.tilDateEnd = tilDateEnd;
    this.tilDateStart = tilDateStart;
    this.tilLeaveRemaining = tilLeaveRemaining;
    this.tilSpinner = tilSpinner;
    this.toolbar = toolbar;
    this.tvRemainingLeave = tvRemainingLeave;
    this.wrapPictureRL = wrapPictureRL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the parent only shapes layout params. The addView below does
    // the attaching when requested and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_request_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestLeaveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Sixteen lookups run in alphabetical order of id name, and each one sets id first. A break
    // therefore reports the earliest missing view. For example, if tilDateEnd is missing, id is
    // R.id.tilDateEnd even when later views such as toolbar are also absent.
    missingId: {
      id = R.id.dateEndET;
      TextInputEditText dateEndET = ViewBindings.findChildViewById(rootView, id);
      if (dateEndET == null) {
        break missingId;
      }

      id = R.id.dateStartET;
      TextInputEditText dateStartET = ViewBindings.findChildViewById(rootView, id);
      if (dateStartET == null) {
        break missingId;
      }

      id = R.id.noPictureIV;
      ImageView noPictureIV = ViewBindings.findChildViewById(rootView, id);
      if (noPictureIV == null) {
        break missingId;
      }

      id = R.id.noPictureRL;
      RelativeLayout noPictureRL = ViewBindings.findChildViewById(rootView, id);
      if (noPictureRL == null) {
        break missingId;
      }

      id = R.id.pictureIV;
      ImageView pictureIV = ViewBindings.findChildViewById(rootView, id);
      if (pictureIV == null) {
        break missingId;
      }

      id = R.id.pictureRL;
      RelativeLayout pictureRL = ViewBindings.findChildViewById(rootView, id);
      if (pictureRL == null) {
        break missingId;
      }

      id = R.id.spinnerKindLeave;
      // findChildViewById infers the target type from the variable. If the view with this id is
      // some other class, the assignment throws ClassCastException instead of breaking out.
      AppCompatAutoCompleteTextView spinnerKindLeave = ViewBindings.findChildViewById(rootView, id);
      if (spinnerKindLeave == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tilDateEnd;
      TextInputLayout tilDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (tilDateEnd == null) {
        break missingId;
      }

      id = R.id.tilDateStart;
      TextInputLayout tilDateStart = ViewBindings.findChildViewById(rootView, id);
      if (tilDateStart == null) {
        break missingId;
      }

      id = R.id.tilLeaveRemaining;
      TextInputLayout tilLeaveRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tilLeaveRemaining == null) {
        break missingId;
      }

      id = R.id.tilSpinner;
      TextInputLayout tilSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tilSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvRemainingLeave;
      TextInputEditText tvRemainingLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingLeave == null) {
        break missingId;
      }

      id = R.id.wrapPictureRL;
      RelativeLayout wrapPictureRL = ViewBindings.findChildViewById(rootView, id);
      if (wrapPictureRL == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout makes a tree with another root type fail here. The
      // argument order follows the constructor's parameter list exactly.
      return new ActivityRequestLeaveBinding((RelativeLayout) rootView, dateEndET, dateStartET,
          noPictureIV, noPictureRL, pictureIV, pictureRL, spinnerKindLeave, stateLayout,
          submitButton, tilDateEnd, tilDateStart, tilLeaveRemaining, tilSpinner, toolbar,
          tvRemainingLeave, wrapPictureRL);
    }
    // Only reached through a break, so id always holds a resolvable layout id, which
    // getResourceName turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
