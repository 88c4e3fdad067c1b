/*
 * Wraps a checkbox-answer layout whose LinearLayout root holds a RecyclerView; inflate builds
 * R.layout.answer_layout_checkbox, and bind checks that the list exists before creating the
 * holder.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class AnswerLayoutCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; it is the root cast, not a looked-up child.
   */
  @NonNull
  public final LinearLayout answerLayoutCheckbox;

  @NonNull
  public final RecyclerView rvCheckBox;

  private AnswerLayoutCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout answerLayoutCheckbox, @NonNull RecyclerView rvCheckBox) {
    this.rootView = rootView;
    this.answerLayoutCheckbox = answerLayoutCheckbox;
    this.rvCheckBox = rvCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerLayoutCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerLayoutCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed false so inflate returns the root; the caller's flag is applied by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.answer_layout_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerLayoutCheckboxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Taking the root itself means this view can never be missing; a root that is not a
      // LinearLayout throws ClassCastException instead.
      LinearLayout answerLayoutCheckbox = (LinearLayout) rootView;

      // rvCheckBox is the only child that can fail the bind.
      id = R.id.rvCheckBox;
      RecyclerView rvCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckBox == null) {
        break missingId;
      }

      return new AnswerLayoutCheckboxBinding((LinearLayout) rootView, answerLayoutCheckbox,
          rvCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
