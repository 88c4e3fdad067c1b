/*
 * Binds the fragment_answer_question layout, whose root is a StateLayout, to its navigation
 * buttons, two total counters, an overlay and eight included sub-layouts. Inflate builds the tree
 * and passes it to bind, which finds each child by id in a fixed order. For each include, bind
 * finds the include's root view, passes it to the matching nested binding's bind and stores the
 * resulting binding instead of the raw view. The first id that is not found stops the process with
 * a NullPointerException naming it. The root object is exposed twice, through getRoot() and as
 * stateLayout.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import id.co.mivivik.simsalestracker.R;
import id.co.mivivik.simsalestracker.widget.StateLayout;

public final class FragmentAnswerQuestionBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnPrev;

  /**
   * Each included sub-layout is held as its nested binding object rather than a plain View, so
   * callers reach its inner views through that binding.
   */
  @NonNull
  public final CardAnswerTitleBinding includedCard;

  @NonNull
  public final AnswerLayoutCheckboxBinding includedCb;

  @NonNull
  public final AnswerLayoutDateBinding includedDate;

  @NonNull
  public final AnswerLayoutLocationBinding includedLocation;

  @NonNull
  public final AnswerLayoutLocationWithImageBinding includedLocationImage;

  @NonNull
  public final AnswerLayoutOnlyNumberBinding includedNumber;

  @NonNull
  public final AnswerLayoutOptionboxBinding includedOptionBox;

  @NonNull
  public final AnswerLayoutTextBinding includedText;

  @NonNull
  public final AnswerLayoutTextareaBinding includedTextArea;

  @NonNull
  public final LinearLayout layoutButton;

  /**
   * Typed as plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View overlay;

  /**
   * The same instance as rootView; bind takes it from the cast root rather than from a child
   * lookup.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvTotalAnswer;

  @NonNull
  public final TextView tvTotalQuestion;

  private FragmentAnswerQuestionBinding(@NonNull StateLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull MaterialButton btnPrev,
      @NonNull CardAnswerTitleBinding includedCard, @NonNull AnswerLayoutCheckboxBinding includedCb,
      @NonNull AnswerLayoutDateBinding includedDate,
      @NonNull AnswerLayoutLocationBinding includedLocation,
      @NonNull AnswerLayoutLocationWithImageBinding includedLocationImage,
      @NonNull AnswerLayoutOnlyNumberBinding includedNumber,
      @NonNull AnswerLayoutOptionboxBinding includedOptionBox,
      @NonNull AnswerLayoutTextBinding includedText,
      @NonNull AnswerLayoutTextareaBinding includedTextArea, @NonNull LinearLayout layoutButton,
      @NonNull View overlay, @NonNull StateLayout stateLayout, @NonNull TextView tvTotalAnswer,
      @NonNull TextView tvTotalQuestion) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.includedCard = includedCard;
    this.includedCb = includedCb;
    this.includedDate = includedDate;
    this.includedLocation = includedLocation;
    this.includedLocationImage = includedLocationImage;
    this.includedNumber = includedNumber;
    this.includedOptionBox = includedOptionBox;
    this.includedText = includedText;
    this.includedTextArea = includedTextArea;
    this.layoutButton = layoutButton;
    this.overlay = overlay;
    this.stateLayout = stateLayout;
    this.tvTotalAnswer = tvTotalAnswer;
    this.tvTotalQuestion = tvTotalQuestion;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot false and attaches afterwards only when asked.
   * attachToParent true therefore requires a non-null parent, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_answer_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnswerQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when a break leaves the block, id names the missing view. For
    // example, with both btnPrev and overlay absent the message names btnPrev, because it is
    // checked earlier.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      MaterialButton btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      // For an include, the id belongs to the include's root view. The nested bind runs only after
      // that view was found, so it is never handed null.
      id = R.id.included_card;
      View includedCard = ViewBindings.findChildViewById(rootView, id);
      if (includedCard == null) {
        break missingId;
      }
      CardAnswerTitleBinding binding_includedCard = CardAnswerTitleBinding.bind(includedCard);

      id = R.id.included_cb;
      View includedCb = ViewBindings.findChildViewById(rootView, id);
      if (includedCb == null) {
        break missingId;
      }
      AnswerLayoutCheckboxBinding binding_includedCb = AnswerLayoutCheckboxBinding.bind(includedCb);

      id = R.id.included_date;
      View includedDate = ViewBindings.findChildViewById(rootView, id);
      if (includedDate == null) {
        break missingId;
      }
      AnswerLayoutDateBinding binding_includedDate = AnswerLayoutDateBinding.bind(includedDate);

      id = R.id.included_location;
      View includedLocation = ViewBindings.findChildViewById(rootView, id);
      if (includedLocation == null) {
        break missingId;
      }
      AnswerLayoutLocationBinding binding_includedLocation = AnswerLayoutLocationBinding
          .bind(includedLocation);

      id = R.id.included_location_image;
      View includedLocationImage = ViewBindings.findChildViewById(rootView, id);
      if (includedLocationImage == null) {
        break missingId;
      }
      // Each nested binding is created right after its view is found, so a later missing id
      // discards the nested bindings already built along with the rest.
      AnswerLayoutLocationWithImageBinding binding_includedLocationImage = AnswerLayoutLocationWithImageBinding.bind(includedLocationImage);

      id = R.id.included_number;
      View includedNumber = ViewBindings.findChildViewById(rootView, id);
      if (includedNumber == null) {
        break missingId;
      }
      AnswerLayoutOnlyNumberBinding binding_includedNumber = AnswerLayoutOnlyNumberBinding
          .bind(includedNumber);

      id = R.id.included_option_box;
      View includedOptionBox = ViewBindings.findChildViewById(rootView, id);
      if (includedOptionBox == null) {
        break missingId;
      }
      AnswerLayoutOptionboxBinding binding_includedOptionBox = AnswerLayoutOptionboxBinding
          .bind(includedOptionBox);

      id = R.id.included_text;
      View includedText = ViewBindings.findChildViewById(rootView, id);
      if (includedText == null) {
        break missingId;
      }
      AnswerLayoutTextBinding binding_includedText = AnswerLayoutTextBinding.bind(includedText);

      id = R.id.included_text_area;
      View includedTextArea = ViewBindings.findChildViewById(rootView, id);
      if (includedTextArea == null) {
        break missingId;
      }
      AnswerLayoutTextareaBinding binding_includedTextArea = AnswerLayoutTextareaBinding
          .bind(includedTextArea);

      id = R.id.layoutButton;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // No lookup happens here: the root itself serves as stateLayout, and the cast fails with a
      // ClassCastException if the root is another type.
      StateLayout stateLayout = (StateLayout) rootView;

      id = R.id.tvTotalAnswer;
      TextView tvTotalAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAnswer == null) {
        break missingId;
      }

      id = R.id.tvTotalQuestion;
      TextView tvTotalQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalQuestion == null) {
        break missingId;
      }

      // Passing (StateLayout) rootView again makes rootView and stateLayout the same instance.
      return new FragmentAnswerQuestionBinding((StateLayout) rootView, btnNext, btnPrev,
          binding_includedCard, binding_includedCb, binding_includedDate, binding_includedLocation,
          binding_includedLocationImage, binding_includedNumber, binding_includedOptionBox,
          binding_includedText, binding_includedTextArea, layoutButton, overlay, stateLayout,
          tvTotalAnswer, tvTotalQuestion);
    }
    // Only a break reaches this point; getResourceName gives the missing id in package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
