/*
 * Binds the option-box answer layout: inflate builds it, and bind casts the root and looks up the
 * single required child, tvAutoCompl, throwing with that id's name if it is absent.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;
import id.co.mivivik.simsalestracker.widget.OptionAutoCompleteTextView;

/**
 * Binds R.layout.answer_layout_optionbox. answerLayoutOptionbox and the private root hold the same
 * LinearLayout.
 */
public final class AnswerLayoutOptionboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout answerLayoutOptionbox;

  @NonNull
  public final OptionAutoCompleteTextView tvAutoCompl;

  private AnswerLayoutOptionboxBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout answerLayoutOptionbox,
      @NonNull OptionAutoCompleteTextView tvAutoCompl) {
    this.rootView = rootView;
    this.answerLayoutOptionbox = answerLayoutOptionbox;
    this.tvAutoCompl = tvAutoCompl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerLayoutOptionboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerLayoutOptionboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so root is the layout itself; a caller passing attachToParent true must
    // also pass a parent.
    View root = inflater.inflate(R.layout.answer_layout_optionbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerLayoutOptionboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by a cast rather than a lookup, because findChildViewById never returns the view it
      // searches from; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout answerLayoutOptionbox = (LinearLayout) rootView;

      id = R.id.tvAutoCompl;
      OptionAutoCompleteTextView tvAutoCompl = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoCompl == null) {
        break missingId;
      }

      return new AnswerLayoutOptionboxBinding((LinearLayout) rootView, answerLayoutOptionbox,
          tvAutoCompl);
    }
    // Reachable only when tvAutoCompl is missing, since that is the sole checked lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
