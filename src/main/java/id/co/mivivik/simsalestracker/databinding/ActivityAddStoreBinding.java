/*
 * Gives typed access to the views of the activity_add_store layout, a RelativeLayout tree with
 * text inputs, autocomplete text fields and their TextInputLayout wrappers, a scroll view and
 * picture areas. inflate creates the tree from that layout and hands its root to bind. bind looks
 * up each required child by id in a fixed order and builds the holder through the private
 * constructor only when all are present. A missing id ends binding with a NullPointerException
 * naming that id, so no partly bound holder escapes. Fields are final and assigned once, tying the
 * holder to the tree it was bound to.
 */
package id.co.mivivik.simsalestracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.co.mivivik.simsalestracker.R;

public final class ActivityAddStoreBinding implements ViewBinding {
  /**
   * The view bind was handed, cast to RelativeLayout at the final return; getRoot hands back this
   * same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText addressDescriptionET;

  @NonNull
  public final TextInputEditText addressET;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * categoryET, cityET, districtET and provinceET are typed as MaterialAutoCompleteTextView, so
   * callers can use autocomplete methods such as setAdapter without casting; the til fields are
   * separate lookups, not derived from these.
   */
  @NonNull
  public final MaterialAutoCompleteTextView categoryET;

  @NonNull
  public final MaterialAutoCompleteTextView cityET;

  @NonNull
  public final TextInputEditText descriptionET;

  @NonNull
  public final MaterialAutoCompleteTextView districtET;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final TextView locationTV;

  @NonNull
  public final TextInputEditText mobilePhoneET;

  @NonNull
  public final TextInputEditText nameET;

  @NonNull
  public final ImageView noPictureIV;

  @NonNull
  public final RelativeLayout noPictureRL;

  @NonNull
  public final TextInputEditText ownerNameET;

  @NonNull
  public final TextInputEditText phoneET;

  @NonNull
  public final ImageView pictureIV;

  @NonNull
  public final RelativeLayout pictureRL;

  @NonNull
  public final MaterialAutoCompleteTextView provinceET;

  @NonNull
  public final LinearLayout storeLL;

  @NonNull
  public final NestedScrollView storeSV;

  @NonNull
  public final TextInputLayout tilCategory;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilDistrict;

  @NonNull
  public final TextInputLayout tilProvinsi;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wrapPictureRL;

  /**
   * Only bind calls this. Seven parameters are TextInputEditText, so the argument order in bind
   * must follow this list exactly; a swap would compile and misassign fields.
   */
  private ActivityAddStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText addressDescriptionET, @NonNull TextInputEditText addressET,
      @NonNull AppBarLayout appbar, @NonNull MaterialButton btnSubmit,
      @NonNull MaterialAutoCompleteTextView categoryET,
      @NonNull MaterialAutoCompleteTextView cityET, @NonNull TextInputEditText descriptionET,
      @NonNull MaterialAutoCompleteTextView districtET, @NonNull LinearLayout locationLayout,
      @NonNull TextView locationTV, @NonNull TextInputEditText mobilePhoneET,
      @NonNull TextInputEditText nameET, @NonNull ImageView noPictureIV,
      @NonNull RelativeLayout noPictureRL, @NonNull TextInputEditText ownerNameET,
      @NonNull TextInputEditText phoneET, @NonNull ImageView pictureIV,
      @NonNull RelativeLayout pictureRL, @NonNull MaterialAutoCompleteTextView provinceET,
      @NonNull LinearLayout storeLL, @NonNull NestedScrollView storeSV,
      @NonNull TextInputLayout tilCategory, @NonNull TextInputLayout tilCity,
      @NonNull TextInputLayout tilDistrict, @NonNull TextInputLayout tilProvinsi,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout wrapPictureRL) {
    this.rootView = rootView;
    this.addressDescriptionET = addressDescriptionET;
    this.addressET = addressET;
    this.appbar = appbar;
    this.btnSubmit = btnSubmit;
    this.categoryET = categoryET;
    this.cityET = cityET;
    this.descriptionET = descriptionET;
    this.districtET = districtET;
    this.locationLayout = locationLayout;
    this.locationTV = locationTV;
    this.mobilePhoneET = mobilePhoneET;
    this.nameET = nameET;
    this.noPictureIV = noPictureIV;
    this.noPictureRL = noPictureRL;
    this.ownerNameET = ownerNameET;
    this.phoneET = phoneET;
    this.pictureIV = pictureIV;
    this.pictureRL = pictureRL;
    this.provinceET = provinceET;
    this.storeLL = storeLL;
    this.storeSV = storeSV;
    this.tilCategory = tilCategory;
    this.tilCity = tilCity;
    this.tilDistrict = tilDistrict;
    this.tilProvinsi = tilProvinsi;
    this.toolbar = toolbar;
    this.wrapPictureRL = wrapPictureRL;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns the RelativeLayout type, so no cast is
   * needed.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller decides where the root goes.
   */
  @NonNull
  public static ActivityAddStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater: with true, inflate would return the
    // parent instead of the layout's root and bind would search the wrong view. The parent is
    // still passed so the root's layout params match it.
    View root = inflater.inflate(R.layout.activity_add_store, parent, false);
    // Needs a non-null parent whenever attachToParent is true. The root is added before bind runs,
    // so if a lookup then fails, the root is already attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate anything itself, so it can bind any tree built from activity_add_store,
   * provided the root is a RelativeLayout.
   */
  @NonNull
  public static ActivityAddStoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets one throw site serve all the lookups: a null result breaks out with
    // id still set to the view that was not found. The order is fixed, so with addressET and
    // toolbar both missing, the message names addressET because it is searched first.
    missingId: {
      id = R.id.addressDescriptionET;
      TextInputEditText addressDescriptionET = ViewBindings.findChildViewById(rootView, id);
      if (addressDescriptionET == null) {
        break missingId;
      }

      id = R.id.addressET;
      TextInputEditText addressET = ViewBindings.findChildViewById(rootView, id);
      if (addressET == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.categoryET;
      // If the view with this id is of a different class, the implicit cast on assignment throws
      // ClassCastException instead of leaving the block.
      MaterialAutoCompleteTextView categoryET = ViewBindings.findChildViewById(rootView, id);
      if (categoryET == null) {
        break missingId;
      }

      id = R.id.cityET;
      MaterialAutoCompleteTextView cityET = ViewBindings.findChildViewById(rootView, id);
      if (cityET == null) {
        break missingId;
      }

      id = R.id.descriptionET;
      TextInputEditText descriptionET = ViewBindings.findChildViewById(rootView, id);
      if (descriptionET == null) {
        break missingId;
      }

      id = R.id.districtET;
      MaterialAutoCompleteTextView districtET = ViewBindings.findChildViewById(rootView, id);
      if (districtET == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.locationTV;
      TextView locationTV = ViewBindings.findChildViewById(rootView, id);
      if (locationTV == null) {
        break missingId;
      }

      id = R.id.mobilePhoneET;
      TextInputEditText mobilePhoneET = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneET == null) {
        break missingId;
      }

      id = R.id.nameET;
      TextInputEditText nameET = ViewBindings.findChildViewById(rootView, id);
      if (nameET == null) {
        break missingId;
      }

      id = R.id.noPictureIV;
      ImageView noPictureIV = ViewBindings.findChildViewById(rootView, id);
      if (noPictureIV == null) {
        break missingId;
      }

      id = R.id.noPictureRL;
      RelativeLayout noPictureRL = ViewBindings.findChildViewById(rootView, id);
      if (noPictureRL == null) {
        break missingId;
      }

      id = R.id.ownerNameET;
      TextInputEditText ownerNameET = ViewBindings.findChildViewById(rootView, id);
      if (ownerNameET == null) {
        break missingId;
      }

      id = R.id.phoneET;
      TextInputEditText phoneET = ViewBindings.findChildViewById(rootView, id);
      if (phoneET == null) {
        break missingId;
      }

      id = R.id.pictureIV;
      ImageView pictureIV = ViewBindings.findChildViewById(rootView, id);
      if (pictureIV == null) {
        break missingId;
      }

      id = R.id.pictureRL;
      RelativeLayout pictureRL = ViewBindings.findChildViewById(rootView, id);
      if (pictureRL == null) {
        break missingId;
      }

      id = R.id.provinceET;
      MaterialAutoCompleteTextView provinceET = ViewBindings.findChildViewById(rootView, id);
      if (provinceET == null) {
        break missingId;
      }

      id = R.id.storeLL;
      LinearLayout storeLL = ViewBindings.findChildViewById(rootView, id);
      if (storeLL == null) {
        break missingId;
      }

      id = R.id.storeSV;
      NestedScrollView storeSV = ViewBindings.findChildViewById(rootView, id);
      if (storeSV == null) {
        break missingId;
      }

      id = R.id.tilCategory;
      TextInputLayout tilCategory = ViewBindings.findChildViewById(rootView, id);
      if (tilCategory == null) {
        break missingId;
      }

      id = R.id.tilCity;
      TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
        break missingId;
      }

      id = R.id.tilDistrict;
      TextInputLayout tilDistrict = ViewBindings.findChildViewById(rootView, id);
      if (tilDistrict == null) {
        break missingId;
      }

      id = R.id.tilProvinsi;
      TextInputLayout tilProvinsi = ViewBindings.findChildViewById(rootView, id);
      if (tilProvinsi == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrapPictureRL;
      RelativeLayout wrapPictureRL = ViewBindings.findChildViewById(rootView, id);
      if (wrapPictureRL == null) {
        break missingId;
      }

      // Reached once all lookups succeeded; only now is rootView cast, so a tree whose root is not
      // a RelativeLayout fails here after its children were found.
      return new ActivityAddStoreBinding((RelativeLayout) rootView, addressDescriptionET,
          addressET, appbar, btnSubmit, categoryET, cityET, descriptionET, districtET,
          locationLayout, locationTV, mobilePhoneET, nameET, noPictureIV, noPictureRL, ownerNameET,
          phoneET, pictureIV, pictureRL, provinceET, storeLL, storeSV, tilCategory, tilCity,
          tilDistrict, tilProvinsi, toolbar, wrapPictureRL);
    }
    // Converts the numeric id into a readable name such as
    // "id.co.mivivik.simsalestracker:id/tilCity", so the message names the view, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName either returns a name or throws Resources.NotFoundException for an unknown
    // id, so concat is never given null here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
