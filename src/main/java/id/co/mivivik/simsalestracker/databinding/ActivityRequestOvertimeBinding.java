/*
 * Holds typed references to the views of the request overtime layout so callers can use them
 * without their own lookups. Both inflate methods build the view tree from that layout and pass
 * its root to bind, and a caller that already has such a tree can call bind directly. bind finds
 * each required child by id in a fixed order and hands them all to the private constructor. If a
 * child is absent, it stops at the first one and throws a NullPointerException naming it, so a
 * finished binding holds no null child view.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.mivivik.simsalestracker.R;

public final class ActivityRequestOvertimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText descInput;

  @NonNull
  public final TextInputEditText endTimeInput;

  @NonNull
  public final ImageView noPictureIV;

  @NonNull
  public final RelativeLayout noPictureRL;

  @NonNull
  public final ImageView pictureIV;

  @NonNull
  public final RelativeLayout pictureRL;

  @NonNull
  public final TextInputEditText startTimeInput;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputLayout tilDateEnd;

  @NonNull
  public final TextInputLayout tilDateStart;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapPictureRL;

  private ActivityRequestOvertimeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText descInput, @NonNull TextInputEditText endTimeInput,
      @NonNull ImageView noPictureIV, @NonNull RelativeLayout noPictureRL,
      @NonNull ImageView pictureIV, @NonNull RelativeLayout pictureRL,
      @NonNull TextInputEditText startTimeInput, @NonNull MaterialButton submitButton,
      @NonNull TextInputLayout tilDateEnd, @NonNull TextInputLayout tilDateStart,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapPictureRL) {
    this.rootView = rootView;
    this.descInput = descInput;
    this.endTimeInput = endTimeInput;
    this.noPictureIV = noPictureIV;
    this.noPictureRL = noPictureRL;
    this.pictureIV = pictureIV;
    this.pictureRL = pictureRL;
    this.startTimeInput = startTimeInput;
    this.submitButton = submitButton;
    this.tilDateEnd = tilDateEnd;
    this.tilDateStart = tilDateStart;
    this.toolbar = toolbar;
    this.wrapPictureRL = wrapPictureRL;
  }

  /**
   * Returns the RelativeLayout that bind cast from its argument, so callers get the layout type
   * without a cast of their own.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestOvertimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here. parent is passed only so it can build layout
    // params for the root, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_request_overtime, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added before binding, so if a lookup fails, the exception is thrown with the
    // root already in parent.
    return bind(root);
  }

  /**
   * Looks ids up in field order. If both noPictureRL and pictureIV were absent, the message would
   * name noPictureRL, because it is checked first and its break skips every later lookup.
   */
  @NonNull
  public static ActivityRequestOvertimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.descInput;
      // findChildViewById searches the views under rootView and gives null when nothing there has
      // the id.
      TextInputEditText descInput = ViewBindings.findChildViewById(rootView, id);
      if (descInput == null) {
        break missingId;
      }

      id = R.id.endTimeInput;
      TextInputEditText endTimeInput = ViewBindings.findChildViewById(rootView, id);
      if (endTimeInput == null) {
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

      id = R.id.startTimeInput;
      TextInputEditText startTimeInput = ViewBindings.findChildViewById(rootView, id);
      if (startTimeInput == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrapPictureRL;
      RelativeLayout wrapPictureRL = ViewBindings.findChildViewById(rootView, id);
      if (wrapPictureRL == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, even after every lookup passed.
      return new ActivityRequestOvertimeBinding((RelativeLayout) rootView, descInput, endTimeInput,
          noPictureIV, noPictureRL, pictureIV, pictureRL, startTimeInput, submitButton, tilDateEnd,
          tilDateStart, toolbar, wrapPictureRL);
    }
    // Reached only through a break, so id still holds the lookup that failed; getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
