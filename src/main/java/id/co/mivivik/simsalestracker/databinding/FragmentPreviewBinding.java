/*
 * Gives typed access to the fragment_preview layout: a ConstraintLayout root with six children,
 * two Buttons, an ImageView, two FrameLayouts and a LinearLayout. inflate creates the views and
 * passes the root to bind, which also serves callers holding an existing tree. bind resolves all
 * six ids before building the object, so each field is non-null once an instance exists. The first
 * missing id is named in a NullPointerException.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.co.mivivik.simsalestracker.R;

public final class FragmentPreviewBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final LinearLayout viewConfirm;

  @NonNull
  public final FrameLayout viewLoading;

  /**
   * btnCancel and btnSave, and likewise layoutBottom and viewLoading, share types, so only
   * argument position keeps them apart in the call from bind.
   */
  private FragmentPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull ImageView imgPicture, @NonNull FrameLayout layoutBottom,
      @NonNull LinearLayout viewConfirm, @NonNull FrameLayout viewLoading) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.imgPicture = imgPicture;
    this.layoutBottom = layoutBottom;
    this.viewConfirm = viewConfirm;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself; parent only supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_preview, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // Order follows field names alphabetically. Example: if btn_cancel resolves but btn_save does
    // not, id holds R.id.btn_save at the break and the message names btn_save.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.img_picture;
      ImageView imgPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.view_confirm;
      LinearLayout viewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (viewConfirm == null) {
        break missingId;
      }

      id = R.id.view_loading;
      FrameLayout viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new FragmentPreviewBinding((ConstraintLayout) rootView, btnCancel, btnSave, imgPicture,
          layoutBottom, viewConfirm, viewLoading);
    }
    // Maps the failing id to its resource name, such as the btn_save entry, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
