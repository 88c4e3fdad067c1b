/*
 * Binds the item_answer_cb_layout layout to typed fields: a check box, an image and a text view
 * found under a CardView root, plus the root itself as cvAnswer. The inflate overloads produce the
 * tree and call bind. bind either returns a complete instance or throws a NullPointerException
 * naming the first child id it could not find.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ItemAnswerCbLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatCheckBox cbChecked;

  @NonNull
  public final CardView cvAnswer;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final TextView tvOption;

  private ItemAnswerCbLayoutBinding(@NonNull CardView rootView,
      @NonNull AppCompatCheckBox cbChecked, @NonNull CardView cvAnswer,
      @NonNull AppCompatImageView ivCheck, @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.cbChecked = cbChecked;
    this.cvAnswer = cvAnswer;
    this.ivCheck = ivCheck;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerCbLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The view is inflated detached and then
   * added, so the binding's root is the card rather than the parent.
   */
  @NonNull
  public static ItemAnswerCbLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_answer_cb_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerCbLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Children are checked in the order cbChecked, ivCheck, tvOption; if both ivCheck and
      // tvOption are missing, the message names ivCheck.
      id = R.id.cbChecked;
      AppCompatCheckBox cbChecked = ViewBindings.findChildViewById(rootView, id);
      if (cbChecked == null) {
        break missingId;
      }

      // cvAnswer is the root cast to CardView, not a lookup result, so it is the same object
      // getRoot returns and leaves id unchanged.
      CardView cvAnswer = (CardView) rootView;

      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvOption;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      return new ItemAnswerCbLayoutBinding((CardView) rootView, cbChecked, cvAnswer, ivCheck,
          tvOption);
    }
    // Resolves the id left by the break into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
