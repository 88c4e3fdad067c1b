/*
 * Wraps a numeric-answer layout. Inflate builds R.layout.answer_layout_only_number, and bind finds
 * its single edit field by id, failing with a NullPointerException naming that id if it is absent.
 * The LinearLayout root is exposed both by getRoot and as answerLayoutNumber.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class AnswerLayoutOnlyNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout answerLayoutNumber;

  /**
   * The one looked-up child; bind assigns whatever view has this id to an AppCompatEditText.
   */
  @NonNull
  public final AppCompatEditText etOnlyNumber;

  private AnswerLayoutOnlyNumberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout answerLayoutNumber, @NonNull AppCompatEditText etOnlyNumber) {
    this.rootView = rootView;
    this.answerLayoutNumber = answerLayoutNumber;
    this.etOnlyNumber = etOnlyNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerLayoutOnlyNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerLayoutOnlyNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed false so the call returns the new root; attachment happens below only when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.answer_layout_only_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerLayoutOnlyNumberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root itself is used, so this cannot be missing; a root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout answerLayoutNumber = (LinearLayout) rootView;

      id = R.id.etOnlyNumber;
      AppCompatEditText etOnlyNumber = ViewBindings.findChildViewById(rootView, id);
      if (etOnlyNumber == null) {
        break missingId;
      }

      return new AnswerLayoutOnlyNumberBinding((LinearLayout) rootView, answerLayoutNumber,
          etOnlyNumber);
    }
    // Reached only when etOnlyNumber is absent, since it is the sole lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
