/*
 * Exposes the controls of the activity_circle_demo layout, five SeekBars, a Spinner and a
 * CheckBox, under a LinearLayout root. inflate creates the tree and passes the root to bind, which
 * fetches each control by id. bind stops with a NullPointerException naming the first id not
 * found, and otherwise returns a holder whose fields point at the live views. No values, ranges or
 * listeners are set here, so reading the seek bars and reacting to the spinner and checkbox are up
 * to the caller.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ActivityCircleDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Five fields share the SeekBar type, so a wrong id in the layout would bind the wrong bar
   * without any error. Only the R.id constant used in bind decides which bar each field gets.
   */
  @NonNull
  public final SeekBar fillAlphaSeekBar;

  @NonNull
  public final SeekBar fillHueSeekBar;

  @NonNull
  public final SeekBar strokeAlphaSeekBar;

  @NonNull
  public final SeekBar strokeHueSeekBar;

  @NonNull
  public final Spinner strokePatternSpinner;

  @NonNull
  public final SeekBar strokeWidthSeekBar;

  @NonNull
  public final CheckBox toggleClickability;

  private ActivityCircleDemoBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar fillAlphaSeekBar, @NonNull SeekBar fillHueSeekBar,
      @NonNull SeekBar strokeAlphaSeekBar, @NonNull SeekBar strokeHueSeekBar,
      @NonNull Spinner strokePatternSpinner, @NonNull SeekBar strokeWidthSeekBar,
      @NonNull CheckBox toggleClickability) {
    this.rootView = rootView;
    this.fillAlphaSeekBar = fillAlphaSeekBar;
    this.fillHueSeekBar = fillHueSeekBar;
    this.strokeAlphaSeekBar = strokeAlphaSeekBar;
    this.strokeHueSeekBar = strokeHueSeekBar;
    this.strokePatternSpinner = strokePatternSpinner;
    this.strokeWidthSeekBar = strokeWidthSeekBar;
    this.toggleClickability = toggleClickability;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false. Because the parent is null, the attach branch in the
   * other overload is never reached.
   */
  @NonNull
  public static ActivityCircleDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_circle_demo, parent, false);
    // parent must be non-null here. For example, inflate(inflater, null, true) inflates the layout
    // and then throws NullPointerException on this call before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleDemoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Seven lookups run in field order. With fillHueSeekBar and toggleClickability both absent,
      // bind reports fillHueSeekBar, since the second lookup fails before the seventh runs.
      id = R.id.fillAlphaSeekBar;
      SeekBar fillAlphaSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fillAlphaSeekBar == null) {
        break missingId;
      }

      id = R.id.fillHueSeekBar;
      SeekBar fillHueSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fillHueSeekBar == null) {
        break missingId;
      }

      id = R.id.strokeAlphaSeekBar;
      SeekBar strokeAlphaSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (strokeAlphaSeekBar == null) {
        break missingId;
      }

      id = R.id.strokeHueSeekBar;
      SeekBar strokeHueSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (strokeHueSeekBar == null) {
        break missingId;
      }

      id = R.id.strokePatternSpinner;
      Spinner strokePatternSpinner = ViewBindings.findChildViewById(rootView, id);
      if (strokePatternSpinner == null) {
        break missingId;
      }

      id = R.id.strokeWidthSeekBar;
      SeekBar strokeWidthSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (strokeWidthSeekBar == null) {
        break missingId;
      }

      id = R.id.toggleClickability;
      CheckBox toggleClickability = ViewBindings.findChildViewById(rootView, id);
      if (toggleClickability == null) {
        break missingId;
      }

      return new ActivityCircleDemoBinding((LinearLayout) rootView, fillAlphaSeekBar,
          fillHueSeekBar, strokeAlphaSeekBar, strokeHueSeekBar, strokePatternSpinner,
          strokeWidthSeekBar, toggleClickability);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
