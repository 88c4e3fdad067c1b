/*
 * Wraps a date-answer layout. Inflate builds R.layout.answer_layout_date, and bind resolves an
 * inner LinearLayout and a text view by id, throwing on the first that is absent. The root itself
 * is exposed twice, via getRoot and answerLayoutDate.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class AnswerLayoutDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout answerLayoutDate;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final AppCompatTextView tvDate;

  private AnswerLayoutDateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout answerLayoutDate, @NonNull LinearLayout layoutDate,
      @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.answerLayoutDate = answerLayoutDate;
    this.layoutDate = layoutDate;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerLayoutDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerLayoutDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root rather than the parent, since attaching is left to the explicit
    // addView, which requires parent when attachToParent is true.
    View root = inflater.inflate(R.layout.answer_layout_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerLayoutDateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      LinearLayout answerLayoutDate = (LinearLayout) rootView;

      // Checked before tvDate, so if both are missing, the message names layoutDate only.
      id = R.id.layoutDate;
      LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The root is cast again here; the earlier cast already ensured it is a LinearLayout.
      return new AnswerLayoutDateBinding((LinearLayout) rootView, answerLayoutDate, layoutDate,
          tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
