/*
 * Binds item_answer_single_selection, a CardView root holding a check box, an image and a text
 * view, to typed final fields, with the root also exposed as cvAnswer. Either inflate overload
 * builds the tree and passes it to bind. bind returns a full instance or throws, naming the first
 * absent child id. Its fields and lookup order match those of ItemAnswerCbLayoutBinding.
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

public final class ItemAnswerSingleSelectionBinding implements ViewBinding {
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

  private ItemAnswerSingleSelectionBinding(@NonNull CardView rootView,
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
  public static ItemAnswerSingleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerSingleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; a true attachToParent is handled by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_answer_single_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerSingleSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cbChecked;
      AppCompatCheckBox cbChecked = ViewBindings.findChildViewById(rootView, id);
      if (cbChecked == null) {
        break missingId;
      }

      // The root serves as cvAnswer directly, without a lookup; the cast fails with
      // ClassCastException if the layout root is not a CardView.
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

      // Only reached after cbChecked, ivCheck and tvOption were all found, so every constructor
      // argument is non-null.
      return new ItemAnswerSingleSelectionBinding((CardView) rootView, cbChecked, cvAnswer, ivCheck,
          tvOption);
    }
    // Turns the id that failed into a package:type/entry name, for example one ending in
    // id/tvOption, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
