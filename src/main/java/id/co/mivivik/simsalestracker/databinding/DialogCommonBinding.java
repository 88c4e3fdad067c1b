/*
 * Gives typed access to the views of the common dialog layout under a LinearLayout root: a title
 * and a content TextView, an EditText, a content FrameLayout, a footer, and cancel and OK
 * controls. inflate inflates the layout and passes the root to bind. bind resolves each child by
 * id in a fixed order and either returns a binding with every field set or throws, naming the
 * first missing view.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only needs to be a TextView, so a Button or any other TextView subclass under
   * btn_dialog_cancel satisfies it.
   */
  @NonNull
  public final TextView btnDialogCancel;

  @NonNull
  public final Button btnDialogOk;

  @NonNull
  public final FrameLayout dialogContent;

  @NonNull
  public final LinearLayout dialogFooter;

  /**
   * Not found by id: bind fills it with the root itself, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final EditText etDialogContent;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogCommonBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDialogCancel,
      @NonNull Button btnDialogOk, @NonNull FrameLayout dialogContent,
      @NonNull LinearLayout dialogFooter, @NonNull LinearLayout dialogLayout,
      @NonNull EditText etDialogContent, @NonNull TextView tvDialogContent,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogOk = btnDialogOk;
    this.dialogContent = dialogContent;
    this.dialogFooter = dialogFooter;
    this.dialogLayout = dialogLayout;
    this.etDialogContent = etDialogContent;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; if attachToParent is true the parent must be
    // non-null, and the view is attached before bind checks its children.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The resource ids use underscores while the fields are camel case, so renaming a field does
    // not change which view is looked up.
    missingId: {
      id = R.id.btn_dialog_cancel;
      TextView btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_ok;
      Button btnDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogOk == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      FrameLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_footer;
      LinearLayout dialogFooter = ViewBindings.findChildViewById(rootView, id);
      if (dialogFooter == null) {
        break missingId;
      }

      // This cast is neither a lookup nor a null check. A root that is not a LinearLayout throws
      // ClassCastException here, after the footer has been found but before the edit text and text
      // views are checked.
      LinearLayout dialogLayout = (LinearLayout) rootView;

      id = R.id.et_dialog_content;
      EditText etDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (etDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new DialogCommonBinding((LinearLayout) rootView, btnDialogCancel, btnDialogOk,
          dialogContent, dialogFooter, dialogLayout, etDialogContent, tvDialogContent, tvDialogTitle);
    }
    // For example, if every view exists except tv_dialog_title, id still holds
    // R.id.tv_dialog_title and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
