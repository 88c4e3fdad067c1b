/*
 * Holds typed views for the activity_add_documentation layout: a ScrollView root containing three
 * EditTexts for date-time, description and title, and a submit Button. inflate creates the tree
 * and passes the root to bind. bind verifies each child by id and returns a holder only when all
 * four exist; otherwise it throws naming the first one missing.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class ActivityAddDocumentationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText dateTimeET;

  @NonNull
  public final EditText descriptionET;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText titleET;

  /**
   * Private; bind is the sole caller, so all four references are non-null once built.
   */
  private ActivityAddDocumentationBinding(@NonNull ScrollView rootView,
      @NonNull EditText dateTimeET, @NonNull EditText descriptionET, @NonNull Button submitButton,
      @NonNull EditText titleET) {
    this.rootView = rootView;
    this.dateTimeET = dateTimeET;
    this.descriptionET = descriptionET;
    this.submitButton = submitButton;
    this.titleET = titleET;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDocumentationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDocumentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so bind receives the layout's own root; it is added
    // to parent afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_documentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDocumentationBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // The lookups run dateTimeET, descriptionET, submitButton, titleET. The id set just before a
    // failed lookup is the one reported after the block.
    missingId: {
      id = R.id.dateTimeET;
      EditText dateTimeET = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeET == null) {
        break missingId;
      }

      id = R.id.descriptionET;
      EditText descriptionET = ViewBindings.findChildViewById(rootView, id);
      if (descriptionET == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.titleET;
      EditText titleET = ViewBindings.findChildViewById(rootView, id);
      if (titleET == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a ScrollView.
      return new ActivityAddDocumentationBinding((ScrollView) rootView, dateTimeET, descriptionET,
          submitButton, titleET);
    }
    // Reached only via a break, so id names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
